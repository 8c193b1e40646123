/*
 * Fragment with no behaviour of its own: it only gives BaseFragment the view_easyrecyclerview
 * layout, and its data, view and listener setup are empty.
 */
package com.dw.localstoremerchant.ui.home.comment;

import com.dw.localstoremerchant.R;
import com.loper7.base.ui.BaseFragment;

public class CouponListFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
