/*
 * Shows one order to the merchant and lets them act on it: the intent's "id" and "code" extras are
 * sent to the presenter's getDetail, and the presenter answers through the OrderView callbacks,
 * mainly setDetail, which fills every section and chooses the action button from the order status.
 * The action button's tag ties the render step to onViewClicked, where a confirm dialog starts
 * take, arrive or delete. takeBack and arriveBack reload the details, and deleteBack closes the
 * screen. The inherited isFirst flag, cleared by setDetail, decides whether loading and errors
 * fill the whole screen through loadingLayout or go to the base class. The title bar fades from
 * transparent to near-white as the content scrolls.
 */
package com.dw.localstoremerchant.ui.order;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.OutOrderGoodsAdapter;
import com.dw.localstoremerchant.adapter.OutOrderParamAdapter;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.dw.localstoremerchant.presenter.OrderCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.widget.CountdownTextView;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.widget.OrderEarningsView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

public class OrderDetailsActivity extends BaseMvpActivity<OrderCollection.OrderView, OrderCollection.OrderPresenter> implements OrderCollection.OrderView {
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_orderTips)
    TextView tvOrderTips;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recyclerView_discounts)
    RecyclerView recyclerViewDiscounts;
    @BindView(R.id.tv_userRemark)
    TextView tvUserRemark;
    @BindView(R.id.linear_userRemark)
    LinearLayout linearUserRemark;
    @BindView(R.id.tv_oosIf)
    TextView tvOosIf;
    @BindView(R.id.tv_oosRemark)
    TextView tvOosRemark;
    @BindView(R.id.linear_oos)
    LinearLayout linearOos;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_distributionType)
    TextView tvDistributionType;
    @BindView(R.id.tv_distributionTime)
    TextView tvDistributionTime;
    @BindView(R.id.tv_customerInfo)
    TextView tvCustomerInfo;
    @BindView(R.id.tv_customerAddress)
    TextView tvCustomerAddress;
    @BindView(R.id.iv_courierHead)
    ImageView ivCourierHead;
    @BindView(R.id.iv_courierName)
    TextView tvCourierName;
    @BindView(R.id.iv_courierPhone)
    TextView tvCourierPhone;
    @BindView(R.id.linear_distribution)
    LinearLayout linearDistribution;
    @BindView(R.id.linear_courier)
    LinearLayout linearCourier;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_orderPayment)
    TextView tvOrderPayment;
    @BindView(R.id.tv_earningsPrice)
    TextView tvEarningsPrice;
    @BindView(R.id.tv_earningsTips)
    TextView tvEarningsTips;
    @BindView(R.id.orderEarningsView)
    OrderEarningsView orderEarningsView;
    @BindView(R.id.tv_button1)
    TextView tvButton1;
    @BindView(R.id.tv_button2)
    CountdownTextView tvButton2;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R.id.linear_earnings)
    LinearLayout linearEarnings;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * getDetail receives both values, while tracking, take, arrive and delete send only id;
     * getDetail in initView reads these fields, so they must be set before initView runs.
     */
    private String id, code;
    /**
     * Null until the first setDetail call; the call-courier click reads the courier's mobile from
     * it.
     */
    private OrderDetailBean orderDetail;
    /**
     * Both adapters are created once in initView and refilled on every setDetail, so a reload
     * replaces the rows instead of adding to them.
     */
    private OutOrderGoodsAdapter goodsAdapter;
    private OutOrderParamAdapter paramAdapter;

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {
        // Starts with the fully opaque, dark-icon style, the same state the scroll listener picks
        // above half alpha; setDetail switches it to the transparent, white-icon style once data
        // arrives.
        linearTitle.setBackgroundColor(Color.argb(255, 0xFF, 0xFF, 0xFE));
        titleBar.setBackImageResource(R.mipmap.ic_back_gray);
        titleBar.setTitleTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        StatusBarHelper.setDarkStatusIcon(activity, true);
        titleBar.setShowBorder(true);
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(context));
        // A 0.6dp line in the border colour, inset 16dp on one side and 0 on the other, drawn
        // between goods rows only.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, .6f), DisplayUtil.dip2px(context, 16), 0);
        recyclerViewGoods.addItemDecoration(dividerDecoration);
        recyclerViewGoods.setAdapter(goodsAdapter = new OutOrderGoodsAdapter(context));
        recyclerViewDiscounts.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewDiscounts.setAdapter(paramAdapter = new OutOrderParamAdapter(context));

        // Success is set first; if showLoading runs while isFirst is true it switches to Loading,
        // and hideLoading sets Success again.
        loadingLayout.setStatus(LoadingLayout.Success);
        presenter.getDetail(id, code);
    }

    @Override
    protected void initListener() {
        // Fade the title bar in over the first 200px of scrolling
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over 200px and is capped at 1. For example, scrollY 100
                // gives alpha 0.5 and c = 127, and scrollY 300 gives alpha 1 and c = 255.
                float alpha = scrollY / 200f;
                if (alpha >= 1) alpha = 1f;
                int c = (int) (alpha * 255);
                linearTitle.setBackgroundColor(Color.argb(c, 0xFF, 0xFF, 0xFE));
                // The style flips at 100px: exactly 0.5 still counts as the light style, so
                // scrollY 100 keeps the white back icon and only 101 or more switches to gray.
                if (alpha > 0.5) {
                    titleBar.setBackImageResource(R.mipmap.ic_back_gray);
                    titleBar.setTitleTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
                    StatusBarHelper.setDarkStatusIcon(activity, true);
                    titleBar.setShowBorder(true);
                } else {
                    titleBar.setBackImageResource(R.mipmap.ic_back_white);
                    titleBar.setTitleTextColor(ContextCompat.getColor(context, R.color.colorTextWhite));
                    StatusBarHelper.setDarkStatusIcon(activity, false);
                    titleBar.setShowBorder(false);
                }
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Runs when the user taps retry on the error or no-network state that
                // requestException sets before the first successful load.
                presenter.getDetail(id, code);
            }
        });
    }

    @OnClick({R.id.btn_lookCourier, R.id.btn_cellCourier, R.id.linear_earnings, R.id.tv_button2, R.id.linear_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lookCourier:
                // The result comes back through setOrderTracking, which opens a web page.
                presenter.getOrderTracking(id);
                break;
            case R.id.btn_cellCourier:
                // Dials the courier's mobile from the most recently loaded detail.
                HUtil.call(context, orderDetail.getShipping_info().getMobile());
                break;
            case R.id.linear_earnings:
                // Toggles the earnings breakdown panel, which setDetail filled through setData.
                if (orderEarningsView.isShowing())
                    orderEarningsView.hide();
                else orderEarningsView.show();
                break;
            case R.id.tv_button2:
                // The tag is written by setDetail's status switch: "take", "send" or "delete" each
                // open a confirm dialog, and the empty tag set for status 3 without merchant
                // delivery matches none of them, so the click does nothing.
                if (TextUtils.equals(tvButton2.getTag().toString(), "take")) {
                    HSelector.choose(context, "您确认要接受此订单吗？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            // Runs only after the user confirms; success arrives in takeBack,
                            // which reloads the order.
                            presenter.takeOrder(id);
                        }
                    });
                } else if (TextUtils.equals(tvButton2.getTag().toString(), "send")) {
                    HSelector.choose(context, "是否确认该订单已送达？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            // Success arrives in arriveBack, which reloads the order.
                            presenter.arriveOrder(id);
                        }
                    });
                } else if (TextUtils.equals(tvButton2.getTag().toString(), "delete")) {
                    HSelector.choose(context, "您确认要删除此订单吗？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            // Success arrives in deleteBack, which closes the screen.
                            presenter.deleteOrder(id);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public OrderCollection.OrderPresenter initPresenter() {
        return new OrderCollection.OrderPresenter();
    }

    @Override
    public void setDetail(OrderDetailBean data) {
        // Clearing isFirst sends later loading and error states to the base class, so a failed
        // reload does not replace the content already on screen.
        isFirst = false;
        orderDetail = data;

        // Each load resets the title to the transparent, white-icon style, the same one the scroll
        // listener uses below half alpha.
        linearTitle.setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFE));
        titleBar.setBackImageResource(R.mipmap.ic_back_white);
        titleBar.setTitleTextColor(ContextCompat.getColor(context, R.color.colorTextWhite));
        StatusBarHelper.setDarkStatusIcon(activity, false);
        titleBar.setShowBorder(false);

        // expense_type "1" picks ic_order_send and any other value picks ic_order_shop; the same
        // check also controls the distribution section and the status-2 and status-3 buttons.
        titleBar.setMenuImageResource(TextUtils.equals(data.getExpense_type(), "1") ? R.mipmap.ic_order_send : R.mipmap.ic_order_shop);
        ImageLoad.loadCircle(context, ivUserHead, data.getConsumer_portrait(), R.drawable.ic_default_header);
        tvOrderStatus.setText(data.getStatus_str());
        tvOrderTips.setText(TextUtils.isEmpty(data.getTips()) ? "" : data.getTips());
        goodsAdapter.clear();
        goodsAdapter.addAll(data.getProduct());
        paramAdapter.clear();
        paramAdapter.addAll(data.getParam());

//        用户备注
        if (!TextUtils.isEmpty(data.getRemark())) {
            tvUserRemark.setText(data.getRemark());
            linearUserRemark.setVisibility(View.VISIBLE);
        } else linearUserRemark.setVisibility(View.GONE);
//        缺货处理
        if (data.getShortage_handing() != null && (
                !TextUtils.isEmpty(data.getShortage_handing().getRemark())
                        || data.getShortage_handing().getValue() != null)) {
            linearOos.setVisibility(View.VISIBLE);
            // Keeps the label of the last value whose choose equals 2. For choices [1, 2 "A", 2
            // "B"] the line shows "B"; with no match the line is hidden. When the value list is
            // null, tvOosIf keeps whatever visibility it had before.
            String quehuo = "";
            if (data.getShortage_handing().getValue() != null) {
                for (int i = 0; i < data.getShortage_handing().getValue().size(); i++) {
                    OrderDetailBean.ShortageHandingBean.ValueBean value = data.getShortage_handing().getValue().get(i);
                    if (value.getChoose() == 2) quehuo = value.getLabel();
                }
                if (!TextUtils.isEmpty(quehuo)) {
                    tvOosIf.setText("如遇缺货：" + quehuo);
                    tvOosIf.setVisibility(View.VISIBLE);
                } else tvOosIf.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getShortage_handing().getRemark())) {
                tvOosRemark.setText("缺货备注：" + data.getShortage_handing().getRemark());
                tvOosRemark.setVisibility(View.VISIBLE);
            } else tvOosRemark.setVisibility(View.GONE);
        } else linearOos.setVisibility(View.GONE);
