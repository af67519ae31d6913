/*
 * Binds a list of hot-sale goods to grid cells, each showing the name, a thumbnail, the current
 * price and a struck-through original price. getView recycles cells through a holder stored as the
 * view tag, so child views are looked up only when a cell is first inflated. Every call then
 * rewrites all four fields from the item at that position.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.HotSaleResult.Data;

import java.util.List;

public class HotSaleAdapter2 extends BaseAdapter{

    private Context context;

    private List<Data> goods;
    
    private ImageLoader imageLoader=ImageLoader.getInstance();

    public HotSaleAdapter2(Context context, List<Data> goods){
	this.context = context;
	this.goods = goods;
    }

    @Override
    public int getCount(){
	// A null list counts as empty, so the grid requests no cells.
	return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position){
	return goods.get(position);
    }

    @Override
    public long getItemId(int position){
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
	HotSaleViewHolder holder;
	if(convertView == null){
	    holder = new HotSaleViewHolder();
	    convertView = LayoutInflater.from(context).inflate(R.layout.pay_success_grid_item, null);
	    holder.nameText = (TextView) convertView.findViewById(R.id.pay_good_name);
	    holder.imageView = (ImageView) convertView.findViewById(R.id.pay_good_image);
	    holder.originalPriceText = (TextView) convertView.findViewById(R.id.pay_good_big_price);
	    holder.priceText = (TextView) convertView.findViewById(R.id.pay_good_price);
	    //插入删除线
	    holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    convertView.setTag(holder);
	} else{
	    holder = (HotSaleViewHolder) convertView.getTag();
	}
	
	// A promote price of 0 means there is no promotion, so the market price is shown as the
	// current price. For example, promote 0 with market 99.0 gives 现价:¥99.0, while promote 79.0
	// gives 现价:¥79.0.
	if(goods.get(position).getPromotePrice()==0){
	    holder.priceText.setText("现价:¥"+String.valueOf(goods.get(position).getMarketPrice()));
	}else{
	    holder.priceText.setText("现价:¥"+String.valueOf(goods.get(position).getPromotePrice()));
	}
	holder.nameText.setText(goods.get(position).getGoodsName());
	holder.originalPriceText.setText("原价:¥"+String.valueOf(goods.get(position).getMarketPrice()));
	// The default drawable is set first, so a recycled cell drops the previous item's picture
	// until display replaces it with this item's thumbnail.
	holder.imageView.setImageResource(R.drawable.default_bg_220_220);
	imageLoader.display(holder.imageView,goods.get(position).getGoodsThumb());
	
	return convertView;
    }

    class HotSaleViewHolder{
	private TextView nameText;
	private ImageView imageView;
	private TextView priceText;
	private TextView originalPriceText;
    }

}
