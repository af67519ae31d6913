/*
 * Feeds a grid that shows a fixed add cell first and then one square thumbnail per album entry.
 * getCount reserves the extra cell, and getView maps grid position p to albums[p - 1] and stores
 * that entry's picid and file path in the image area's tag. The shared click handlers split that
 * tag to tell the optional AlbumActionListener which entry was tapped. Cell size is computed once
 * from the screen width and applied to each newly inflated cell.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.AlbumListResult.AlbumList;
import com.eltalin.xys.util.DisplayUtil;

import java.util.List;

public class AlbumAdapter extends BaseAdapter implements OnClickListener, OnLongClickListener {
    private LayoutInflater inflater;
    private List<AlbumList> albums;
    private GridView gridView;
    private int itemSize;
    private AlbumActionListener listener;
    /**
     * Shared loader instance used to fetch each album's thumbnail path into its ImageView.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public AlbumAdapter(Context context, List<AlbumList> albums, GridView gridView) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.albums = albums;
        this.gridView = gridView;
        // Four cells per row: 2dp is taken off the screen width and the rest is split four ways
        // with integer division. On a 1080 px screen where 2dp is 4 px, each cell is (1080 - 4) /
        // 4 = 269 px.
        itemSize = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(2.0F)) / 4;
    }

    @Override
    public int getCount() {
        // +1是因为要显示插入按钮
        if (albums == null) {
            // With no album list the grid still shows the add cell on its own.
            return 1;
        } else {
            return albums.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AlbumHolder holder = null;
        if (convertView == null) {
            holder = new AlbumHolder();
            convertView = inflater.inflate(R.layout.grid_album_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.list_album_item_image);
            holder.addButton = (ImageView) convertView.findViewById(R.id.list_album_item_add_button);
            holder.imageArea = convertView.findViewById(R.id.list_album_item_image_area);
            // Sizes are applied only when a cell is first inflated, and recycled cells keep them;
            // this holds because itemSize does not change after construction.
            LayoutParams addLp = holder.addButton.getLayoutParams();
            addLp.height = itemSize;
            holder.addButton.setLayoutParams(addLp);
            LayoutParams imageLp = holder.image.getLayoutParams();
            imageLp.height = itemSize;
            imageLp.width = itemSize;
            holder.image.setLayoutParams(imageLp);
            // This adapter is the single listener for every cell. onClick and onLongClick tell the
            // views apart by id, and they learn which album was hit from the tag set in the bind
            // step below.
            holder.imageArea.setOnClickListener(this);
            holder.imageArea.setOnLongClickListener(this);
            holder.addButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        // Position 0 is always the add cell, so album entries are shifted down by one.
        if (position == 0) {
            holder.image.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            AlbumList album = albums.get(position - 1);
            holder.image.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            // The tag format is picid, then '#', then file path. For picid 7 and path "a/b.jpg"
            // the tag is "7#a/b.jpg", and the split gives info[0] = "7" and info[1] = "a/b.jpg".
            holder.imageArea.setTag(album.getPicid() + "#" + album.getFilePath());
            // The default drawable goes in first so a recycled cell does not keep the previous
            // album's picture while the new thumbnail is requested.
            holder.image.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(holder.image, album.getThumbPath());
        }
        return convertView;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_album_item_image_area:
                String imageInfo = (String) view.getTag();
                String[] info = imageInfo.split("#");
                // A tag with no '#' splits into a single piece, and then no callback fires.
                if (info.length >= 2) {
                    if (listener != null) {
                        listener.onAlbumClick(info[1]);
                    }
                }
                break;
            case R.id.list_album_item_add_button:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(AlbumActionListener listener) {
        this.listener = listener;
    }

    /**
     * A long press reports the picid part of the tag, whereas a plain click reports the file path
     * part.
     */
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.list_album_item_image_area:
                String imageInfo = (String) view.getTag();
                String[] info = imageInfo.split("#");
                if (info.length >= 2) {
                    if (listener != null) {
                        listener.onAlbumLongClick(info[0]);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so the normal click handling does not follow.
        return true;
    }

    /**
     * Callbacks for the add cell, for a tap on an album (with its file path) and for a long press
     * on an album (with its picid); each is skipped while no listener is set.
     */
    public interface AlbumActionListener {
        public void onAddClick();

        public void onAlbumClick(String imageUrl);

        public void onAlbumLongClick(String photoId);
    }

    static class AlbumHolder {
        private ImageView image;
        private ImageView addButton;
        private View imageArea;
    }
}
