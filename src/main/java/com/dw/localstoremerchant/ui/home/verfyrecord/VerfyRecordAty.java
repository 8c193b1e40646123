/*
 * Lists past verifications page by page and is the entry point for new ones, either typed into the
 * code field or scanned with the camera. Both paths end in checkedCode, which routes by prefix:
 * "AA" codes go to an order lookup and "AB" codes to a coupon lookup. The shared page counter
 * drives paging: the first load, a refresh and a confirmed preview reset it to 1, the load-more
 * listener increments it, and a list network error rolls it back. The inherited isFirst flag
 * decides whether loading and errors use the full-screen progress and error views or the swipe
 * indicator.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.VerfyRecordAdapter;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.VerfyRecordBean;
import com.dw.localstoremerchant.presenter.VerfyCollection;
import com.dw.localstoremerchant.ui.home.WeChatCaptureActivity;
import com.dw.localstoremerchant.utils.Base64Utils;
import com.dw.localstoremerchant.widget.HSelector;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VerfyRecordAty extends BaseMvpActivity<VerfyCollection.VerfyListView, VerfyCollection.VerfyListPresenter> implements VerfyCollection.VerfyListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_all)
    TextView tvIncome;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;


    VerfyRecordAdapter adapter;
    /**
     * Request code for the capture screen, whose "result" extra holds Base64 text that is decoded
     * in onActivityResult.
     */
    static final int SCAN = 184; //微信扫码结果
    /**
     * Request code for the order preview; only a RESULT_OK return from it triggers a list reload.
     */
    static final int VERFY_SURE = 186; //订单码查到订单信息必须二次点击核销

    @Override
    public void setData(VerfyRecordBean data) {
        // After the first response, loading and errors switch from full-screen views to the swipe
        // indicator.
        isFirst = false;
        // An empty or missing page ends paging. Otherwise the more listener is set again, so
        // reaching the end asks for page + 1; for example, after page 2 has loaded, scrolling to
        // the end requests page 3.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            adapter.showNoMore();
        } else {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getRecord(++page);
                }
            });
        }
        // Page 1, whether from the first load or a refresh, replaces the list; later pages append
        // to it.
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null) {
            adapter.addAll(data.getList());
            // The header totals are overwritten with the values from every page that arrives.
            tvIncome.setText(data.getAmount());
            tvToday.setText(data.getTotal());
        }
    }

    @Override
    public void listNetError() {
        // Undoes the increment made in onMoreShow so the same page is requested again next time;
        // page 1 is never lowered.
        if (page > 1) page--;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verfy_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setMenuImageResource(R.mipmap.ic_scan_record);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 0), 0));
        easyRecyclerView.setAdapter(adapter = new VerfyRecordAdapter(getApplicationContext()));
        // The initial load always starts from page 1.
        presenter.getRecord(page = 1);
    }

    @Override
    protected void initListener() {


        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getRecord(page = 1);
            }
        });


        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Camera permission is requested on every tap of the menu icon. If it is granted
                // the scanner opens; a denial with a rationale shows a warning, and a denial
                // without one shows nothing.
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                rxPermissions
                        .requestEach(
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    backHelper.forward(WeChatCaptureActivity.class, SCAN);
                                } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝权限申请
                                    showWarningMessage("您尚未打开相机的相关权限");
                                }
                            }
                        });
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that surrounding spaces do not break the prefix check in checkedCode.
                String code = edtCode.getText().toString().trim();
                checkedCode(code);
            }
        });
    }

    @Override
    public VerfyCollection.VerfyListPresenter initPresenter() {
        return new VerfyCollection.VerfyListPresenter();
    }

    @Override
    public void showLoading() {
        // The first load uses the full progress view. Later loads turn on the swipe spinner only
        // for page 1 and only when it is not already spinning, so loading further pages shows no
        // spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            if (page == 1)
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only the first load swaps the list for the error view; later failures keep the rows
        // already shown.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onDetail(OrderDetailBean data, String code) {
        // Clears the typed code before leaving. The order is handed over as JSON because the
        // preview parses it back with Gson.
        edtCode.setText("");
        Intent intent = new Intent(this, OutOrderPreviewAty.class);
        intent.putExtra("code", code);
        intent.putExtra("data", new Gson().toJson(data).toString());
        backHelper.forward(intent, VERFY_SURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and previews that return anything other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) return;

        if (requestCode == SCAN) {

            final String result = data.getStringExtra("result"); //扫码结果
            if (!TextUtils.isEmpty(result)) {
                // Decoding runs synchronously when the Observable is subscribed, and only
                // non-empty scan results get this far.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        e.onNext(Base64Utils.getFromBase64(result));
                    }
                }).subscribe(new Observer<String>() {
                    private Disposable mDisposable;
                    private int i;
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull String str) {
                        Logger.e("result=" + str);
                        // The decoded text must contain this marker, and the code is the segment
                        // after the last '#'. For example, "x#tcddd#AA12" splits into
                        // ["x","tcddd","AA12"] and gives "AA12".
                        if (str.contains("tcddd#")) { //核销码
                            String[] codeStr = str.split("#");
                            String code = codeStr[codeStr.length - 1];
                            checkedCode(code);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        } else if (requestCode == VERFY_SURE) {
            // The preview returned RESULT_OK after a verification, so the list reloads from page 1
            // to include the new record.
            presenter.getRecord(page = 1);
        }
    }

    /**
     * Shared by typed and scanned codes. An empty code gives a warning, "AA" goes to the order
     * lookup, "AB" goes to the coupon lookup, and any other prefix is rejected with an error
     * message.
     */
    private void checkedCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showWarningMessage("请输入核销码");
        } else if (code.startsWith("AA")) { //核销码
            presenter.getOrderInfo(code);
        } else if (code.startsWith("AB")) { //优惠券
            presenter.getCouponInfo(code);
        } else {
            showWarningMessage("核销码信息错误");
        }
    }

    @Override
    public void verfySuccess() {
        showSuccessMessage("已成功核销");
    }

    @Override
    public void showCouponDialog(final CouponBean data) {
        // The coupon is verified only after the merchant confirms this dialog, using the coupon's
        // own verification code rather than the code that was entered.
        HSelector.choose(context, "本次核销优惠券为'" + data.getDesc() + "'" + ",面额:" + data.getMoney() + "元", new HSelector.DialogListener.OnClick() {
            @Override
            public void onClick() {
                presenter.verfyOrder(data.getVerification_code());
            }
        });
    }
}
