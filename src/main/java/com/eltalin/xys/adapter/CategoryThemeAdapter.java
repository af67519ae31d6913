/*
 * Binds a list of category themes to rows that each show an image resource, a title and a
 * subtitle. Inflated rows are reused through a holder kept in the row's tag. getItem and getView
 * both fetch entries through getTheme, so an out-of-range position fails the same way in both.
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

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.GoodCategoryTheme;

import java.util.List;

public class CategoryThemeAdapter extends BaseAdapter {
	private List<GoodCategoryTheme> themes;
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ListView listView;

	class CategoryThemeViewHolder {
		private ImageView image;
		private TextView title;
		private TextView content;
	}

	public CategoryThemeAdapter(Context context, List<GoodCategoryTheme> themes,ListView listView) {
		this.context = context;
		this.themes = themes;
		this.listView=listView;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null theme list is treated as empty, so the list shows no rows instead of failing.
		return (themes == null) ? 0 : themes.size();
	}

	@Override
	public Object getItem(int position) {
		return getTheme(position);
	}

	public GoodCategoryTheme getTheme(int positioin) {
		// Delegates to List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
		return themes.get(positioin);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryThemeViewHolder holder;
		// New rows are inflated with a null parent and their three child views are cached in the
		// holder; recycled rows reuse the cached views.
		if (convertView == null) {
			holder = new CategoryThemeViewHolder();
			convertView = inflater.inflate(R.layout.good_category_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.good_category_image);
			holder.title = (TextView) convertView.findViewById(R.id.good_theme);
			holder.content = (TextView) convertView.findViewById(R.id.good_content);
			convertView.setTag(holder);
		} else {
			holder = (CategoryThemeViewHolder) convertView.getTag();
		}

		GoodCategoryTheme theme = getTheme(position);
		// A null entry leaves the recycled row showing whatever it last displayed.
		if (theme != null) {
			// The value from getImage is used as a drawable resource id, not as a URL.
			holder.image.setImageResource(theme.getImage());
			holder.title.setText(theme.getTitle());
			holder.content.setText(theme.getChildrentitle());
			
			holder.image.setImageResource(theme.getImage());
		}
		return convertView;
	}

}
