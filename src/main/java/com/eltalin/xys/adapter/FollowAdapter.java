/*
 * Lists users with avatar, name, level and honor text. Each row shows either a friend button or an
 * attention button, and a honor background chosen by the user's gender and level. The adapter
 * itself handles clicks on every row's head area and both buttons: each bind writes the row
 * position into those views' tags, and onClick reads it back and forwards it to the ActionListener
 * set through setActionListener. When no listener is set, clicks are ignored.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MyFansResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

public class FollowAdapter extends BaseAdapter implements View.OnClickListener {
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<MyFansResult.WeiboInfo> weiboInfos;

    /**
     * Three backgrounds per gender, indexed 0..2 by level band.
     */
    private int[] maleHonorBgs = {R.drawable.nan_one, R.drawable.nan_two, R.drawable.nan_three};
    private int[] femaleHonorBgs = {R.drawable.nv_one, R.drawable.nv_two, R.drawable.nv_three};

    private static class FansViewHolder {
        private View headButton;
        private View honorBg;
        private RoundedImageView avatar;
        private TextView nameText;
        private TextView starsText;
        private Button friendButton,attentionButton;
        private TextView honorText;
    }

    /**
     * Receives the row clicks and may stay null.
     */
    private ActionListener actionListener;
    private ListView listView;
    private int attentionColor;
    private int friendColor;

    public FollowAdapter(Context context, List<MyFansResult.WeiboInfo> weiboInfos,ListView listView) {
        this.imageLoader = ImageLoader.getInstance();
        this.weiboInfos = weiboInfos;
        this.inflater = LayoutInflater.from(context);
        // Both colors are resolved once here rather than on every bind.
        this.attentionColor = context.getResources().getColor(R.color.color_global_9);
        this.friendColor = context.getResources().getColor(R.color.color_global_8);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // weiboInfos must be non-null.
        return weiboInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getWeiboInfo(position);
    }

    public MyFansResult.WeiboInfo getWeiboInfo(int position) {
        return weiboInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = inflater.inflate(R.layout.list_follow_item, null);
            holder.headButton = convertView.findViewById(R.id.follow_head_bt);
            holder.honorBg = convertView.findViewById(R.id.follow_honor_bg);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.follow_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.follow_username);
            holder.starsText = (TextView) convertView.findViewById(R.id.follow_stars);
            holder.honorText = (TextView) convertView.findViewById(R.id.follow_hornor);
            holder.attentionButton = (Button) convertView.findViewById(R.id.isAttention);
            holder.friendButton= (Button) convertView.findViewById(R.id.isFriend);

            // One listener object serves every row, so the position has to come from the clicked
            // view's tag, not from the row.
            holder.headButton.setOnClickListener(this);
            holder.attentionButton.setOnClickListener(this);
            holder.friendButton.setOnClickListener(this);

            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }
        int tempPosition;
        MyFansResult.WeiboInfo weiboInfo = getWeiboInfo(position);
        // Tags are refreshed on every bind, because a recycled row may now stand for a different
        // position.
        holder.headButton.setTag(position);
        holder.attentionButton.setTag(position);
        holder.friendButton.setTag(position);
        if (weiboInfo != null) {
            // The default avatar is set first, so a recycled row does not show the previous user's
            // picture while the new one loads.
            holder.avatar.setImageResource(R.drawable.default_head);
            imageLoader.display(holder.avatar, weiboInfo.getAvatar(), listView);
            holder.nameText.setText(weiboInfo.getUserName());
            holder.starsText.setText(("LV" + weiboInfo.getStars()));
            holder.honorText.setText(weiboInfo.getHonor());
            // Only one of the two buttons is visible. Each branch also hides the other button,
            // because a recycled row may carry the opposite state.
            if(weiboInfo.getIsFans()==1){
                holder.friendButton.setVisibility(View.VISIBLE);
                holder.attentionButton.setVisibility(View.GONE);
                holder.friendButton.setTextColor(friendColor);
            }else{
                holder.attentionButton.setVisibility(View.VISIBLE);
                holder.friendButton.setVisibility(View.GONE);
                holder.attentionButton.setTextColor(attentionColor);
            }
        }
        if (weiboInfo == null) {
            return convertView;
        }
        // level is clamped to 1..12, every 4 levels share one honor background
        tempPosition = weiboInfo.getStars();
        // Example: 15 stars clamps to 12, giving (12-1)/4 = 2, the third background. Five stars
        // give (5-1)/4 = 1. Zero or negative stars become 1, giving index 0.
        if(tempPosition>12){
            tempPosition=12;
        }
        if(tempPosition<=0){
            tempPosition=1;
        }
        // Gender 1 picks the male set; any other value picks the female set.
        if(weiboInfo.getGender()==1){
            holder.honorBg.setBackgroundResource(maleHonorBgs[(tempPosition-1)/4]);
        }else{
            holder.honorBg.setBackgroundResource(femaleHonorBgs[(tempPosition-1)/4]);
        }
        return convertView;
    }

    /**
     * Each callback receives the adapter position of the clicked row.
     */
    public interface ActionListener {
        void onHeadClick(int position);
        void onAttentionClick(int position);
        void onFriendClick(int position);
    }

    @Override
    public void onClick(View v) {
        int position;
        // Dispatch is by view id. The tag holds an Integer position, which the int cast unboxes.
        switch (v.getId()) {
            case R.id.follow_head_bt:
                position = (int) v.getTag();
                if (actionListener != null) {
                    actionListener.onHeadClick(position);
                }
                break;
            case R.id.isAttention:
                position = (int) v.getTag();
                if (actionListener != null) {
                    actionListener.onAttentionClick(position);
                }
                break;
            case R.id.isFriend:
                position = (int) v.getTag();
                if (actionListener != null) {
                    actionListener.onFriendClick(position);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
