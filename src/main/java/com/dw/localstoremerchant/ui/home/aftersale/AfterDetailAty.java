/*
 * Shows one after-sale request. It reads the request id from the launching intent and asks the
 * presenter for the detail. When setData receives the bean, it fills the header texts, a vertical
 * goods list and a horizontal photo strip. The bean is kept in a field that the click handlers
 * read, so each action does nothing until the first load succeeds. Reject opens a separate screen,
 * agree asks for confirmation before calling the presenter, and the two contact rows dial a
 * number. A successful agree, or an OK result from any screen opened here, marks this screen's own
 * result OK and reloads the detail.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AfterGoodsAdapter;
import com.dw.localstoremerchant.adapter.AfterImageAdapter;
import com.dw.localstoremerchant.bean.SalesOrderDetailBean;
import com.dw.localstoremerchant.presenter.AfterCollection;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * Serves as its own presenter view, so the presenter reports back through setData, detailNetError
 * and agreeBack.
 */
public class AfterDetailAty extends BaseMvpActivity<AfterCollection.AfterDetailView, AfterCollection.AfterDetailPresenter> implements AfterCollection.AfterDetailView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.aso_tv)
    TextView asoTv;
    @BindView(R.id.aso_sales_order_num)
    TextView asoSalesOrderNum;
    @BindView(R.id.aso_order_state)
    TextView asoOrderState;
    @BindView(R.id.aso_tv1)
    TextView asoTv1;
    @BindView(R.id.aso_order_num)
    TextView asoOrderNum;
    @BindView(R.id.asod_rl)
    RelativeLayout asodRl;
    @BindView(R.id.aso_tv3)
    TextView asoTv3;
    @BindView(R.id.aso_apply_time)
    TextView asoApplyTime;
    @BindView(R.id.asod_listView_goods)
    RecyclerView asodListViewGoods;
    @BindView(R.id.asod_tv1)
    TextView asodTv1;
    @BindView(R.id.asod_refund_amount)
    TextView asodRefundAmount;
    @BindView(R.id.asod_reason)
    TextView asodReason;
    @BindView(R.id.asod_recyclerView_image)
    RecyclerView asodRecyclerViewImage;
    @BindView(R.id.asod_reject_reason)
    TextView asodRejectReason;
    @BindView(R.id.asod_reject)
    TextView asodReject;
    @BindView(R.id.asod_agree)
    TextView asodAgree;
    @BindView(R.id.contact_user)
    TextView contactUser;
    @BindView(R.id.contact_platform)
    TextView contactPlatform;
    @BindView(R.id.asod_btn_ll)
    LinearLayout asodBtnLl;


    AfterGoodsAdapter goodsAdapter;
    AfterImageAdapter imageAdapter;
    /**
     * Latest detail from setData, null before then. The photo click handler reads it without a
     * check, which holds because the image adapter is only filled inside setData.
     */
    SalesOrderDetailBean data;
    /**
     * Request id taken from the "id" extra; the first load and every reload pass this same value
     * to getInfo.
     */
    String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_after_detail;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // The goods list is vertical, and its transparent 1dp divider serves only as spacing
        // between rows.
        asodListViewGoods.setLayoutManager(new LinearLayoutManager(context));
        asodListViewGoods.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.transparent), DisplayUtil.dip2px(context, 1), 0, 0));
        asodListViewGoods.setAdapter(goodsAdapter = new AfterGoodsAdapter(AfterDetailAty.this));

        // The photo strip scrolls horizontally, and its transparent 10dp dividers leave gaps
        // between thumbnails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        asodRecyclerViewImage.setLayoutManager(layoutManager);
        asodRecyclerViewImage.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.transparent),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10), 0));
        asodRecyclerViewImage.setAdapter(imageAdapter = new AfterImageAdapter(this));

        // First load; the presenter answers with setData on success or detailNetError on failure.
        presenter.getInfo(id);
    }

    @Override
    protected void initListener() {
        // Tapping a thumbnail opens a full-screen viewer over the whole pic list, starting at the
        // tapped position. The cast to String holds because the viewer is fed data.getPic().
        imageAdapter.setClick(new AfterImageAdapter.MyClick() {
            @Override
            public void onClick(ImageView imageView, int position) {
                new ShowImagesDialog<String>(context).setDatas(data.getPic()).setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                    @Override
                    public void loadImage(ShowImagesDialog dialog, PhotoView photoView, Object model, int position) {
                        ImageLoad.load(context, photoView, (String) model, R.drawable.ic_default_icon);
                    }
                }).show(position);
            }
        });
    }


    @Override
    public AfterCollection.AfterDetailPresenter initPresenter() {
        return new AfterCollection.AfterDetailPresenter();
    }

    /**
     * Clears both adapters before adding, so a reload replaces the goods and photos instead of
     * appending to them.
     */
    @Override
    public void setData(SalesOrderDetailBean data) {
        this.data = data;
        goodsAdapter.clear();
        goodsAdapter.addAll(data.getProduct());
        imageAdapter.clear();
        imageAdapter.addAll(data.getPic());

        asoSalesOrderNum.setText(data.getCode());
        asoOrderState.setText(data.getStatus_name());
        asoOrderNum.setText(data.getOrder_code());
        asoApplyTime.setText(data.getAddtime());
        asodRefundAmount.setText("￥" + data.getRefund_amount());

        // Joins reason and remark with two spaces and colours only the reason part. For example,
        // reason "ab" and remark "c" give "ab  c", with characters 0 to 2 coloured.
        asodReason.setText(getSpannable(this, R.color.colorRedLight, data.getReason() + "  " + data.getRemark(), 0, data.getReason().length()));

        // The reject and agree buttons are shown only for status "3". Every reload shows or hides
        // them again according to the current status.
        if (data.getStatus().equals("3")) {
            asodReject.setVisibility(View.VISIBLE);
            asodAgree.setVisibility(View.VISIBLE);
        } else {
            asodReject.setVisibility(View.GONE);
            asodAgree.setVisibility(View.GONE);
        }

        // For status "4" the reject-reason row shows complete_remark after a fixed label.
        // Otherwise the row is emptied and hidden, so text from an earlier load does not linger.
        if (data.getStatus().equals("4")) {
            asodRejectReason.setText("拒绝原因：" + data.getComplete_remark());
            asodRejectReason.setVisibility(View.VISIBLE);
        } else {
            asodRejectReason.setText("");
            asodRejectReason.setVisibility(View.GONE);
        }
    }

    /**
     * A failed detail load leaves nothing to show, so the screen steps back.
     */
    @Override
    public void detailNetError() {
        backHelper.backward();
    }

    /**
     * Sets RESULT_OK so the opener sees a change when this screen closes, then reloads to show the
     * new status.
     */
    @Override
    public void agreeBack() {
        setResult(RESULT_OK);
        presenter.getInfo(id);
    }

    /**
     * One handler for the five clickable views; every branch does nothing while data is still
     * null.
     */
    @OnClick({R.id.asod_reject, R.id.asod_agree, R.id.contact_user, R.id.contact_platform, R.id.asod_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asod_reject:
                if (data != null) {
                    // The rejection screen receives the request code under "code"; whatever it
                    // returns is handled in onActivityResult.
                    Intent intent = new Intent(context, AfterRefoundAty.class);
                    intent.putExtra("code", data.getCode());
                    backHelper.forward(intent, 11);
                }
                break;
            case R.id.asod_agree:
                if (data != null) {
                    // The presenter is called only after the user confirms, and it answers with
                    // agreeBack.
                    HSelector.choose(this, "确定退款？", "再想想", "确定", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            presenter.agree(data.getCode());
                        }
                    });
                }
                break;
            case R.id.contact_user:
                if (data != null) {
                    HUtil.call(context, data.getConsumer_mobile());
                }
                break;
            case R.id.contact_platform:
                if (data != null) {
                    HUtil.call(context, data.getWeb_service_tel());
                }
                break;
            case R.id.asod_rl:
                if (data != null) {
                    // Opens the linked order by its order id, with request code 0.
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("id", data.getOrder_id());
                    backHelper.forward(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored here, so RESULT_OK from either the rejection screen or the
        // order screen passes OK upward and reloads.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            presenter.getInfo(id);
        }
    }


    /**
     * Colours the characters from star up to, but not including, end with the given colour
     * resource. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured. Indices
     * outside the text make setSpan throw.
     */
    public static SpannableStringBuilder getSpannable(Context context, int color, String text, int star, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, color));
        spannableStringBuilder.setSpan(redSpan, star, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


}
