/*
 * Backs the emoji picker grid, with one cell per resource id from EmojiUtil showing that drawable.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.util.EmojiUtil;

public class EmojiGridAdapter extends BaseAdapter {
    private int[] emojiIds;
    private LayoutInflater inflater;

    public EmojiGridAdapter(Context con) {
        inflater = LayoutInflater.from(con);
        // Read once here; getCount, getItem and getView all index this same array, and getItem
        // returns the boxed resource id.
        emojiIds = EmojiUtil.getEmojiResIds();
    }

    @Override
    public int getCount() {
        return emojiIds.length;
    }

    @Override
    public Object getItem(int position) {
        return emojiIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_emoji_item, null);
        }
        // There is no view holder: the image view is looked up on every bind, recycled or not, and
        // always gets this position's drawable.
        ImageView emojiImage = (ImageView) convertView.findViewById(R.id.emoji);
        emojiImage.setImageResource(emojiIds[position]);
        return convertView;
    }

}
