/*
 * Switches between the delivery and shop-pickup order screens with a radio group and marks the
 * hidden one with a dot when it has orders. Each screen is an OrderFragment that is created
 * lazily, then hidden and shown instead of being replaced. This fragment registers itself as their
 * CountInterface, so the totals they report arrive in setCount, and setPoint redraws the dots from
 * those totals and position.
 */
package com.dw.localstoremerchant.ui.order;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.loper7.base.ui.BaseFragment;

public class OutOrderFragment extends BaseFragment implements OrderFragment.CountInterface{


    @BindView(R.id.rb_order)
    RadioGroup rbOrder;
    @BindView(R.id.view_dot_songhuo)
    View viewDotSonghuo;
    @BindView(R.id.view_dot_daodian)
    View viewDotDaodian;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;

    /**
     * Stay null until first shown; curFragment always points at the one currently visible.
     */
    OrderFragment sendFragment;
    OrderFragment shopFragment;
    /**
     * 0 is the delivery screen and 1 is shop pickup; setPoint reads it to decide which dot may
     * appear.
     */
    int position;
    OrderFragment curFragment;

    /**
     * Latest totals from setCount, 0 until the first report.
     */
    int sendCount;
    int shopCount;

    @Override
    protected int getLayout() {
        return R.layout.fragment_out_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Showing the delivery screen first also sets curFragment, which the hide() calls for
        // position 1 depend on.
        showFragment(0);
    }

    @Override
    protected void initListener() {
        rbOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_send:
                        position = 0;
                        setPoint();
                        showFragment(0);
                        break;
                    case R.id.rb_shop:
                        position = 1;
                        setPoint();
                        showFragment(1);
                        break;
                }
            }
        });
    }

    public void showFragment(int position) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        switch (position) {
            case 0:
                // The first delivery add has nothing to hide, because it only happens from
                // initView before any other screen exists.
                if (sendFragment == null) {
                    sendFragment = OrderFragment.newInstance(1);
                    sendFragment.setCountInterface(this);
                    ft.add(R.id.content_layout, sendFragment, "");
                } else {
                    ft.hide(curFragment).show(sendFragment);
                }
                curFragment = sendFragment;
                break;
            case 1:
                if (shopFragment == null) {
                    shopFragment = OrderFragment.newInstance(2);
                    shopFragment.setCountInterface(this);
                    // The first shop add hides the delivery screen already shown, then adds the
                    // new one alongside it.
                    ft.hide(curFragment).add(R.id.content_layout, shopFragment, "");
                } else {
                    ft.hide(curFragment).show(shopFragment);
                }
                curFragment = shopFragment;
                break;
        }

        ft.commit();


    }


    // Shows a dot on the unselected tab when it has orders
    public void setPoint() {
        // Both dots are cleared first, so at most one is visible. Example: position 0 with
        // shopCount 3 shows only the shop-pickup dot.
        viewDotSonghuo.setVisibility(View.INVISIBLE);
        viewDotDaodian.setVisibility(View.INVISIBLE);
        if (position == 1 && sendCount > 0) {
            viewDotSonghuo.setVisibility(View.VISIBLE);
        }
        if (position == 0 && shopCount > 0) {
            viewDotDaodian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCount(OrderParentBean.OperateBean data) {
        // Both totals come from the same bean, so whichever OrderFragment reports, both dots are
        // refreshed.
        sendCount = data.getDelAllNumber();
        shopCount = data.getStoreAllNumber();
        setPoint();
    }
}
