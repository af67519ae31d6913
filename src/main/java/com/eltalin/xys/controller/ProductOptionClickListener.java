/*
 * Handles a tap on a product option: marks it selected, redraws the list, and updates the shown
 * price.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.GoodDetailResult;

class ProductOptionClickListener implements AdapterView.OnItemClickListener {
    final ProductOptionActivity activity;

    ProductOptionClickListener(ProductOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is set before notifyDataSetChanged so the redraw shows the new choice.
        activity.optionAdapter.setSelectedPosition(position);
        activity.optionAdapter.notifyDataSetChanged();
        // Options without spec values leave extraPrice and the price text unchanged.
        if (activity.specValues.get(position) != null) {
            GoodDetailResult.GoodData.Specification.Values temp = activity.specValues.get(position);
            float compare = temp.getPrice();
            // Price is the base shopPrice plus the option's price, e.g. 20.0 plus 5.5 shows ¥25.5.
            activity.extraPrice = compare + activity.shopPrice;
            activity.nowPriceView.setText("¥" + String.valueOf(activity.extraPrice));
        }
    }
}
