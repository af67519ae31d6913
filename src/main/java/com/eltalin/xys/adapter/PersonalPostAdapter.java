/*
 * Shows a user's own posts as rows with a message, up to three attachment thumbnails, a forum name
 * and a date. getView recycles rows through a holder kept as the view tag and fills the thumbnails
 * from the post's attachment list. It also attaches a PostClickListener that opens the post's
 * detail screen. The ListView passed to the constructor is handed on to every image load.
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
import com.eltalin.xys.model.entry.MinePostResult.MinePost;

import java.util.ArrayList;
import java.util.List;

public class PersonalPostAdapter extends BaseAdapter{
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater inflater;

    private List<MinePost> posts;

    /**
     * Package-private so that PostClickListener can read it when starting the detail screen.
     */
    Context context;

    private ListView listView;

    public PersonalPostAdapter(Context context, List<MinePost> posts, ListView listView){
	inflater = LayoutInflater.from(context);
	this.posts = posts;
	this.context = context;
	this.listView = listView;
    }

    @Override
    public int getCount(){
	return posts == null ? 0 : posts.size();
    }

    @Override
    public Object getItem(int position){
	return posts.get(position);
    }

    @Override
    public long getItemId(int position){
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
	PersonalPostViewHolder holder;
	if(convertView == null){
	    holder = new PersonalPostViewHolder();
	    convertView = inflater.inflate(R.layout.personal_dynamic_item, null);
	    holder.messageText = (TextView) convertView.findViewById(R.id.cardlist_icon_text);
	    holder.imageLayout = convertView.findViewById(R.id.personal_dynamic_image_layout);
	    // The three image slots are kept in a list in display order so that binding can loop over
	    // them by index.
	    holder.images = new ArrayList<>();
	    holder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image1));
	    holder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image2));
	    holder.images.add((ImageView) convertView.findViewById(R.id.personal_dynamic_image3));
	    holder.fidText = (TextView) convertView.findViewById(R.id.personal_dynamic_text);
	    holder.dateText = (TextView) convertView.findViewById(R.id.personal_dynamic_date);
	    convertView.setTag(holder);
	} else{
	    holder = (PersonalPostViewHolder) convertView.getTag();
	}

	MinePost post = posts.get(position);
	holder.messageText.setText(post.getMessage());

	holder.fidText.setText(post.getFidname());
	holder.dateText.setText(post.getDateline());

	final List<String> attachments = post.getAttachmentL();

	// Shows no more thumbnails than there are slots: 5 attachments fill all 3 slots, while 2
	// attachments fill slots 0 and 1.
	int nums = attachments.size() > holder.images.size() ? holder.images.size() : attachments.size();
	for(int i = 0; i < nums; i++){
	    holder.images.get(i).setVisibility(View.VISIBLE);
	    // Each thumbnail is requested at 60 by 60, with the list view passed along.
	    imageLoader.display(holder.images.get(i), attachments.get(i), 60, 60, listView);
	}
	// Slots past the attachment count are set to GONE, so a recycled row shows no stale images;
	// with 2 attachments, slot 2 is hidden.
	for(int i = nums; i < holder.images.size(); i++){
	    holder.images.get(i).setVisibility(View.GONE);
	}
	// A new listener on every bind ties the row's click to the post now shown, not to the one the
	// view held before.
	convertView.setOnClickListener(new PostClickListener(this, post));
	return convertView;
    }



    private static class PersonalPostViewHolder{

	private TextView messageText;

	private View imageLayout;

	private List<ImageView> images;

	private TextView fidText;

	private TextView dateText;

    }

}
