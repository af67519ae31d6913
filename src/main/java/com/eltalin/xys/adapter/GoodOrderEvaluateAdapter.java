/*
 * Drives a per-product evaluation form for an order. Each row shows the product image, name, price
 * and attributes, a comment box, two rating bars and a photo strip. Each bind stamps the GoodOrder
 * with its row position and stores the order in the tags of the editor, both rating bars and the
 * photo view; every callback reads that tag to learn which row fired. Rating changes go to
 * OnScoreChangeListener as "good" or "delivery" with a whole-number score. Text edits go to
 * OnCommentChangeListener, and photo additions or removals go to OnEvaluateListener, each with the
 * row position.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.GoodOrderResult.GoodOrder;
import com.eltalin.xys.view.EvaluationPhotoView;
import com.eltalin.xys.view.EvaluationPhotoView.PhotoListener;

import java.util.List;

public class GoodOrderEvaluateAdapter extends BaseAdapter implements OnRatingBarChangeListener{
	
	private List<GoodOrder> orders;
	private LayoutInflater inflater;
	/**
	 * Receives photo events from PhotoCallback; nothing is reported while it is null.
	 */
	private OnEvaluateListener evaluateListener;
	/**
	 * Target of onRatingChanged; rating events are dropped while it is null.
	 */
	private OnScoreChangeListener scoreListener;
	/**
	 * Target of CommentWatcher; text events are dropped while it is null.
	 */
	private OnCommentChangeListener commentListener;
	private ListView listView; // 图片加载需要
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public GoodOrderEvaluateAdapter(Context context, List<GoodOrder> orders, ListView listView){
		this.orders = orders;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderAt(position);
	}
	
	
	public GoodOrder getOrderAt(int position){
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new EvaluateViewHolder();
			convertView = inflater.inflate(R.layout.list_product_evaluate_item, null);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.product_evaluate_item_image);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.eva_good_name);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.eva_good_price);
			viewHolder.attrView = (TextView)convertView.findViewById(R.id.product_evaluate_item_param1);
			viewHolder.editText = (EditText) convertView.findViewById(R.id.product_evaluate_editor);
			viewHolder.goodRatingBar = (RatingBar) convertView.findViewById(R.id.good_ratingbar);
			viewHolder.logisticRatingBar = (RatingBar) convertView.findViewById(R.id.logistic_ratbar);
			viewHolder.photoView = (EvaluationPhotoView) convertView.findViewById(R.id.evaluationPhoto);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EvaluateViewHolder)convertView.getTag();
		}
		// Listeners are attached before the tags and values below are set, so any callback they
		// fire during binding already finds this row's order in the tag.
		viewHolder.goodRatingBar.setOnRatingBarChangeListener(this);
		viewHolder.logisticRatingBar.setOnRatingBarChangeListener(this);
		viewHolder.editText.addTextChangedListener(new CommentWatcher(viewHolder.editText));
		viewHolder.photoView.setPhotoListener(new PhotoCallback(viewHolder.photoView));
		GoodOrder order = getOrderAt(position);
		if(order != null) {
			// Storing the position in the order lets every callback recover the row from the
			// tagged order alone.
			order.setPosition(position);
			viewHolder.editText.setTag(order);
			viewHolder.goodRatingBar.setTag(order);
			viewHolder.logisticRatingBar.setTag(order);
			viewHolder.editText.setTag(order);
			viewHolder.photoView.setTag(order);
			// setText and setRating run the attached watcher and rating listener, so the comment
			// and score listeners receive the order's stored values while the row binds.
			viewHolder.editText.setText(order.getWord());
			viewHolder.goodRatingBar.setRating(order.getGoodRating());
			viewHolder.logisticRatingBar.setRating(order.getDeliveryRating());
			viewHolder.nameView.setText(order.getGoodsName());
			viewHolder.priceView.setText("¥"+order.getGoodsPrice());
			viewHolder.attrView.setText(order.getGoodsAttr());
			// The placeholder replaces the recycled row's image before the product image is
			// requested.
			viewHolder.imageView.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(viewHolder.imageView, order.getGoodsImg(), listView);
			List<String> evImages = order.getEvaluationImages();
			// The strip is emptied first so a recycled row does not keep the previous order's
			// photos; a null image list leaves it empty.
			viewHolder.photoView.clearPhotos();
			if(evImages != null) {
				GoodOrder lastOrder = (GoodOrder) viewHolder.photoView.getTag();
				if(lastOrder.getPosition() == position) {
					viewHolder.photoView.setPhotos(evImages);
				}
			}
		}
		return convertView;
	}
	

	public OnEvaluateListener getEvaluateListener() {
		return evaluateListener;
	}

	public void setEvaluateListener(OnEvaluateListener evaluateListener) {
		this.evaluateListener = evaluateListener;
	}

	private static class EvaluateViewHolder{
		private ImageView imageView;
		private TextView nameView;
		private TextView priceView;
		private TextView attrView;
		private EditText editText;
		private RatingBar goodRatingBar;
		private RatingBar logisticRatingBar;
		private EvaluationPhotoView photoView;
	}
	
	public interface OnEvaluateListener{
		public void onPhotoIndexChanged(int index, int position);
		public void onPhotoAdded(String imageUrl, int position);
	}
	
	public interface OnScoreChangeListener{
		public void onScoreChanged(String type, int position, int score);
	}
	
	public interface OnCommentChangeListener{
		public void onCommentChanged(int position, String comment);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The tag holds the order set in getView, and its position names the row. The float rating
		// is cast to int, so 3.5 stars reports 3.
		GoodOrder order = (GoodOrder) ratingBar.getTag();
		int position = order.getPosition();
		// The bar's id picks the score type: good_ratingbar reports "good" and logistic_ratbar
		// reports "delivery".
		switch(ratingBar.getId()){
		case R.id.good_ratingbar:
			if(scoreListener != null) {
				scoreListener.onScoreChanged("good", position, (int)rating);
			}
			break;
		case R.id.logistic_ratbar:
			if(scoreListener != null) {
				scoreListener.onScoreChanged("delivery", position, (int)rating);
			}
			break;
		}
	}
	
	/**
	 * Connects one row's photo view to evaluateListener. It reads the row from the view's tag when
	 * an event arrives, so it follows the view when that view is bound to another order.
	 */
	private class PhotoCallback implements PhotoListener{
		
		/**
		 * The row of the order bound to photoView, read from its tag when a photo event arrives.
		 */
		private int position;
		private EvaluationPhotoView photoView;
		
		public PhotoCallback(EvaluationPhotoView photoView){
			this.photoView = photoView;
		}

		@Override
		public void onPhotoRemoved(int index) {
			if(evaluateListener != null){
				GoodOrder order = (GoodOrder) photoView.getTag();
				position = order.getPosition();
				// The index is passed through as the photo view gave it, paired with the row
				// position.
				evaluateListener.onPhotoIndexChanged(index, position);
			}
		}

		@Override
		public void onPhotoUrlAdded(String imageUrl) {
			if(evaluateListener != null) {
				position = ((GoodOrder) photoView.getTag()).getPosition();
				evaluateListener.onPhotoAdded(imageUrl, position);
			}
		}
		
	}
	
	/**
	 * Sends the full text of each finished edit in one row's comment box to commentListener,
	 * taking the row from the editor's tag.
	 */
	private class CommentWatcher implements TextWatcher{
		
		private EditText editText;
		private int position;
		
		public CommentWatcher(EditText editText){
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the product_evaluate_editor id is handled; a watcher on any other view reports
			// nothing.
			switch(editText.getId()) {
			case R.id.product_evaluate_editor:
				if(commentListener != null) {
					GoodOrder order = (GoodOrder)editText.getTag();
					position = order.getPosition();
					commentListener.onCommentChanged(position, s.toString());
				}
				break;
			}
		}
		
	}

	public OnScoreChangeListener getScoreListener() {
		return scoreListener;
	}

	public void setScoreListener(OnScoreChangeListener scoreListener) {
		this.scoreListener = scoreListener;
	}

	public OnCommentChangeListener getCommentListener() {
		return commentListener;
	}

	public void setCommentListener(OnCommentChangeListener commentListener) {
		this.commentListener = commentListener;
	}

}