//        价格信息
        tvTotalPrice.setText("￥" + data.getTotal_amount());
        // Status "1" always shows 0.00 as the paid amount; every other status shows
        // reality_amount.
        tvPayPrice.setText("￥" + (TextUtils.equals("1", data.getStatus()) ? "0.00" : data.getReality_amount()));
//        配送信息
        if (TextUtils.equals(data.getExpense_type(), "1")) {
            linearDistribution.setVisibility(View.VISIBLE);
            // An empty arrivetime shows a "no information" placeholder instead of a blank.
            tvDistributionTime.setText(TextUtils.isEmpty(data.getArrivetime()) ? "暂无信息" : data.getArrivetime());
            // shipping_type "1" is labelled merchant delivery and any other value platform
            // delivery; this same value decides later whether status 3 offers the confirm-delivery
            // button.
            tvDistributionType.setText(TextUtils.equals(data.getShipping_type(), "1") ? "商家配送" : "平台配送");
            tvCustomerInfo.setText(data.getConsumer() + "\t" + data.getConsumer_mobile());
            tvCustomerAddress.setText(data.getAddress_all());

            // The courier row needs both a non-null shipping_info and a non-empty name; otherwise
            // it is hidden even inside the delivery section.
            if (data.getShipping_info() != null && !TextUtils.isEmpty(data.getShipping_info().getName())) {
                linearCourier.setVisibility(View.VISIBLE);
                ImageLoad.load(context, ivCourierHead, data.getShipping_info().getPortrait());
                tvCourierName.setText(data.getShipping_info().getName());
                tvCourierPhone.setText(data.getShipping_info().getMobile());
            } else linearCourier.setVisibility(View.GONE);
        } else linearDistribution.setVisibility(View.GONE);
