/*
 * Hosts the merchant's main screen: a non-swiping view pager whose pages are driven by a
 * customized bottom navigation bar. initData builds the fragment list from the merchant type, and
 * initView assumes that list already exists when it creates the adapter and ties the pager to the
 * bar. Merchant type 1 gets an extra order page between home and settings, while type 2 has
 * navigation item 1 hidden. A badge on item 1 shows "new" once bindStore receives a store with
 * outstanding orders, and tab selection refreshes it from the stored store.
 */
package com.dw.localstoremerchant.ui;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.UpdateManager;
import com.dw.localstoremerchant.adapter.VpAdapter;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.ui.home.HomeFragment;
import com.dw.localstoremerchant.ui.order.OutOrderFragment;
import com.dw.localstoremerchant.ui.setting.SettingFragment;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.widget.BottomNavigationViewEx;
import com.loper7.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.main_bottomNavigationView)
    BottomNavigationViewEx bottomNavigationView;


    private VpAdapter adapter;
    private List<Fragment> fragments;
    private HomeFragment homeFragment;
    private OutOrderFragment outOrderFragment;
    private SettingFragment settingFragment;

    private QBadgeView badgeOrder;
    private StoreInfoBean store;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
    }

    @Override
    protected void initData() {
        // The push alias comes from the current login's jpush code, so a logged-in user must exist
        // before this screen opens.
        JPushInterface.setAlias(this, 0, LoginManager.getInstance().getLogin().getJpush_code());
        // Only merchant type 1 gets the middle order page. Any other type ends up with two pages,
        // home and settings.
        fragments = new ArrayList<>(3);
        fragments.add(new HomeFragment());

        if (LoginManager.getInstance().getMerchantType() == 1) {
            fragments.add(new OutOrderFragment());
        }

        fragments.add(new SettingFragment());

    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        // A null tint list makes the items show their icon drawables' own colours instead of a
        // tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.enableItemShiftingMode(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.setIconSize(20, 20);
        bottomNavigationView.setItemHeight(BottomNavigationViewEx.dp2px(this, 52));
        bottomNavigationView.setIconsMarginTop(BottomNavigationViewEx.dp2px(this, 10));
        // Scrolling is turned off so pages change only through the bottom bar.
        viewPager.setCanScroll(false);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        bottomNavigationView.setupWithViewPager(viewPager);
        // The badge is bound to item 1 whatever the merchant type, so for type 2 it sits on a
        // hidden item.
        badgeOrder = new QBadgeView(context);
        badgeOrder.bindTarget(bottomNavigationView.getBottomNavigationItemView(1))
                .setShowShadow(false)
                .setBadgeTextSize(6, true)
                .setGravityOffset(34, 2, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        UpdateManager.getInstance().startCheck();
        // For type 2 the container of item 1 is hidden, and the item's position is then set to 1.
        if (LoginManager.getInstance().getMerchantType() == 2) {
            ((View) bottomNavigationView.getBottomNavigationItemView(1).getParent()).setVisibility(View.GONE);
            bottomNavigationView.getBottomNavigationItemView(1).setItemPosition(1);
        }
    }

    @Override
    protected void initListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Tabs are told apart by their menu title text, so renaming a title in the menu
                // changes which branch runs.
                if (item.getTitle().equals("订单")) {
                    // Returning false rejects the selection, so the order tab stays unselected
                    // until the auth check passes.
                    if (!LoginManager.getInstance().isAuthed(backHelper)) {
                        return false;
                    }
                    // Status bar icons turn dark on every tab except the one titled as home.
                    StatusBarHelper.setDarkStatusIcon(activity, !TextUtils.equals("首页", item.getTitle()));
                } else {
                    StatusBarHelper.setDarkStatusIcon(activity, !TextUtils.equals("首页", item.getTitle()));
                    // Re-applies the last stored store so the badge reflects it after a tab
                    // switch. If no store has been bound yet, this passes null and changes
                    // nothing.
                    bindStore(store);
                }
                return true;
            }
        });
    }

    /**
     * Keeps the store for later tab switches. It only ever sets the badge to "new" when the order
     * count is above zero. A later call with null or zero leaves an existing badge as it is.
     */
    public void bindStore(StoreInfoBean storeInfoBean) {
        this.store = storeInfoBean;
        if (store != null && store.getOperation_order_number() > 0) {
            badgeOrder.setBadgeText("new");
        }
    }


}
