/*
 * Shows two DynamicFragment pages in a ViewPager tied to two tab labels through ViewPagerTab.
 * DynamicPagerAdapter builds each page by reflection, calling the class's int constructor with the
 * page position, and takes its page count from fragmentClasses. Adding a page therefore means
 * adding a class entry and a matching label.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.circle.DynamicFragment;
import com.eltalin.xys.view.ViewPagerTab;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private List<TextView> tabViews;
    private ViewPagerTab tabBar;
    private DynamicPagerAdapter pagerAdapter;

    /**
     * One entry per page; each class needs a public int constructor, because getItem looks it up
     * with getConstructor(int.class).
     */
    private Class[] fragmentClasses = { DynamicFragment.class,DynamicFragment.class,};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);

        initViews();
        customCommonActionBar("我的动态");
    }
    private void initViews(){
        pagerAdapter = new DynamicPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager)findViewById(R.id.dynamiclist_viewpager);
        viewPager.setAdapter(pagerAdapter);

        tabViews = new ArrayList<TextView>();
        // Labels are listed in page order, text1 for position 0 and text2 for position 1.
        tabViews.add((TextView)findViewById(R.id.dynamic_tab_text1));
        tabViews.add((TextView) findViewById(R.id.dynamic_tab_text2));
        tabBar = (ViewPagerTab) findViewById(R.id.viewpager_tab);
        tabBar.bind(viewPager,tabViews);
    }
    @Override
    public void onClick(View v) {

    }

    private class DynamicPagerAdapter extends FragmentPagerAdapter{
        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
         * position; for example, position 1 yields new DynamicFragment(1). On a reflection failure
         * the stack trace is printed and null is returned.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment f = null;
            try {
                Constructor<? extends  Fragment >  constructor = fragmentClasses[i].getConstructor(int.class);
                f = constructor.newInstance(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return f;
        }

        /**
         * Two entries give two pages.
         */
        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }
}
