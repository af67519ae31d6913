/*
 * Binds a list of goods to rows that show a thumbnail, name, attribute text, price and quantity.
 * The order adapters create one per order row and set it on that row's nested ListView. Views are
 * cached in a GoodsHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder.Goods;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    /**
     * Held by reference and read on each call. The list must be non-null, because getCount calls
     * size() on it directly.
     */
    private List<Goods> goods;

    private LayoutInflater inflater;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    public GoodsAdapter(Context context, List<Goods> goods) {
        super();
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    public Goods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers identify goods by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder = null;
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.list_order_item_list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.purchase_good_image);
            holder.name = (TextView) convertView.findViewById(R.id.purchase_good_name);
            holder.color = (TextView) convertView.findViewById(R.id.purchase_good_color);
            holder.price = (TextView) convertView.findViewById(R.id.list_goods_confirm_price);
            holder.number = (TextView) convertView.findViewById(R.id.list_goods_confirm_num);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        Goods good = getGoods(position);
        // A null entry skips binding and leaves whatever the recycled row last showed.
        if (good != null) {
            imageLoader.display(holder.image, good.getGoodsThumb());
            holder.name.setText(good.getGoodsName());
            holder.color.setText(good.getGoodsAttr());
            // A price of 12.5 and a quantity of 2 render as "¥12.5" and "×2".
            holder.price.setText("¥" + good.getPrice());
            holder.number.setText("×"+good.getNum());
        }
        return convertView;
    }

    private static class GoodsHolder {
        private ImageView image;
        private TextView name;
        private TextView color;
        private TextView price;
        private TextView number;
    }
}
