/*
 * Hosts an order list screen with five tab labels over one fragment container, where each tab is
 * served by a cached MyOrderFragment told its tab index. The starting tab arrives through the
 * "wait" extra that start() sets, and initTabFromIntent attaches the first fragment. Later label
 * clicks, or the fragment's OnTabChangeListener callback, recolor the labels and replace the
 * container contents with a back-stack entry. onBackPressed finds which cached fragment is showing
 * after the pop and restores currentTab and the label colors to match.
 */
package com.eltalin.xys.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.circle.MyOrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.litepal.util.LogUtil;

public class MyOrderActivity extends BaseFragmentActivity implements View.OnClickListener,MyOrderFragment.OnTabChangeListener{

    private TextView allTab,payTab,receiveTab,commentTab,deliverTab;
    private ImageButton eyeButton;
    private TextView  callServiceView;
    private ImageView backIcon;

    /**
     * Both are resolved once in initViews; in every branch that colors tabs, the active label gets
     * normalColor and the other four get selectedColor.
     */
    private int selectedColor, normalColor;
    /**
     * Read from UserConfig at startup and only used to set the eye button's selected state;
     * nothing in this class changes it afterward.
     */
    private boolean hideAmount;

    /**
     * Tab indices double as fragmentCache keys, fragmentClasses indices and the "wait" extra
     * value, so they must stay 0 to 4 to match the five-entry array.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_PAY = 1;
    public static final int TAB_DELIVER = 2;
    public static final int TAB_RECEIVE = 3;
    public static final int TAB_COMMENT = 4;

    /**
     * Every slot holds the same class, so tabs differ only through setTabIndex; getFragment
     * instantiates these with the no-argument constructor.
     */
    private Class[] fragmentClasses = {MyOrderFragment.class,MyOrderFragment.class,MyOrderFragment.class,MyOrderFragment.class,MyOrderFragment.class};
    /**
     * Keeps one fragment per tab index, so returning to a tab reuses its instance; the lint
     * suppression keeps a HashMap where a SparseArray is suggested.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer,MyOrderFragment> fragmentCache = new HashMap<Integer,MyOrderFragment>();
    private int currentTab = TAB_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);

        // initViews must run first, because highlightTab writes to the label views and to the
        // colors that initViews assigns.
        initViews();
        initTabFromIntent();
    }

    private void initTabFromIntent() {
        // -1 marks the extra as absent, as happens when the activity is started with a plain
        // intent instead of through start().
        currentTab = getIntent().getIntExtra("wait", -1);
        // With no extra, the "all" fragment is attached without recoloring, so the labels keep the
        // colors set in the layout.
        if(currentTab == -1) {
            showFragment(0);
        } else {
            // Coloring and attaching use the same index; for example, start(ctx, TAB_DELIVER)
            // yields 2, which paints deliverTab with normalColor and adds the fragment cached
            // under key 2.
            highlightTab(currentTab);
            showFragment(currentTab);
        }
    }

    /**
     * Paints the label for index with normalColor and the rest with selectedColor; only 1 to 4
     * have a branch, so any other value leaves the colors unchanged.
     */
    private void highlightTab(int index) {
        if(index == 1){
            allTab.setTextColor(selectedColor);
            payTab.setTextColor(normalColor);
            deliverTab.setTextColor(selectedColor);
            receiveTab.setTextColor(selectedColor);
            commentTab.setTextColor(selectedColor);
        } else if (index == 3){
            allTab.setTextColor(selectedColor);
            payTab.setTextColor(selectedColor);
            deliverTab.setTextColor(selectedColor);
            receiveTab.setTextColor(normalColor);
            commentTab.setTextColor(selectedColor);
        } else if (index == 4) {
            allTab.setTextColor(selectedColor);
            payTab.setTextColor(selectedColor);
            deliverTab.setTextColor(selectedColor);
            receiveTab.setTextColor(selectedColor);
            commentTab.setTextColor(normalColor);
        } else if (index == 2){
            allTab.setTextColor(selectedColor);
            payTab.setTextColor(selectedColor);
            deliverTab.setTextColor(normalColor);
            receiveTab.setTextColor(selectedColor);
            commentTab.setTextColor(selectedColor);
        }
    }

    /**
     * Binds the views, routes the five tab labels, the back icon and the service label to onClick,
     * and loads the two tab colors; the eye button gets no listener here.
     */
    private void initViews() {
        backIcon = (ImageView)findViewById(R.id.myorder_back);
        eyeButton = (ImageButton)findViewById(R.id.myorder_eye);
        allTab = (TextView)findViewById(R.id.order_all);
        payTab = (TextView)findViewById(R.id.order_pay);
        deliverTab = (TextView)findViewById(R.id.order_deliver);
        receiveTab = (TextView)findViewById(R.id.order_receive);
        commentTab = (TextView)findViewById(R.id.order_comment);
        callServiceView= (TextView)findViewById(R.id.myorder_call_service);

        allTab.setOnClickListener(this);
        deliverTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        callServiceView.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        selectedColor = getResources().getColor(R.color.color_global_4);
        normalColor = getResources().getColor(R.color.color_global_9);

        hideAmount = UserConfig.getInstance().isSwitchEye();
        eyeButton.setSelected(hideAmount);
    }

