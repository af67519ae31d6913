/*
 * Shows a user's photos as image cells and reports taps with the photo URL. Each cell's ImageView
 * is tagged with its photo's URL when bound, and the adapter, registered as that view's click
 * listener, reads the tag back in onClick and passes it to the OnImageClickListener, if one is
 * set. Images are loaded through the shared image loader with a fixed requested size.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.LordCenterInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class LordImageAdapter  extends BaseAdapter implements View.OnClickListener {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor argument.
	 */
	private List<LordCenterInfoResult.LordUserInfo.Photos> photos = new ArrayList<>();
 	/**
 	 * Public, so it can be set either directly or through setOnImageClickListener; clicks are
 	 * ignored while it is null.
 	 */
 	public OnImageClickListener listener;



	public LordImageAdapter(Context context, List<LordCenterInfoResult.LordUserInfo.Photos> photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
	}

	@Override
	public int getCount() {
		// Logs the current size through LitePal's LogUtil on every count request.
		LogUtil.e("llo"+photos.size());
		return photos == null ? 0 : photos.size();
	}


	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lord_personcenten_info_image, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.lordpersoninfo_image1);
			// The click listener is attached once per inflated cell; only the URL tag changes on
			// reuse.
			holder.image.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(photos.size()!=0){
			// Storing the URL in the tag is what lets onClick report which photo was tapped
			// without looking up the position.
			holder.image.setTag(photos.get(position).getMag());
			imageLoader.display(holder.image, photos.get(position).getMag(), 100, 100);
		}else if(photos.size()==0){
			holder.image.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.lordpersoninfo_image1:
				// Reads back the URL string stored in getView.
				String url = (String) v.getTag();
				if(listener!=null){
					listener.onImageClick(url);
				}
				break;
		}

	}

	public void setOnImageClickListener(OnImageClickListener listener){
		this.listener = listener;
	}
	public interface OnImageClickListener{
		public void onImageClick(String url);
	}

	private static class ViewHolder {
		private ImageView image;
	}
}
