/*
 * Feeds a two-level expandable list. Groups are invited people, and each group's children are that
 * person's XproxyInfo entries. Both levels show avatar, name, title, level and U-coin profit
 * through separate holders. The children field is overwritten by getChildrenCount and
 * getChildView, so it only ever holds the list of the group most recently asked about. The expand
 * arrow is redrawn from the isExpanded flag on every group bind.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.InvitationPeropleResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

/**
 * 
 * 我的邀请适配器
 * 
 */
public class InvitationPeopleAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	private List<InvitationPeropleResult.InvitationPerson> groups;
	/**
	 * Holds only the child list of the last group queried. It is reassigned before every use, so
	 * never rely on it between calls.
	 */
	private List<InvitationPeropleResult.InvitationPerson.XproxyInfo> children;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	public InvitationPeopleAdapter(Context context, List<InvitationPeropleResult.InvitationPerson> groups_) {
		inflater = LayoutInflater.from(context);
		groups = groups_;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reads straight through the group, so every group must return a non-null child list.
		return groups.get(groupPosition).getXproxyInfo().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions. hasStableIds returns false to match that.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		InvitationChildViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new InvitationChildViewHolder();
			convertView = inflater.inflate(R.layout.my_invitation_people_child_layout, null);
			viewHolder.photo = (RoundedImageView) convertView.findViewById(R.id.my_invitation_person_child_photo);// 头像
			viewHolder.name = (TextView) convertView.findViewById(R.id.my_invitation_person_child_name);// 名字
			viewHolder.honor = (TextView) convertView.findViewById(R.id.person_child_honor);// 头衔
			viewHolder.stars= (TextView) convertView.findViewById(R.id.person_child_stars);// 星级
			viewHolder.unum=(TextView) convertView.findViewById(R.id.child_unum);//U币
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvitationChildViewHolder) convertView.getTag();
		}
		// 使用当前分组的子项列表
		children=groups.get(groupPosition).getXproxyInfo();
		// The parent view group is what gets passed to the image loader here.
		imageLoader.display(viewHolder.photo,children.get(childPosition).getAvatar(),parent);
		viewHolder.name.setText(children.get(childPosition).getUsername());
		viewHolder.honor.setText(children.get(childPosition).getHonor());
		// Level is shown as "LV" plus the star count. For example, 3 stars shows as "LV3".
		viewHolder.stars.setText("LV"+String.valueOf(children.get(childPosition).getStars()));
		// Profit is shown with a U-coin suffix. For example, 120 shows as "120U币".
		viewHolder.unum.setText(String.valueOf(children.get(childPosition).getProfitU())+"U币");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		children=groups.get(groupPosition).getXproxyInfo();
		return children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		InvitationGroupViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new InvitationGroupViewHolder();
			convertView = inflater.inflate(R.layout.my_invitation_people_group_layout, null);
			viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.turn_off_on);// 展开 or 关闭
			viewHolder.name = (TextView) convertView.findViewById(R.id.my_invitation_person_name);// 名字
			viewHolder.unum=(TextView)convertView.findViewById(R.id.uNum);//U币
			viewHolder.stars=(TextView)convertView.findViewById(R.id.person_stars);//星级
			viewHolder.honor=(TextView)convertView.findViewById(R.id.person_honor);//头衔
			viewHolder.photo=(RoundedImageView)convertView.findViewById(R.id.my_invitation_person_photo);//头像
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvitationGroupViewHolder) convertView.getTag();
		}
		imageLoader.display(viewHolder.photo,groups.get(groupPosition).getAvatar(),parent);
		viewHolder.name.setText(groups.get(groupPosition).getUsername());
		viewHolder.stars.setText("LV"+String.valueOf(groups.get(groupPosition).getStars()));
		viewHolder.honor.setText(groups.get(groupPosition).getHonor());
		viewHolder.unum.setText(String.valueOf(groups.get(groupPosition).getProfitU())+"U币");
		// Both states set the arrow drawable, so a recycled group row always matches its own
		// expansion state.
		if (isExpanded) {
			viewHolder.expandIcon.setBackgroundResource(R.drawable.filter_dropup);
		} else {
			viewHolder.expandIcon.setBackgroundResource(R.drawable.filter_dropdown);
		}
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are reported as not selectable.
		return false;
	}
	private static class InvitationGroupViewHolder {
		private ImageView expandIcon;
		private RoundedImageView photo;
		private TextView name;
		private TextView unum;
		private TextView stars;
		private TextView honor;
	}

	private static class InvitationChildViewHolder {
		private RoundedImageView photo;
		private TextView name;
		private TextView honor;
		private TextView stars;
		private TextView unum;
	}

}
