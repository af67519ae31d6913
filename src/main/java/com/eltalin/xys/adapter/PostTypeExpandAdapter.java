/*
 * Feeds an animated expandable list whose groups are lists of ThreadInfo circles. Group titles are
 * fixed by position, and each child shows an icon, a name, a description and a hardness value.
 * getRealChildView tags each child's type layout with a "group#child" string. The shared onClick
 * splits that tag and passes both indices to the listener set by setListener.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.ChooseTypeResult.ThreadInfo;
import com.eltalin.xys.view.AnimatedExpandableListView;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

import org.litepal.util.LogUtil;

public class PostTypeExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableAdapter implements OnClickListener {

	private LayoutInflater inflater;

	private List<List<ThreadInfo>> groups;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private OnChildClickListener listener;

	public PostTypeExpandAdapter(Context context, List<List<ThreadInfo>> groups) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		// Called by the list to size the groups. The size is logged on each call, and groups must
		// not be null here.
		LogUtil.d("groupSize == " + groups.size());
		return groups.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the nested lists directly, so groupPosition and childPosition must be in range.
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		PostTypeGroupViewHolder holder;
		if (convertView == null) {
			holder = new PostTypeGroupViewHolder();
			convertView = inflater.inflate(
					R.layout.expand_list_post_type_group_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.circle_type);
			convertView.setTag(holder);
		} else {
			holder = (PostTypeGroupViewHolder) convertView.getTag();
		}
		// Titles follow the position: 0 is 当前圈子 (current circle), 1 is 我的圈子 (my circles) and 2 is
		// 热门圈子 (popular circles).
		if (groupPosition == 0) {
			holder.titleText.setText("当前圈子");
		} else if (groupPosition == 1) {
			holder.titleText.setText("我的圈子");
		} else if (groupPosition == 2) {
			holder.titleText.setText("热门圈子");
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PostTypeChildViewHolder holder;
		if (convertView == null) {
			holder = new PostTypeChildViewHolder();
			convertView = inflater.inflate(
					R.layout.expand_list_post_type_child_item, null);
			holder.typeLayout = (LinearLayout) convertView
					.findViewById(R.id.type_layout);
			holder.headImage = (RoundedImageView) convertView
					.findViewById(R.id.post_type_head_image);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.circle_item_name);
			holder.descText = (TextView) convertView
					.findViewById(R.id.circle_item_desc);
			holder.hardnessText = (TextView) convertView
					.findViewById(R.id.circle_item_hardness);
			convertView.setTag(holder);
			// The listener is attached once, at inflation; the position travels in the tag, which
			// is reset on every bind.
			holder.typeLayout.setOnClickListener(this);
		} else {
			holder = (PostTypeChildViewHolder) convertView.getTag();
		}
		// tag format: "group#child", parsed back in onClick
		holder.typeLayout.setTag(groupPosition + "#" + childPosition);
		// Only a non-null entry is bound. The tag is set before this check, so even a row for a
		// null entry reports its indices on click.
		ThreadInfo data = groups.get(groupPosition).get(childPosition);

		if (data != null) {
			imageLoader.display(holder.headImage, data.getIcon());
			holder.nameText.setText(data.getName());
			holder.descText.setText(data.getDescription());
			holder.hardnessText.setText(String.valueOf(data.getHardness()));
		}
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// A group slot may hold null, which counts as zero children instead of failing.
		List<ThreadInfo> threadinfo = groups.get(groupPosition);
		LogUtil.d("threadinfo == " + threadinfo);
		if (threadinfo == null) {
			return 0;
		} else {
			LogUtil.d("ChildSize == " + threadinfo.size());
			return threadinfo.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.type_layout:
			// A tag such as "1#4" splits into group 1 and child 4. A tag with fewer than two
			// parts, or a missing listener, means no callback.
			String index = (String) v.getTag();
			if (index != null) {
				String[] i = index.split("#");
				if (i.length >= 2 && listener != null) {
					listener.onChildClick(Integer.parseInt(i[0]),
							Integer.parseInt(i[1]));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Until a listener is set, child clicks are ignored.
	 */
	public void setListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	private static class PostTypeChildViewHolder {
		private LinearLayout typeLayout;
		private RoundedImageView headImage;
		private TextView nameText;
		private TextView descText;
		private TextView hardnessText;
	}

	private static class PostTypeGroupViewHolder {
		private TextView titleText;
	}

	/**
	 * Receives the group and child indices of the clicked circle, which getChild maps back to the
	 * ThreadInfo.
	 */
	public interface OnChildClickListener {

		void onChildClick(int group, int child);

	}
}