    /**
     * Does nothing for a null context; otherwise it passes index through the "wait" extra that
     * initTabFromIntent reads, so callers pass one of the TAB_ constants.
     */
    public static void start(Context context,int index){
        if(context != null){
            Intent intent = new Intent(context,MyOrderActivity.class);
            intent.putExtra("wait",index);
            context.startActivity(intent);
        }
    }

    /**
     * Adds only while the container is empty, so this is the first attachment, and it is kept off
     * the back stack as the base state that back presses return to. After recreation the restored
     * fragment already fills the container, so the add is skipped.
     */
    private void showFragment(int index) {
        MyOrderFragment fragment = getFragment(index);
        if(fragment != null && getSupportFragmentManager().findFragmentById(R.id.myorder_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.myorder_container, fragment).commit();
        }
    }

    /**
     * Returns the cached instance for index, creating and caching one by reflection on first use
     * and only logging reflection failures; in every path the tab index is then set on the
     * fragment.
     */
    private MyOrderFragment getFragment(int index) {
        MyOrderFragment fragment = fragmentCache.get(index);
        if(fragment == null) {
            try {
                fragment = (MyOrderFragment)fragmentClasses[index].newInstance();
                fragmentCache.put(index, fragment);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        fragment.setTabIndex(index);
        return fragment;
    }
    /**
     * Each replace is recorded on the back stack under the name "null", so every tab switch costs
     * one back press to undo.
     */
    private void replaceFragment(int index){
        MyOrderFragment fragment = getFragment(index);
        fragment.setTabIndex(index);
        getSupportFragmentManager().beginTransaction().replace(R.id.myorder_container,fragment).addToBackStack("null").commit();
    }

    /**
     * Each tab case recolors, sets currentTab, then replaces the fragment; the back icon finishes
     * directly without unwinding the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myorder_back:
                finish();
                break;
            case R.id.order_all:
                allTab.setTextColor(normalColor);
                payTab.setTextColor(selectedColor);
                deliverTab.setTextColor(selectedColor);
                receiveTab.setTextColor(selectedColor);
                commentTab.setTextColor(selectedColor);
                currentTab = TAB_ALL;
                replaceFragment(currentTab);
                break;
            case R.id.order_pay:
                allTab.setTextColor(selectedColor);
                payTab.setTextColor(normalColor);
                deliverTab.setTextColor(selectedColor);
                receiveTab.setTextColor(selectedColor);
                commentTab.setTextColor(selectedColor);
                currentTab = TAB_PAY;
                replaceFragment(currentTab);
                break;

            case R.id.order_deliver:
                allTab.setTextColor(selectedColor);
                payTab.setTextColor(selectedColor);
                deliverTab.setTextColor(normalColor);
                receiveTab.setTextColor(selectedColor);
                commentTab.setTextColor(selectedColor);
                currentTab = TAB_DELIVER;
                replaceFragment(currentTab);
                break;

            case R.id.order_receive:
                allTab.setTextColor(selectedColor);
                payTab.setTextColor(selectedColor);
                deliverTab.setTextColor(selectedColor);
                receiveTab.setTextColor(normalColor);
                commentTab.setTextColor(selectedColor);
                currentTab = TAB_RECEIVE;
                replaceFragment(currentTab);
                break;

            case R.id.order_comment:
                allTab.setTextColor(selectedColor);
                payTab.setTextColor(selectedColor);
                deliverTab.setTextColor(selectedColor);
                receiveTab.setTextColor(selectedColor);
                commentTab.setTextColor(normalColor);
                currentTab = TAB_COMMENT;
                replaceFragment(currentTab);
                break;

            case R.id.myorder_call_service:
                // ACTION_CALL places the call at once rather than opening the dialer, which
                // Android permits only when the app holds the CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-0000-00")));
                break;

        }
    }
    /**
     * Called by MyOrderFragment through OnTabChangeListener; it reuses highlightTab, so index 0
     * leaves the labels as they are, and it does not update currentTab.
     */
    @Override
    public void onTabSelected(int index) {
        highlightTab(index);
        replaceFragment(index);
    }

    @Override
    public void onBackPressed() {
        // In the support library the fragment pop happens immediately inside super, or the
        // activity finishes if the stack is empty, so the lookup below sees the fragment restored
        // by the pop.
        super.onBackPressed();
        Object shown = getSupportFragmentManager().findFragmentById(R.id.myorder_container);
        // Identity comparison maps the shown fragment back to its tab key. For example, after Pay
        // then Receive are clicked, one back press shows the Pay fragment, key 1, so currentTab
        // becomes 1 and payTab turns normalColor.
        for (Map.Entry<Integer,MyOrderFragment> entry : fragmentCache.entrySet()) {
            if (entry.getValue() == shown) {
                currentTab = entry.getKey();
                // The "all" tab is colored inline because highlightTab has no branch for 0.
                if (currentTab == TAB_ALL) {
                    allTab.setTextColor(normalColor);
                    payTab.setTextColor(selectedColor);
                    deliverTab.setTextColor(selectedColor);
                    receiveTab.setTextColor(selectedColor);
                    commentTab.setTextColor(selectedColor);
                } else {
                    highlightTab(currentTab);
                }
            }
        }
    }

}
