/*
 * Raw-material cart. presenter.getMaterialCart loads the cart, and setMaterialCart puts the whole
 * list into a MaterialCarAdapter. Adapter callbacks keep the total price, the select-all box and
 * the submit button's enabled look in step with what is chosen. Quantity changes go to the server
 * through addToCar. Deletes go through presenter.remove and leave the list only when handleSuucess
 * reports "remove". Submit opens MaterialDoneOrderActivity with the merchant and the chosen items
 * under request code 10, and a RESULT_OK return reloads the cart.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialCarAdapter;
import com.dw.localstoremerchant.bean.MaterialCarBean;
import com.dw.localstoremerchant.bean.MaterialCarParentBean;
import com.dw.localstoremerchant.presenter.MaterialCartCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * 原料购物车
 */
public class MaterialCartActivity extends BaseMvpActivity<MaterialCartCollection.View, MaterialCartCollection.Presenter>
        implements MaterialCartCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.car_checkBox_chooseAll)
    CheckBox checkBoxChooseAll;
    @BindView(R.id.car_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.car_btn_submit)
    TextView btnSubmit;
    private MaterialCarAdapter adapter;
    /**
     * Last cart response, kept so submit can pass its merchant; it is null until the first load.
     */
    private MaterialCarParentBean carParentBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Submit starts grey and unclickable until checkChange finds at least one chosen item.
        btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGary));
        btnSubmit.setClickable(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 0.6dp divider in the background colour between rows, with insets of 16dp and 0 on
        // its two sides.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, .6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new MaterialCarAdapter(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_goods, "您尚未添加商品至购物车"));
        presenter.getMaterialCart();
    }

    @Override
    protected void initListener() {
        adapter.setOnCarChangedListener(new MaterialCarAdapter.OnCarChangedListener() {
            @Override
            public void numberChange(MaterialCarBean carBean, int number) {
                // The total comes from the adapter and is shown after a fullwidth yen sign. The
                // bean's current quantity is then sent as a string to update the server cart.
                tvTotalPrice.setText("\uffe5" + HUtil.double2String(adapter.getTotalPrice()));
                presenter.addToCar(carBean.getMaterial_id(), carBean.getQuantity() + "", carBean.getVariant_id());
            }

            @Override
            public void checkChange() {
                tvTotalPrice.setText("\uffe5" + HUtil.double2String(adapter.getTotalPrice()));
                // The select-all box follows the adapter's state. No chosen items means grey and
                // not clickable; one or more means accent colour and clickable.
                checkBoxChooseAll.setChecked(adapter.isChooseAll());
                if (adapter.getChooseGoods().size() <= 0) {
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGary));
                    btnSubmit.setClickable(false);
                } else {
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
                    btnSubmit.setClickable(true);
                }
            }
        });
        adapter.setOnDeleteClickListener(new MaterialCarAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(MaterialCarBean carBean) {
                // The row is removed only after the presenter reports success through
                // handleSuucess.
                presenter.remove(carBean);
            }
        });
        checkBoxChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener is used, not a checked-change listener, so the setChecked call
                // in checkChange does not start chooseAll or clearChoose again.
                if (checkBoxChooseAll.isChecked()) {
                    adapter.chooseAll();
                } else {
                    adapter.clearChoose();
                }
            }
        });
        // 刷新
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMaterialCart();
            }
        });
    }


    @OnClick(R.id.car_btn_submit)
    public void onViewClicked() {
        // Before the first cart response carParentBean is null, so submit does nothing. Request
        // code 10 is checked in onActivityResult.
        if (carParentBean != null) {
            MaterialDoneOrderActivity.start(activity, carParentBean.getMerchant(), adapter.getChooseGoods(), 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 10) {
            // After an order is placed the cart is fetched again, so the list shows what the
            // server now holds.
            presenter.getMaterialCart();
        }
    }

    @Override
    public MaterialCartCollection.Presenter initPresenter() {
        return new MaterialCartCollection.Presenter();
    }

    @Override
    public void setMaterialCart(MaterialCarParentBean data) {
        this.carParentBean = data;
        isFirst = false;
        // Each load or refresh replaces the whole list instead of appending.
        adapter.clear();
        adapter.addAll(carParentBean.getList());
    }

    @Override
    public void handleSuucess(MaterialCarBean data, String type) {
        // Only the "remove" result changes the list, and a null bean is ignored.
        if (type.equals("remove")) {
            if (data != null) {
                adapter.remove(data);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
