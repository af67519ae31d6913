/*
 * Shows limited-time goods in a grid, each cell with a thumbnail, name, promotional price and a
 * struck-through market price. Views are recycled through a holder kept in the view tag. The
 * strike-through style is applied once when a cell is inflated and stays on the reused TextView.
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

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.BuyLimitResult.BuyData;

import java.util.List;

import app.image.ImageLoader;

public class BuyLimitAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BuyData> buyItems;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public BuyLimitAdapter(Context con, List<BuyData> items) {
        this.inflater = LayoutInflater.from(con);
        this.buyItems = items;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, or this throws.
        return buyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return buyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuyLimitViewHolder vh = null;
        if (convertView == null) {
            vh = new BuyLimitViewHolder();
            convertView = inflater.inflate(R.layout.buy_griditem, null);
            vh.thumb = (ImageView) convertView.findViewById(R.id.goods_thumb);
            vh.nameText = (TextView) convertView.findViewById(R.id.goods_name);
            vh.promotePriceText = (TextView) convertView.findViewById(R.id.promote_price);
            vh.marketPriceText = (TextView) convertView.findViewById(R.id.buy_market_price);
            // Done at inflation only, because the paint belongs to this TextView and keeps the
            // flag when the cell is reused for another item.
            vh.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(vh);
        } else {
            vh = (BuyLimitViewHolder) convertView.getTag();
        }
        BuyData item = buyItems.get(position);
        if (item != null) {
            // Resetting to the placeholder first means a recycled cell shows the default picture
            // until the new thumbnail arrives.
            vh.thumb.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(vh.thumb, item.getGoodsThumb());
            vh.nameText.setText(item.getGoodsName());
            // Here the currency sign comes after the number, so 12.5 shows as "12.5¥", unlike the
            // prefix form in BrandGridAdapter.
            vh.promotePriceText.setText(String.valueOf(item.getPromotePrice())+"¥");
            vh.marketPriceText.setText(String.valueOf(item.getMarketPrice())+"¥");
        }
        return convertView;
    }

    private static class BuyLimitViewHolder {
        private ImageView thumb;
        private TextView nameText;
        private TextView marketPriceText;
        private TextView promotePriceText;
    }
}
