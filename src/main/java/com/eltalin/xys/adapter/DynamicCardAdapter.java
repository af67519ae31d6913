/*
 * Lists a user's circle posts, each row showing the message text, board name, date and up to three
 * attachment thumbnails. getView binds a recycled row through a holder kept in the view tag and
 * shows one image slot per attachment, up to three, hiding the rest. It also attaches a new
 * DynamicItemClickListener that opens the post detail. The context and source fields are
 * package-private because that listener reads them.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * 动态列表页面适配器
 */
public class DynamicCardAdapter extends BaseAdapter {

    /**
     * Read by DynamicItemClickListener to start the post detail activity.
     */
    Context context;
    private List<CircleHomeMyThreadResult.MyThreadInfo> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ListView listView;
    /**
     * Passed unchanged to the post detail screen when a row is clicked.
     */
    int source ;

    public DynamicCardAdapter(Context con, List<CircleHomeMyThreadResult.MyThreadInfo> items, int source, ListView listView) {
        this.context = con;
        this.items = items;
        this.inflater = LayoutInflater.from(con);
        this.source = source;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public CircleHomeMyThreadResult.MyThreadInfo getThreadInfo(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getThreadInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder vh = null;
        if (convertView == null) {
            vh = new DynamicViewHolder();
            convertView = inflater.inflate(R.layout.lordfragment2_dynamic_layout, null);
            vh.imageLayout = convertView.findViewById(R.id.lord_dynamic_image_layout);
            //目前支持显示3个图片
            vh.imageViews = new ArrayList<ImageView>();
            vh.imageViews.add((ImageView) convertView.findViewById(R.id.lord_dynamic_image1));
            vh.imageViews.add((ImageView) convertView.findViewById(R.id.lord_dynamic_image2));
            vh.imageViews.add((ImageView) convertView.findViewById(R.id.lord_dynamic_image3));
            vh.contentText = (TextView) convertView.findViewById(R.id.lord_dynamic_content);
            vh.themeText = (TextView) convertView.findViewById(R.id.lord_dynamic_theme);
            vh.dateText = (TextView) convertView.findViewById(R.id.lord_dynamic_date);
            convertView.setTag(vh);
        } else {
            vh = (DynamicViewHolder) convertView.getTag();
        }
        CircleHomeMyThreadResult.MyThreadInfo entry = items.get(position);
        if (entry != null) {
            vh.contentText.setText(entry.getMessage());
            vh.themeText.setText(entry.getFidname());
            vh.dateText.setText(entry.getDateline());
            // The attachment list must not be null; an empty list hides all three slots.
            List<String> attachments = entry.getAttachmentL();
            int imgCount = vh.imageViews.size();
            // imgCount ends up as the smaller of the attachment count and 3: five attachments fill
            // all three slots, while one attachment shows the first slot and hides the other two.
            if (attachments.size() > vh.imageViews.size()) {//多于目前显示的图片数量的部分直接不显示
                imgCount = vh.imageViews.size();
            } else {//少于目前显示的图片数量部分隐藏同时加载图片
                imgCount = attachments.size();
            }
            for (int i = 0; i < imgCount; i++) {
                vh.imageViews.get(i).setVisibility(View.VISIBLE);
                imageLoader.display(vh.imageViews.get(i), attachments.get(i), 60, 60, listView);
            }
            // Hides the unused slots, which is needed because a recycled row may have shown more
            // images for its previous post.
            for (int i = imgCount; i < vh.imageViews.size(); i++) {
                vh.imageViews.get(i).setVisibility(View.GONE);
            }
            // A new listener per bind carries this row's entry, so a recycled row opens the post
            // it currently shows.
            convertView.setOnClickListener(new DynamicItemClickListener(this, entry));
        }
        return convertView;
    }

    private static class DynamicViewHolder {
        private View imageLayout;
        private List<ImageView> imageViews;
        private TextView contentText;
        private TextView themeText;
        private TextView dateText;
    }

}
