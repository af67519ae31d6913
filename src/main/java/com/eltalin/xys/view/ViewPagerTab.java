/*
 * A tab strip that slides an indicator line under a ViewPager's tabs and keeps the tab text
 * colours and optional icons in step with the selected page. Its only child is the line image,
 * laid out at the left edge with width viewWidth / tabCount. The pager's scroll callbacks move the
 * line by scrolling this whole view. bind attaches the page listener and the labels, and icons
 * switch only after setTabImages has stored them. currentIndex holds the selection shared by the
 * listener, highlightTab and resetTab.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.eltalin.xys.R;

import java.util.List;

public class ViewPagerTab extends ViewGroup {
	private Context context;
	private Scroller scroller;
	private int viewWidth;
	private int viewHeight;

	public ViewPagerTab(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(this.context);
		
		// Two tabs by default until setTabTexts replaces this with the label count, so the line
		// has a width before bind.
		tabCount = 2;
		setUpTab(context);
	}

	
	private void setUpTab(Context context) {
		ImageView tabLineView = new ImageView(context);
		LinearLayout.LayoutParams tabLineViewParams = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.0f);
		tabLineView.setImageResource(R.drawable.tab_slide_line);
		tabLineView.setScaleType(ImageView.ScaleType.FIT_XY);
		tabLineView.setLayoutParams(tabLineViewParams);
		addView(tabLineView);
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Example: a 720 px wide view with 3 tabs gives a 240 px line at the left edge, as
			// tall as this view.
			child.layout(0,0, viewWidth / tabCount,viewHeight);
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Keeps the spec sizes offered by the parent, which onLayout and the scroll math divide by
		// tabCount.
		this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
	}

	public void bind(ViewPager viewPage, List<TextView> tabText) {
		setViewPage(viewPage);
		setTabTexts(tabText);
	}
	
	public void setTabImages(List<ImageView> tabImages,int normalImageIds[],int selectedImageIds[]){
		// Any null or empty argument leaves earlier images in place; arrays shorter than the list
		// leave the later tabs unchanged, because highlightTab and resetTab check the lengths.
		if(tabImages==null||normalImageIds==null||selectedImageIds==null||tabImages.isEmpty()||normalImageIds.length==0||selectedImageIds.length==0){
			return;
		}
		
		this.tabImages = tabImages;
		this.normalImageIds = normalImageIds;
		this.selectedImageIds = selectedImageIds;
	}

	private int currentIndex;
	private int[] normalImageIds;
	private int[] selectedImageIds;
	private void setViewPage(ViewPager viewPage) {
		this.pager = viewPage;
		this.pager.setOnPageChangeListener(pageListener);
		// Resets the selection to the first tab without moving the pager itself.
		this.currentIndex = 0;
	}
	public int getCurrentIndex(){
		return this.currentIndex;
	}
	private void setTabTexts(List<TextView> tabText) {
		// Fewer than two labels are ignored, so tabTexts stays as before (null on first use) and
		// highlightTab and resetTab return false.
		if (tabText == null || tabText.size() < 2) {
			return;
		}
		this.tabTexts = tabText;
		tabCount = this.tabTexts.size();
		for (int i = 0; i < this.tabTexts.size(); i++) {
			TextView tt = this.tabTexts.get(i);
			tt.setOnClickListener(new TabClickListener(this, i));
			// Each label starts in the normal colour before the current one is highlighted below.
			tt.setTextColor(this.getResources().getColor(R.color.color_global_2));
		}
		highlightTab(this.currentIndex);
	}

	private boolean highlightTab(int i) {
		if (this.tabTexts == null) {
			return false;
		}
		TextView tv = this.tabTexts.get(i);
		if (tv == null) {
			return false;
		}
		tv.setTextColor(this.getResources().getColor(R.color.color_global_9));
		if(this.tabImages!=null&&this.tabImages.size()>i){
			if(this.selectedImageIds!=null&&this.selectedImageIds.length>i){
				ImageView imageView = this.tabImages.get(i);
				imageView.setImageResource(this.selectedImageIds[i]);
			}
		}
		return true;
	}

	private boolean resetTab(int i) {
		if (this.tabTexts == null) {
			return false;
		}
		TextView tv = this.tabTexts.get(i);
		if (tv == null) {
			return false;
		}
		tv.setTextColor(this.getResources().getColor(R.color.color_global_2));
		if(this.tabImages!=null&&this.tabImages.size()>i){
			if(this.normalImageIds!=null&&this.normalImageIds.length>i){
				ImageView imageView = this.tabImages.get(i);
				imageView.setImageResource(this.normalImageIds[i]);
			}
		}
		return true;
	}

	public void setCurrentItem(int position){
	    // The position is checked only against the label count; the tab colours update later
	    // through onPageSelected.
	    if (pager != null && tabTexts != null && tabTexts.size()>position) {
	        pager.setCurrentItem(position);
        }
	}
	private class PageChangeListener implements	android.support.v4.view.ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// slide the indicator line along with the pager
			ViewPagerTab.this.scrollTo(-position * viewWidth / tabCount - Math.round(viewWidth * positionOffset/ tabCount), 0);
			if (changeListener != null) {
                changeListener.onTabScrolled(position, positionOffset, positionOffsetPixels);
            }
		}
		@Override
		public void onPageScrollStateChanged(int state) {

		}
		@Override
		public void onPageSelected(int i) {
			// Reselecting the current page is ignored. currentIndex advances only if both the
			// reset and the highlight succeed, but the listener hears onTabSelected either way.
			if (i == currentIndex) {
				return;
			}
			boolean r = resetTab(currentIndex);
			if (r) {
				r = highlightTab(i);
				if (r) {
					currentIndex = i;
				}
			}
			if (changeListener != null) {
                changeListener.onTabSelected(i);
            }
			
		}
	}
	@Override
	public void computeScroll() {
		super.computeScroll();
		// Advances a running scroller animation one frame at a time and keeps invalidating until
		// it ends.
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	public void setOnViewPagerChangeListener(OnViewPagerChangeListener changeListener){
	    this.changeListener = changeListener;
	}
	
	private int tabCount;
	private List<TextView> tabTexts;
	private List<ImageView> tabImages;  
	/**
	 * Created when the field is initialised so setViewPage can attach it; it reads viewWidth,
	 * tabCount and currentIndex from the enclosing view.
	 */
	private PageChangeListener pageListener = new PageChangeListener();
	ViewPager pager;
	OnViewPagerChangeListener changeListener;
	
	/**
	 * 类描述：展示顶部view的切换过程中的回调函数
	 */
	public interface OnViewPagerChangeListener{

		void onTabClick(View view,int position);  
		/**
		 * onTabScrolled receives the pager's scroll arguments unchanged, and onTabSelected fires
		 * after the colours update for any page other than currentIndex.
		 */
		void onTabScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onTabSelected(int position);
	}
	
}
