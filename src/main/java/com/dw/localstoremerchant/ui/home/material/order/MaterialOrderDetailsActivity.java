/*
 * Shows one material order, loaded by the id passed in the Intent, and offers the actions allowed
 * for its numeric status. initView asks the presenter for the details. The presenter answers
 * through setOrderDetails, which fills the views and picks the buttons, through setOrderPay, which
 * opens PayActivity, and through handleSuccess after a cancel or delete. The buttons and their
 * click handling both branch on the same status codes: 1 allows cancel and pay, 5 and 7 allow
 * delete. details stays null until the first answer arrives.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialOrderAdapter;
import com.dw.localstoremerchant.bean.MaterialOrderDetailsBean;
import com.dw.localstoremerchant.bean.MaterialOrderListBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.dw.localstoremerchant.presenter.MaterialOrderCollection;
import com.dw.localstoremerchant.ui.home.material.PayActivity;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.widget.MyListView;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * @title 物料订单详情
 */
public class MaterialOrderDetailsActivity extends BaseMvpActivity<MaterialOrderCollection.View, MaterialOrderCollection.Presenter> implements MaterialOrderCollection.View {

    @BindView(R.id.materialOrder_tv_no)
    TextView tvNo;
    @BindView(R.id.materialOrder_tv_status)
    TextView tvStatus;
    @BindView(R.id.materialOrder_listView_goods)
    MyListView listViewGoods;
    @BindView(R.id.tv_userInfo)
    TextView tvUserInfo;
    @BindView(R.id.tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.materialOrder_tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.materialOrder_tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.linear_parent)
    LinearLayout linearParent;
    /**
     * Row adapter for the goods list, created in initView and refilled on each details load.
     */
    MaterialOrderAdapter.MaterialGoodsAdapter adapter;

    /**
     * Order id from the "id" extra; it is reused for every reload of the details.
     */
    private String id;
    /**
     * Last loaded order; the click handler reads it, so clicks depend on at least one successful
     * load.
     */
    private MaterialOrderDetailsBean details;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_materia_order_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        listViewGoods.setAdapter(adapter = new MaterialOrderAdapter.MaterialGoodsAdapter(context));
        listViewGoods.setFocusable(false);
        // The content stays hidden until setOrderDetails has data to show.
        linearParent.setVisibility(View.GONE);
        presenter.getOrderDetails(id);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_totalPrice, R.id.materialOrder_tv_btn1, R.id.materialOrder_tv_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.materialOrder_tv_btn1:
                // Integer.parseInt throws NumberFormatException when the status is not numeric.
                // Status 1 cancels and 5 or 7 deletes, matching the labels that setOrderDetails
                // gives this button.
                switch (Integer.parseInt(details.getStatus())) {
                    case 1:
                        // 取消
                        HSelector.choose(context, "您确认要取消该订单吗？", new HSelector.DialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                // The confirm dialog only calls the presenter after the user
                                // agrees; the result comes back through handleSuccess.
                                presenter.cancelOrder(details.getId());
                            }
                        });
                        break;
                    case 5:
                    case 7:
                        // 删除
                        HSelector.choose(context, "您确认要删除该订单吗？", new HSelector.DialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                presenter.removeOrder(details.getId());
                            }
                        });
                        break;

                }
                break;
            case R.id.materialOrder_tv_btn2:
                // The second button only acts in status 1, when it is labelled "支付". It fetches
                // pay info by the order code, not the id, and the answer arrives in setOrderPay.
                switch (Integer.parseInt(details.getStatus())) {
                    case 1:
                        // 支付
                        presenter.getOrderPayInfo(details.getCode());
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10 is the one used to open PayActivity in setOrderPay; result 1 from it reloads
        // the order so the new status shows.
        if (requestCode == 10 && resultCode == 1) {
            presenter.getOrderDetails(id);
        }

    }

    @Override
    public MaterialOrderCollection.Presenter initPresenter() {
        return new MaterialOrderCollection.Presenter();
    }

    @Override
    public void setOrderList(MaterialOrderListBean data) {

    }

    @Override
    public void setOrderDetails(MaterialOrderDetailsBean data) {
        // isFirst comes from the base class; clearing it marks that data has been shown at least
        // once.
        isFirst = false;
        this.details = data;
        tvNo.setText("订单号：" + details.getCode());
        tvStatus.setText(details.getStatus_name());
        tvUserInfo.setText(details.getContacts() + "\t\t" + details.getMobile());
        tvUserAddress.setText(details.getAddress());
        tvTotalPrice.setText("总计：￥" + details.getReality_amount());

        // Clearing first makes a reload replace the goods rows instead of adding them twice.
        adapter.clear();
        adapter.addAll(details.getProduct());
        linearParent.setVisibility(View.VISIBLE);

        // The status picks the buttons. For example, status "5" shows only the first button,
        // labelled "删除"; status "2" and any unlisted code hide both.
        switch (Integer.parseInt(details.getStatus())) {
            case 1:
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("取消");
                tvBtn2.setText("支付");
                break;
            case 2:
                tvBtn1.setVisibility(View.GONE);
                tvBtn2.setVisibility(View.GONE);
                break;
            case 5:
            case 7:
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setText("删除");
                break;
            default:
                tvBtn1.setVisibility(View.GONE);
                tvBtn2.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void setOrderPay(MaterialPayBean data) {
        // The pay info goes to PayActivity, opened with request code 10 so onActivityResult
        // reloads this order.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("payInfo", data);
        backHelper.forward(intent, 10);
    }

    @Override
    public void handleSuccess(String type) {
        // After "remove" the order no longer exists, so RESULT_OK goes back to the list screen,
        // which reloads on that result. Any other success type, such as a cancel, reloads the
        // details here.
        if (TextUtils.equals("remove", type)) {
            setResult(Activity.RESULT_OK);
            backHelper.backward();
        } else {
            presenter.getOrderDetails(id);
        }
    }
}
