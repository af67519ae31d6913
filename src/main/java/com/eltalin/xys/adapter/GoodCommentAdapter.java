/*
 * Shows product comments with the user name, date, star rating, text and an optional grid of
 * pictures. Each bind that has pictures builds a new CommentPicAdapter for that row's nested
 * GridView, so the nested grid reflects the comment now bound to the recycled row.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.GoodCommentResult;
import com.eltalin.xys.util.DateUtil;

import java.util.List;

public class GoodCommentAdapter extends BaseAdapter {
    private List<GoodCommentResult.GoodComment> comments;
    private LayoutInflater inflater;
    /**
     * Holds only the picture adapter built by the most recent bind; each row's grid keeps its own
     * reference through setAdapter.
     */
    private CommentPicAdapter commentPicAdapter;
    private Context context;

    public GoodCommentAdapter(Context context, List<GoodCommentResult.GoodComment> comments) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // comments must be non-null.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public GoodCommentResult.GoodComment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class GoodCommentViewHolder {
        TextView userName;
        TextView date;
        RatingBar ratingBar;
        TextView content;
        GridView pictureGrid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodCommentViewHolder holder;
        if (convertView == null) {
            holder = new GoodCommentViewHolder();
            convertView = inflater.inflate(R.layout.good_all_eva_list_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.evalution_name);
            holder.date = (TextView) convertView.findViewById(R.id.evalution_date);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.evalution_ratbar);
            holder.content = (TextView) convertView.findViewById(R.id.evalution_content);
            holder.pictureGrid = (GridView) convertView.findViewById(R.id.comment_grid);
            convertView.setTag(holder);
        } else {
            holder = (GoodCommentViewHolder) convertView.getTag();
        }
        GoodCommentResult.GoodComment comment = getComment(position);
        if (comment != null) {
            // The slash separates the name from the date shown after it.
            holder.userName.setText(comment.getUserName() + "/"); // 用户名
            // addTime is formatted through DateUtil with a year.month.day pattern using dots.
            holder.date.setText(DateUtil.formatTimestampSeconds(comment.getAddTime(),
                    "yyyy.MM.dd"));// 评论时间
            // The rank value is passed straight to the RatingBar as its rating.
            holder.ratingBar.setRating(comment.getRank()); // 评分
            holder.content.setText(comment.getContent()); // 内容

            List<String> pictures = comment.getPictures();
            // The grid is hidden for comments without pictures and shown for the others, because a
            // recycled row may still show the previous comment's grid.
            if (pictures.size() == 0) {
                holder.pictureGrid.setVisibility(View.GONE);
            } else {
                // A fresh adapter per bind ties the grid to this comment's picture list. It also
                // gets the grid, which it passes on to the image loader.
                commentPicAdapter = new CommentPicAdapter(context, pictures,holder.pictureGrid);
                holder.pictureGrid.setVisibility(View.VISIBLE);
                holder.pictureGrid.setAdapter(commentPicAdapter);

            }
        }
        return convertView;
    }
}
