/*
 * Shows a blacklist of users, one row per entry with avatar, name, level and honor label, and
 * reports a row's delete-button click to a registered RemoveCallback. Rows are recycled through a
 * view holder kept in the row's tag. On every bind the delete button's tag is set to the row
 * position, and onClick reads that tag back. The adapter does not change its list; removal is left
 * to whoever handles the callback.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.BlacklistListResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

import app.image.ImageLoader;

public class BlackListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<BlacklistListResult.BlackList> items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Null until setDeleteListener is called; delete clicks before that are ignored.
     */
    private RemoveCallback deleteListener;

    public BlackListAdapter(Context con, List<BlacklistListResult.BlackList> items) {
        this.inflater = LayoutInflater.from(con);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlacklistViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_blacklist_item, null);
            vh = new BlacklistViewHolder();
            vh.headImage = (RoundedImageView) convertView.findViewById(R.id.blacklist_item_head);//头像
            vh.nameText = (TextView) convertView.findViewById(R.id.blacklist_item_name);//名字
            vh.levelText = (TextView) convertView.findViewById(R.id.blacklist_item_level);//推荐等级
            vh.honorText = (TextView) convertView.findViewById(R.id.blacklist_item_honor);//荣誉标签
            vh.deleteButton = (Button) convertView.findViewById(R.id.blacklist_item_delete);//删除按钮
            // The adapter itself listens to every row's delete button, so one handler serves all
            // rows and tells them apart by the button's tag.
            vh.deleteButton.setOnClickListener(this);
            convertView.setTag(vh);
        } else {
            vh = (BlacklistViewHolder) convertView.getTag();
        }
        BlacklistListResult.BlackList blackList = items.get(position);
        if (blackList != null) {
            // The default avatar is set before the asynchronous load so a recycled row does not
            // keep showing the previous user's picture while the new one arrives.
            vh.headImage.setImageResource(R.drawable.default_head);
            imageLoader.display(vh.headImage, blackList.getAvatar(), parent);
            // This is set on every bind, not only at inflation, because a recycled button would
            // otherwise report the position of the row it was first built for.
            vh.deleteButton.setTag(Integer.valueOf(position));
            vh.nameText.setText(blackList.getUsername());
            // The star count becomes the level label; for example, 3 stars show as "LV3".
            vh.levelText.setText("LV" + blackList.getStars());
            vh.honorText.setText(blackList.getHonor());
        }
        return convertView;
    }

    private static class BlacklistViewHolder {
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView levelText;
        private TextView honorText;
        private Button deleteButton;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blacklist_item_delete://删除黑名单用户
                // Unboxes the position stored at bind time, so onDelete receives an index into the
                // list given to the constructor.
                int position = (Integer) v.getTag();
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
                break;
        }
    }

    /**
     * 设置黑名单删除的监听回调
     */
    public void setDeleteListener(RemoveCallback listener) {
        this.deleteListener = listener;
    }

    /**
     * 黑名单删除回调
     */
    public interface RemoveCallback {
        public void onDelete(int index);
    }
}