//        订单信息
        tvOrderNumber.setText(data.getCode());
        tvOrderTime.setText(data.getAddtime());
        tvOrderPayment.setText(data.getPay_type_str());
//        收益信息
        double d = TextUtils.isEmpty(data.getMerchant_refound()) ? 0 : Float.parseFloat(data.getMerchant_refound());
        tvEarningsPrice.setText("￥" + HUtil.double2String(d));
        // Status 5 and above is labelled actual earnings, and lower statuses expected earnings;
        // the same label goes to the breakdown panel.
        tvEarningsTips.setText(Integer.parseInt(data.getStatus()) >= 5 ? "实际收益" : "预计收益");
        orderEarningsView.setData(Integer.parseInt(data.getStatus()) >= 5 ? "实际收益" : "预计收益", data.getIncome());
//        订单按钮
        tvButton1.setVisibility(View.GONE);
        tvButton2.setVisibility(View.GONE);
        tvButton2.stop();
        linearEarnings.setVisibility(View.VISIBLE);
        // Statuses 1 and 4 show no button. Status 2 shows the countdown accept button only for
        // expense_type "1". Status 3 shows confirm delivery only when both types are "1". Every
        // other value, including 5 and above or 0, shows delete.
        switch (Integer.parseInt(data.getStatus())) {
            case 1:
            case 4:
                break;
            case 2:
                if (TextUtils.equals(data.getExpense_type(), "1")) {
                    tvButton2.setVisibility(View.VISIBLE);
                    // expect_take_time is taken as seconds and multiplied by 1000 for
                    // milliseconds, so 1000 becomes 1000000, and the countdown is shown as mm:ss.
                    // Non-numeric text throws.
                    tvButton2.setTextValue("接单").setTimestamp(Long.parseLong(data.getExpect_take_time()) * 1000, "mm:ss").start();
                    tvButton2.setTag("take");
                }
                break;
            case 3:
                if (TextUtils.equals(data.getExpense_type(), "1")) {
                    // The print-receipt label is set but the button stays hidden in every branch.
                    tvButton1.setVisibility(View.GONE);
                    tvButton1.setText("打印小票");
                    if (TextUtils.equals(data.getShipping_type(), "1")) {
                        tvButton2.setVisibility(View.VISIBLE);
                        tvButton2.setText("确认送达");
                        tvButton2.setTag("send");
                    } else {
                        tvButton2.setVisibility(View.GONE);
                        // The empty tag leaves onViewClicked with no matching action.
                        tvButton2.setTag("");
                    }
                } else {
                    tvButton1.setVisibility(View.GONE);
                    tvButton2.setVisibility(View.GONE);
                }
                break;
            default:
                tvButton1.setVisibility(View.GONE);
                tvButton2.setText("删除订单");
                tvButton2.setTag("delete");
                tvButton2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setList(OrderParentBean data) {

    }

    @Override
    public void setOrderTracking(String data) {
        // The string returned by the tracking request is handed to WebActivity under a
        // delivery-info title.
        WebActivity.start(backHelper, "配送信息", data);
    }

    @Override
    public void listNetError() {

    }

    @Override
    public void deleteBack() {
        // RESULT_OK tells the opening screen that the order changed before this screen closes.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void takeBack() {
        // The screen stays open and refetches, so the new status rebuilds the buttons.
        setResult(RESULT_OK);
        presenter.getDetail(id, code);
    }

    @Override
    public void arriveBack() {
        setResult(RESULT_OK);
        presenter.getDetail(id, code);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only before any successful load does the full-screen state change: codes 1002 and 1003
        // show the no-network view, and any other code shows the error view with the server
        // message. Both views offer the reload listener.
        if (isFirst) {
            if (e.code == 1003 || e.code == 1002) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            } else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        // While no detail has loaded yet the loading layout spinner is used; afterwards the base
        // class shows its own indicator over the existing content.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Sets Success whatever isFirst is, before the base class hides its own indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
