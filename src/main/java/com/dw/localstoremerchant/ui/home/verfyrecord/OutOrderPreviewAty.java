/*
 * Shows an order that was looked up by its verification code so the merchant can confirm it before
 * it is written off. The caller passes the order as a JSON string under "data" and the code under
 * "code". initData reads both; initView parses the JSON and fills the goods list, amounts, status
 * and extra fee rows. Pressing submit sends the parsed order id to the presenter. Its verfyBack
 * callback then sets RESULT_OK, closes this screen and opens the success screen with the same
 * code.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.OrderGoodsAdapter;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.presenter.VerfyCollection;
import com.dw.localstoremerchant.widget.CircleRoundImage;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * 订单核销前的订单信息预览
 */
public class OutOrderPreviewAty extends BaseMvpActivity<VerfyCollection.VerfyResultView, VerfyCollection.VerfrResultPresenter> implements VerfyCollection.VerfyResultView {

    @BindView(R.id.comm_back_lable)
    ImageView commBackLable;
    @BindView(R.id.comm_title)
    TextView commTitle;
    @BindView(R.id.common_title_root)
    RelativeLayout commonTitleRoot;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.z_prices)
    TextView zPrices;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.line_cancel)
    LinearLayout lineCancel;
    @BindView(R.id.tv_paying_amount)
    TextView tvPayingAmount;
    @BindView(R.id.acod_ll8)
    RelativeLayout acodLl8;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.textView100)
    TextView textView100;
    @BindView(R.id.imageView21)
    CircleRoundImage imageView21;
    @BindView(R.id.textView105)
    TextView textView105;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.acod_ll)
    LinearLayout acodLl;
    /**
     * Holds the goods rows; it is created in initView before the parsed products are added to it.
     */
    OrderGoodsAdapter adapter;
    String dataStr;
    /**
     * Order id from the parsed JSON and the value that submit sends for verification; it stays
     * null when parsing yields no order.
     */
    String id;
    /**
     * Verification code that was scanned or typed; it is passed on unchanged to the success
     * screen.
     */
    String code;

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_out_preview;
    }

    @Override
    protected void initData() {
        // initView parses dataStr, so both extras must already be read before it runs.
        code = getIntent().getStringExtra("code");
        dataStr = getIntent().getStringExtra("data");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 0), 0));
        easyRecyclerView.setAdapter(adapter = new OrderGoodsAdapter(getApplicationContext()));


        // Gson maps the JSON built by the list screen back into the bean. A null result leaves
        // every view at its layout default and id at null.
        OrderDetailBean data = new Gson().fromJson(dataStr, OrderDetailBean.class);

        if (data != null) {
            id = data.getId();
            adapter.addAll(data.getProduct());
            tvPayingAmount.setText("实付：￥" + data.getReality_amount());
            zPrices.setText("总计：￥" + data.getTotal_amount());
            tvOrderSn.setText(data.getCode());
            tvAddTime.setText(data.getAddtime());
            tvPayType.setText(data.getPay_type_str());
            tvStep.setText(data.getStatus_str());
            // Status "3" is the only value that shows the cancel bar; any other status hides it.
            if (data.getStatus().equals("3")) {
                lineCancel.setVisibility(View.VISIBLE);
            } else {
                lineCancel.setVisibility(View.GONE);
            }
            // The avatar is loaded only when a portrait string is present; otherwise the view
            // keeps whatever it shows by default.
            if (!TextUtils.isEmpty(data.getPortrait())) {
                ImageLoad.load(this, imageView21, data.getPortrait());
            }
            if (data.getParam() != null && data.getParam().size() > 0) {
                llCut.setVisibility(View.VISIBLE);
                // Clearing first stops rows from piling up if this block runs again. Each param
                // then gets one inflated keyword/money row, so two params give two rows in list
                // order.
                acodLl.removeAllViews();
                for (int i = 0; i < data.getParam().size(); i++) {
                    View view = LayoutInflater.from(OutOrderPreviewAty.this).inflate(R.layout.view_params, null);
                    TextView vpKeyword = (TextView) view.findViewById(R.id.vp_keyword);
                    TextView vpValue = (TextView) view.findViewById(R.id.vp_value);

                    vpKeyword.setText(data.getParam().get(i).getKeyword());
                    vpValue.setText(data.getParam().get(i).getMoney());
                    acodLl.addView(view);
                }
            } else {
                llCut.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.comm_back_lable, R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and cancel both leave the screen without verifying anything.
            case R.id.comm_back_lable:
                backHelper.backward();
                break;
            case R.id.tv_cancel:
                backHelper.backward();
                break;
            case R.id.tv_submit:
                // Sends the order id taken from the parsed data; the screen only moves on when
                // verfyBack is called.
                presenter.verfyOrder(id);
                break;
        }
    }

    @Override
    public VerfyCollection.VerfrResultPresenter initPresenter() {
        return new VerfyCollection.VerfrResultPresenter();
    }

    @Override
    public void verfyBack() {
        // RESULT_OK makes the list screen, which started this one with VERFY_SURE, reload its
        // first page. Finishing before forwarding means this preview is not returned to from the
        // success screen.
        setResult(RESULT_OK);
        finish();
        Intent intent = new Intent(this, VerfySuccessAty.class);
        intent.putExtra("code", code);
        backHelper.forward(intent);
    }
}
