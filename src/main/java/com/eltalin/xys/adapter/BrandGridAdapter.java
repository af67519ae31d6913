/*
 * Fills a header grid with brand goods, each cell showing an image, name, price and sales count
 * from the BrandData list passed in. Cells are recycled through a view holder stored in the view's
 * tag. Images load through the shared ImageLoader, with the grid passed along on each call.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.BrandDetailResult.BrandData;
import com.eltalin.xys.view.HeaderGridView;

import java.util.List;

import app.image.ImageLoader;

public class BrandGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BrandData> brands;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Passed to every image load as the container the cells belong to.
     */
    private HeaderGridView grid;

    public BrandGridAdapter(Context con, List<BrandData> brands, HeaderGridView grid) {
        this.inflater = LayoutInflater.from(con);
        this.brands = brands;
        this.grid = grid;
    }

    @Override
    public int getCount() {
        // The list must not be null when the grid asks for its count.
        return brands.size();
    }

    /**
     * Typed accessor used by getItem and getView, so callers get a BrandData without casting.
     */
    public BrandData getBrand(int position) {
        return brands.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder vh = null;
        if (convertView == null) {
            vh = new BrandViewHolder();
            convertView = inflater.inflate(R.layout.item_youth, null);

            vh.image = (ImageView) convertView.findViewById(R.id.youth_image);
            vh.brandText = (TextView) convertView.findViewById(R.id.youth_good_brand);
            vh.priceText = (TextView) convertView.findViewById(R.id.youth_good_price);
            vh.salesText = (TextView) convertView.findViewById(R.id.youth_good_sale_count);

            convertView.setTag(vh);
        } else {
            vh = (BrandViewHolder) convertView.getTag();
        }
        BrandData entity = getBrand(position);
        if (entity != null) {
            vh.brandText.setText(entity.getGoodsName());
            // The yuan sign is placed before the price, so a price of 99 shows as "¥99".
            vh.priceText.setText("¥"+entity.getShopPrice());
            vh.salesText.setText(String.valueOf(entity.getSalesNumber()));
            // The placeholder goes in before the asynchronous load so a recycled cell does not
            // show the previous goods image.
            vh.image.setImageResource(R.drawable.default_bg_220_220);
            imageLoader.display(vh.image, entity.getGoodsImg(),grid);
        }
        return convertView;
    }

    private static class BrandViewHolder {
        ImageView image;
        TextView brandText;
        TextView priceText;
        TextView salesText;
    }
}
