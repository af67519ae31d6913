/*
 * Offers a keyword search box and a fixed list of goods categories. A search trims the input and
 * opens SearchResultActivity with the keyword under the "goodstr" extra. Category rows go to
 * SearchFilterItemClickListener. Categories are built in onCreate before the views, so the list is
 * already filled when the adapter receives it.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CategoryThemeAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.newEntry.GoodCategoryTheme;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must equal the key that SearchResultActivity reads, or the result screen gets no keyword.
     */
    private static final String GOODS_KEY = "goodstr";
    private AutoCompleteTextView goodsInput;
    private TextView searchButton;
    private String keyword;
    private ListView categoryList;
    /**
     * Used only as a factory; each call returns entries that are appended to categories in the
     * order shown.
     */
    GoodCategoryTheme categoryTheme = new GoodCategoryTheme();
    List<GoodCategoryTheme> categories = new ArrayList<GoodCategoryTheme>();
    private CategoryThemeAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        customCommonActionBar("搜索筛选");
        initCategories();
        initViews();
    }

    private void initCategories() {
        // Each call passes an icon, a title, a subtitle of sub-categories and a trailing number.
        categories.addAll(categoryTheme.getGoodCategoryTheme(R.drawable.mall_classification_sex2_1, "双人情趣", "情趣润滑/SM/清洗消毒/拉拉百合", 1));
        categories.addAll(categoryTheme.getGoodCategoryTheme(R.drawable.mall_classification_vibrator2_1, "女性玩具", "振动棒/跳蛋/仿真阳具/丰乳缩阴", 24));
        categories.addAll(categoryTheme.getGoodCategoryTheme(R.drawable.mall_classification_plane_cup2_1, "男性玩具", "飞机杯/延时喷剂/充气娃娃/助勃增大", 50));
        categories.addAll(categoryTheme.getGoodCategoryTheme(R.drawable.mall_classification_contraception2_1, "避孕安全", "超薄/螺纹/延时/验孕安全", 61));
        categories.addAll(categoryTheme.getGoodCategoryTheme(R.drawable.mall_classification_derwear2_1, "情趣内衣", "三点式/性感睡衣/情趣制服/男士内衣", 69));
    }

    private void initViews() {
        goodsInput = (AutoCompleteTextView) findViewById(R.id.goods_input);
        searchButton = (TextView) findViewById(R.id.goods_search_button);
        View footview = LayoutInflater.from(this).inflate(R.layout.good_category_list_item_footer, null);
        categoryList = (ListView) findViewById(R.id.goods_category_list);
        // On older Android versions ListView requires footers to be added before setAdapter, so
        // this order matters.
        categoryList.addFooterView(footview);
        categoryAdapter = new CategoryThemeAdapter(this, categories, categoryList);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new SearchFilterItemClickListener(this));
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_search_button:
                search();
                break;
            default:
                break;
        }
    }

    public void search() {
        // Whitespace-only input trims to empty and is ignored, so no result screen opens.
        keyword = goodsInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra(GOODS_KEY, keyword);
            startActivity(intent);
        }
    }
}
