/*
 * Hosts two swipeable pages, the invitation code and the invited people, under a tab bar.
 * initViews wires the back button, builds the pager first and then binds the tab bar to it with
 * two tab views. The pager adapter creates each page by reflection from pageClasses, so that array
 * sets both the page count and the page order.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.circle.InvitationCodeFragment;
import com.eltalin.xys.controller.circle.InvitationPeopleFragment;
import com.eltalin.xys.view.ViewPagerTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请: invitation code and invited people pages.
 */
public class MyInvitationActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ViewPagerTab tabBar;
    private List<TextView> tabViews;
    private InvitationPagerAdapter pagerAdapter;

    private TextView backView;

    /**
     * The order here is the page order and matches tabViews: index 0 is the code page and index 1
     * the people page. Each class needs a public no-argument constructor for newInstance.
     */
    private Class[] pageClasses = new Class[]{
            InvitationCodeFragment.class,
            InvitationPeopleFragment.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        initViews();
    }

    /**
     * 对页面进行初始化.
     */
    private void initViews() {
        backView = (TextView) findViewById(R.id.back_myinvitation);
        backView.setOnClickListener(this);
        // Must run before bind, which uses viewPager.
        initPager();
        tabViews = new ArrayList<>();
        tabViews.add((TextView) findViewById(R.id.myinvitatecode));
        tabViews.add((TextView) findViewById(R.id.myinvitation_person));

        tabBar = (ViewPagerTab)findViewById(R.id.myinvitation_tab);
        // The two tab views are given in the same order as pageClasses.
        tabBar.bind(viewPager, tabViews);
    }

    /**
     * Initializes pager and page adapter.
     */
    private void initPager() {
        // Uses the support fragment manager, which the support FragmentPagerAdapter requires.
        pagerAdapter = new InvitationPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.myinvitation_viewpager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_myinvitation:
                finish();
                break;
        }
    }

    private class InvitationPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public InvitationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Creates the page fragment for the given position.
        @Override
        public Fragment getItem(int position) {
            try {
                // Position 1, for example, gives a new InvitationPeopleFragment; if construction
                // throws, the stack trace is printed and null is returned.
                return (Fragment)pageClasses[position].newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Number of pages.
        @Override
        public int getCount() {
            // Always 2, one page per entry in pageClasses.
            return pageClasses.length;
        }
    }
}
