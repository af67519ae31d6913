/*
 * Renders a chat conversation in which each row is either a system notice or a message bubble. A
 * bubble holds text with inline emoji images or a picture, plus an avatar on the side chosen by
 * the message direction. getView binds the burn-after-reading state first, then the content by
 * message type, and last the avatars, so later steps override earlier visibility settings. Avatar
 * and bubble clicks go to one OnMessageActionListener. refreshMessage rebinds a single visible row
 * in place, for instance to show a new countdown value. Rows are recycled, so each step resets the
 * visibility, backgrounds and layout params it relies on.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.entry.IMMessage;
import com.eltalin.xys.util.BitmapUtil;
import com.eltalin.xys.util.DateUtil;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.EmojiUtil;
import com.eltalin.xys.view.ChatCustomImageView;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.ImageLoader;

import org.litepal.util.LogUtil;

public class ChatMessageAdapter extends BaseAdapter implements
        View.OnClickListener {

    private LayoutInflater inflater;
    private List<IMMessage> messages;
    private Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One instance shared by all rows: wrap-content width, used for most bubbles.
     */
    private RelativeLayout.LayoutParams defaultParams;
    /**
     * Half the screen width, used only for counting-down text messages over 12 characters; on a
     * 1080 px wide screen the bubble becomes 540 px and the text wraps.
     */
    private RelativeLayout.LayoutParams narrowParams;
    /**
     * Used for image loads and by refreshMessage to find visible rows, so it must be the list this
     * adapter is attached to.
     */
    private ListView listView;
    /**
     * Direction 1 uses leftTextColor and any other direction rightTextColor.
     */
    private int leftTextColor;
    private int rightTextColor;

    public ChatMessageAdapter(Context con, List<IMMessage> messages, ListView lv) {
        this.inflater = LayoutInflater.from(con);
        this.listView = lv;
        this.messages = messages;
        this.context = con;
        defaultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        narrowParams = new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(con)/2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftTextColor = con.getResources().getColor(R.color.color_global_1);
        rightTextColor = con.getResources().getColor(R.color.color_global_8);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_chat_item, null);
            vh = new ChatViewHolder();
            vh.rightHead = (RoundedCornerImage) convertView.findViewById(R.id.chat_list_right_head);//右头像
            vh.leftHead = (RoundedCornerImage) convertView.findViewById(R.id.chat_list_left_head);//左头像
            vh.spacer = (Space) convertView.findViewById(R.id.chat_list_item_space);//间隔
            vh.contentContainer = convertView.findViewById(R.id.chat_list_content);//内容容器
            vh.textContent = (TextView) convertView.findViewById(R.id.chat_list_text_content);//文本消息
            vh.imageContent = (ChatCustomImageView) convertView.findViewById(R.id.chat_list_img_content);//图片消息
            vh.leftIcon = (TextView) convertView.findViewById(R.id.chat_list_item_left_icon);//左倒计时或图标
            vh.rightIcon = (TextView) convertView.findViewById(R.id.chat_list_item_right_icon);//右倒计时或图标
            vh.systemMsg = (TextView) convertView.findViewById(R.id.chat_system_msg);//系统消息
            vh.outArea = convertView.findViewById(R.id.chat_out_area);
            // Each clickable view is wired once at inflation; only the bubble's tag changes per
            // bind.
            vh.contentContainer.setOnClickListener(this);
            vh.leftHead.setOnClickListener(this);
            vh.rightHead.setOnClickListener(this);
            convertView.setTag(vh);
        } else {
            vh = (ChatViewHolder) convertView.getTag();
        }
        IMMessage msg = messages.get(position);
        // Updated on every bind so a click on a recycled bubble reports this message, not the one
        // the view last held.
        vh.contentContainer.setTag(msg);
        // Runs before the type branch because it alone sets the bubble's layout params, text
        // selectability and status icons.
        bindState(vh, msg);
        String msgType = msg.getMsgType();
        // Type "5" rows show only the system text and hide the whole bubble area.
        if ("5".equals(msgType)) {//系统行为
            vh.systemMsg.setVisibility(View.VISIBLE);
            vh.outArea.setVisibility(View.GONE);
            vh.systemMsg.setText(msg.getContent());//系统行为文本
        } else {
            vh.outArea.setVisibility(View.VISIBLE);
            // Positions 0, 10, 20 and so on show this message's send time above the bubble;
            // position 23, for instance, hides it.
            if (position % 10 == 0) {// 每10条消息求取一个时间间隔点
                vh.systemMsg.setVisibility(View.VISIBLE);
                vh.systemMsg.setText(DateUtil.formatDate(msg.getSendTime(), "yy-MM-dd HH:mm"));
            } else {//否则时间间隔不显示
                vh.systemMsg.setVisibility(View.GONE);
            }
            if ("1".equals(msgType)) {// 文本消息
                bindTextOrBurn(vh.imageContent,vh.textContent,msg.getSelfDesturbStatu(),msg.getContent());
                setTextColorByDirection(vh.textContent, msg.getDirection());
                setBubbleBackground(vh.contentContainer, vh.spacer, false, msg.getDirection());
            } else if ("3".equals(msgType) || "4".equals(msgType)) {// 直发图片和离线图片消息
                vh.leftHead.setVisibility(View.INVISIBLE);
                vh.rightHead.setVisibility(View.VISIBLE);
                vh.rightHead.setImageResource(R.drawable.mall_test_image2);
                setBubbleBackground(vh.contentContainer, vh.spacer, true, msg.getDirection());
                // 渲染布局
                bindImageMessage(vh.imageContent, vh.textContent, msgType, msg.getImgLocalUrl(), msg.getImgBigUrl(),msg.getSelfDesturbStatu(),msg.getDirection());
            }
        }
        // Runs for every message, system rows included, and has the final say on which avatar is
        // visible.
        bindHead(vh.leftHead, vh.rightHead, msg.getOtherHeadImg(),msg.getDirection());
        return convertView;
    }

    /**
     * 设置状态:倒计时、阅后即焚
     */
    private void bindState(ChatViewHolder vh, IMMessage msg) {
        TextView burnView = null;
        // Status 1 is an unread burn-after-reading message and status 2 one whose countdown is
        // running; any other value is treated as an ordinary or already-read message with no icon.
        if (msg.getSelfDesturbStatu() == 1 || msg.getSelfDesturbStatu() == 2) {
            // Text selection is turned off for hidden or counting-down text; the else branch turns
            // it back on because the TextView may be recycled.
            vh.textContent.setTextIsSelectable(false);// 倒计时或者未阅读的阅后即焚消息
            // 用文字相对位置，确定空间放置在哪边
            if (msg.getDirection() == 1) {
                vh.rightIcon.setVisibility(View.VISIBLE);
                vh.leftIcon.setVisibility(View.GONE);
                burnView = vh.rightIcon;
            } else {
                vh.leftIcon.setVisibility(View.VISIBLE);
                vh.rightIcon.setVisibility(View.GONE);
                burnView = vh.leftIcon;
            }
            if(msg.getSelfDesturbStatu() == 2){// 阅后即焚倒计时中
                // Only text messages over 12 characters get the narrow width while counting down;
                // a 20-character text wraps at half the screen, while an 8-character one keeps
                // wrap-content width.
                if(msg.getMsgType().equals(CallManager.MSG_TYPE_TEXT) && msg.getContent().length() > 12){// 消息超过12个字
                    vh.contentContainer.setLayoutParams(narrowParams);
                }else{
                    vh.contentContainer.setLayoutParams(defaultParams);
                }
                // The icon shows the seconds left, such as "7"; calling refreshMessage rebinds the
                // row to update the number.
                burnView.setText(String.valueOf(msg.getRemainSeconds()));
                burnView.setBackgroundResource(R.drawable.special_chat_countdown2_1);
            }else{// 阅后即焚消息未阅读
                vh.contentContainer.setLayoutParams(defaultParams);
                // Text is cleared so a recycled icon does not keep an old countdown number on top
                // of the lock background.
                burnView.setText("");
                burnView.setBackgroundResource(R.drawable.special_chat_locked2_1);
            }
        } else {// 非阅后即焚消息或者已读的阅后即焚消息
            vh.contentContainer.setLayoutParams(defaultParams);
            vh.textContent.setTextIsSelectable(true);
            vh.leftIcon.setVisibility(View.GONE);
            vh.rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 区分是否阅后即焚文本消息
     */
    public void bindTextOrBurn(ImageView imageContent, TextView textContent, int state,String text) {
        // Hides the image view and shows the text view, because the row may last have held an
        // image message.
        imageContent.setVisibility(View.GONE);
        textContent.setVisibility(View.VISIBLE);
        // Unread burn messages (state 1) show a fixed prompt instead of their content; every other
        // state shows the real text with emoji parsed.
        if (state == 1) {
            textContent.setText(parseEmoji("[文本]点击查看"));//点击查看
        } else {
            textContent.setText(parseEmoji(text));
        }
    }

    /**
     * 根据方向设定字体颜色
     */
    private void setTextColorByDirection(TextView textContent, int direction) {
        if (direction == 1) {
            textContent.setTextColor(leftTextColor);
        } else {
            textContent.setTextColor(rightTextColor);
        }

    }

    /**
     * 绘制消息背景
     *
     * @param isImage          是否是图片消息，如果是则背景无填充色
     */
    private void setBubbleBackground(View contentContainer, View spacer, boolean isImage, int direction) {
        // Direction 1 gets the left bubble and hides the spacer; other directions get the right
        // bubble and show it.
        if (direction == 1) {
            contentContainer.setBackgroundResource(R.drawable.chat_content_left_bg);
            spacer.setVisibility(View.GONE);
        } else {
            contentContainer.setBackgroundResource(R.drawable.chat_content_right_bg);
            spacer.setVisibility(View.VISIBLE);
        }
        if (isImage) {
            // Clears the background set just above, so image messages end up with no bubble
            // drawable whatever their direction.
            contentContainer.setBackgroundResource(0);
        }
    }

    /**
     * 方向头像的渲染方式
     */
    private void bindHead(ImageView leftHead, ImageView rightHead, String url, int direction) {
        // Direction 1 loads the given url into the left avatar; otherwise the right avatar shows
        // the current user's head url from UserConfig, and the url argument is unused.
        if (direction == 1) {
            rightHead.setVisibility(View.INVISIBLE);
            leftHead.setVisibility(View.VISIBLE);
            leftHead.setImageResource(R.drawable.default_head);
            imageLoader.display(leftHead, url, listView);
        } else {
            leftHead.setVisibility(View.INVISIBLE);
            rightHead.setVisibility(View.VISIBLE);
            rightHead.setImageResource(R.drawable.default_head);
            imageLoader.display(rightHead, UserConfig.getInstance().getHeadUrl(), listView);
        }
    }

    /**
     * 解析表情
     */
    private SpannableStringBuilder parseEmoji(CharSequence body) {
        // Returns a builder in which every bracketed token that EmojiUtil maps to a positive
        // resource id is covered by a 26x30 dp bottom-aligned image span; tokens with no mapping
        // stay as plain text.
        SpannableStringBuilder sb = new SpannableStringBuilder(body);
        // Matches a run of word characters inside square brackets, such as "[abc]". The search
        // runs on a String copy while the spans go on the builder, and this works because spans do
        // not shift text offsets.
        Pattern pattern = Pattern.compile("\\[\\w+\\]");
        Matcher matcher = pattern.matcher(sb.toString());
        while (matcher.find()) {
            String key = matcher.group();// 获取正则表达式匹配的结果
            int resId = EmojiUtil.getEmojiResId(key);
            if (resId > 0) {
                Drawable d = context.getResources().getDrawable(resId);
                d.setBounds(0, 0, DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(30));
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over characters later inserted
                // at either end of the token.
                sb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            matcher.groupCount();
        }
        return sb;
    }

    /**
     * 图片类型消息的区分渲染方式
     */
    public void bindImageMessage(ChatCustomImageView imageContent, TextView textContent,
                                 String type, String localPath, String url, int state,int direction) {
        // Shows the image view and hides the text view, since a recycled row may last have shown
        // text.
        imageContent.setVisibility(View.VISIBLE);
        textContent.setVisibility(View.GONE);
        // Direction 1 draws the image in the left-chat style and other directions in the
        // right-chat style.
        if (direction == 1) {
            imageContent.setDirection(ChatCustomImageView.Direction.leftChat);
        } else {
            imageContent.setDirection(ChatCustomImageView.Direction.rightChat);
        }
        // Unread burn images (state 1) show a fixed cover picture, and this method loads no real
        // image for them.
        if (state == 1) {// 阅后即焚消息
            imageContent.setImageResource(R.drawable.chat_burn_after_reading_picture);
        } else {// 非阅后即焚消息渲染图片
            imageContent.setImageResource(R.drawable.default_bg_220_220);
            // Type "3" loads the remote big image; any other type reaching here, which from
            // getView means "4", is decoded from the local path and sampled down to about 220x300
            // dp.
            if ("3".equals(type)) {// 离线图片消息直接显示服务器图片
                imageLoader.display(imageContent, url, 220, 300, listView);
            } else {// 本地图片压缩后显示
                Bitmap imageFile = BitmapUtil.decodeSampledFromPath(localPath, DisplayUtil.dpToPx(220), DisplayUtil.dpToPx(300));
                // If decoding fails, the placeholder set above stays in place.
                if (imageFile != null) {
                    imageContent.setImageBitmap(imageFile);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left avatar reports true, meaning the other party, and the right avatar reports
            // false.
            case R.id.chat_list_left_head:// 对方头像
                if (listener != null) {
                    listener.onHeadClicked(true);
                }
                break;
            case R.id.chat_list_right_head:// 自身头像
                if (listener != null) {
                    listener.onHeadClicked(false);
                }
                break;
            case R.id.chat_list_content:// 消息内容区
                IMMessage msg = (IMMessage) v.getTag();
                LogUtil.d("onClick_IMMessage == " + msg);
                if (msg != null) {
                    // Burn messages, unread or counting down, are handled before the image check,
                    // so a burn image never triggers onImageClicked.
                    if (msg.getSelfDesturbStatu() == 1 || msg.getSelfDesturbStatu() == 2) {// 阅后即焚消息未读点击或阅后即焚消息正在倒计时点击
                        if (listener != null) {
                            listener.onMessageClicked(msg);
                        }
                        break;
                    } else if ("3".equals(msg.getMsgType())) {// 消息图片点击，如果是离线消息则查看大图
                        if (listener != null) {
                            listener.onImageClicked(msg.getImgBigUrl());
                        }
                        break;
                    }
                }
                break;
        }
    }

    public void setOnMessageActionListener(
            OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnMessageActionListener is called; every click path checks for null and then
     * does nothing.
     */
    private OnMessageActionListener listener;

    public interface OnMessageActionListener {
        /**
         * 点击头像监听
         */
        void onHeadClicked(boolean isOthers);

        /**
         * 点击阅后即焚的消息监听
         */
        void onMessageClicked(IMMessage msg);

        /**
         * 点击图片消息的监听
         */
        void onImageClicked(String url);
    }

    /**
     * 在可见区域内找到指定消息并重新渲染
     */
    public void refreshMessage(String msgId) {
        // Only visible rows are scanned. A message that is off-screen is left alone and gets bound
        // normally when it scrolls into view.
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        int index;
        for (index = start; index <= end; index++) {
            IMMessage msg = (IMMessage) listView.getItemAtPosition(index);
            if (TextUtils.equals(msgId, msg.getMsgId())) {
                // Child views are counted from the first visible row, so with rows 5 to 9 visible
                // a match at position 7 is child 2. Passing that child to getView rebinds it in
                // place without notifyDataSetChanged.
                View view = listView.getChildAt(index - start);
                getView(index, view, listView);
                break;
            }
        }
    }

    private static class ChatViewHolder {
        private RoundedCornerImage rightHead;// 右边头像
        private RoundedCornerImage leftHead;// 左边头像
        private Space spacer;// 间隔
        private View contentContainer;// 聊天气泡布局
        private TextView textContent;// 文字内容
        private ChatCustomImageView imageContent;// 图片内容
        private TextView leftIcon;// 左边小图标或阅后即焚时间
        private TextView rightIcon;// 右边小图标或阅后即焚时间
        private TextView systemMsg;// 系统信息或时间
        private View outArea;// 除系统聊天之外的区域父容器
    }

}
