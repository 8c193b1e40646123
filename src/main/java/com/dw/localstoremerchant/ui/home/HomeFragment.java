/*
 * Drives the merchant home screen: a header with the shop's portrait, name, score and verification
 * banner, a grid of feature shortcuts, and scanning of redemption codes. presenter.getStoreInfo
 * runs on resume, when the page becomes visible and on pull-to-refresh, and its answer arrives in
 * setStoreInfo, which fills the header, saves the store in LoginManager and resizes the menu by
 * merchant type. A scan comes back through onActivityResult, is decoded and parsed into a code,
 * and checkedCode routes it to an order or coupon lookup answered by previewOrder or
 * showCouponDialog.
 */
package com.dw.localstoremerchant.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.HomeMenuAdapter;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.HomeMenuBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.presenter.MainCollection;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.account.AccountBalanceActivity;
import com.dw.localstoremerchant.ui.home.aftersale.AfterOrderListAty;
import com.dw.localstoremerchant.ui.home.comment.CommentTotalAty;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.dw.localstoremerchant.ui.home.financial.FinancialStatisticsActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.GoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.message.MessageActivity;
import com.dw.localstoremerchant.ui.home.promotiondistribution.PromotionDistributionActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.ShowGoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.verfyrecord.OutOrderPreviewAty;
import com.dw.localstoremerchant.ui.home.verfyrecord.VerfyRecordAty;
import com.dw.localstoremerchant.ui.setting.store.ShopManagerActivity;
import com.dw.localstoremerchant.utils.Base64Utils;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.widget.StarBar;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * describe：首页
 * <p>
 */
public class HomeFragment extends BaseMvpFragment<MainCollection.MainView, MainCollection.MainPresenter> implements MainCollection.MainView {
    @BindView(R.id.iv_shopImage)
    ImageView ivShopImage;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_shopStar)
    TextView tvShopStar;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_shopFinish)
    TextView tvShopFinish;
    @BindView(R.id.tv_authState)
    TextView tvAuthState;
    @BindView(R.id.tv_authStateDesc)
    TextView tvAuthStateDesc;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.btn_scan)
    ImageView btnScan;
    @BindView(R.id.relative_authState)
    RelativeLayout relativeAuthState;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts with the single goods entry from initData; setStoreInfo grows it to eight entries or
     * trims it back, and the click switch relies on that order.
     */
    private List<HomeMenuBean> menuList;
    private HomeMenuAdapter menuAdapter;
    private StoreInfoBean store;
    private QBadgeView badgeMessage;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        menuList = new ArrayList<>();
        menuList.add(new HomeMenuBean(R.mipmap.ic_home_menu_1, "商品管理"));
    }

    @Override
    protected void initView() {
        badgeMessage = new QBadgeView(context);
        badgeMessage.bindTarget(btnMessage)
                .setShowShadow(false)
                .setBadgeTextSize(1, false)
                .setGravityOffset(10, 10, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        // Three columns, so the full eight-entry menu fills three rows with the last one partly
        // empty.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewMenu.setAdapter(menuAdapter = new HomeMenuAdapter(context));
        menuAdapter.addAll(menuList);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the header, badges and menu reflect changes made on screens
        // opened from here.
        presenter.getStoreInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the presenter exists, so the null check skips the load in
        // that case and onResume covers it instead.
        if (isVisibleToUser && presenter != null) {
            presenter.getStoreInfo();
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getStoreInfo();
            }
        });
        menuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every shortcut is gated on this check; when it returns false the tap has no
                // effect here.
                if (LoginManager.getInstance().isAuthed(backHelper)) {
                    // Positions follow the order setStoreInfo adds entries in: 0 goods, 1 scan
                    // redemption, 2 discounts, 3 finance, 4 balance, 5 reviews, 6 after-sale, 7
                    // promotion. Only position 0 exists for merchant types other than 1.
                    switch (position) {
                        case 0:
                            // The same goods entry opens a different management screen depending
                            // on merchant type.
                            if (LoginManager.getInstance().getMerchantType() == 1) {
                                backHelper.forward(GoodsManagerActivity.class);
                            } else {
                                backHelper.forward(ShowGoodsManagerActivity.class);
                            }
                            break;
                        case 1:
                            backHelper.forward(VerfyRecordAty.class);
                            break;
                        case 2:
                            backHelper.forward(DiscountsSettingActivity.class);
                            break;
                        case 3:
                            backHelper.forward(FinancialStatisticsActivity.class);
                            break;
                        case 4:
                            backHelper.forward(AccountBalanceActivity.class);
                            break;
                        case 5:
                            backHelper.forward(CommentTotalAty.class);
                            break;
                        case 6:
                            backHelper.forward(AfterOrderListAty.class);
                            break;
                        case 7:
                            backHelper.forward(PromotionDistributionActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_shopImage, R.id.tv_shopName, R.id.relative_authState, R.id.btn_scan, R.id.btn_message})
    public void onViewClicked(View view) {
        if (LoginManager.getInstance().isAuthed(backHelper)) {
            switch (view.getId()) {
                case R.id.iv_shopImage:
                case R.id.tv_shopName:
                    backHelper.forward(ShopManagerActivity.class);
                    break;
                case R.id.btn_message:
                    backHelper.forward(MessageActivity.class);
                    break;
                case R.id.btn_scan:
                    // The context is cast to Activity, so the fragment must sit in an Activity
                    // context for the permission request.
                    new RxPermissions((Activity) context)
                            .requestEach(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) {
                                    // A grant opens the scanner with request code SCAN, whose
                                    // result returns in onActivityResult. A denial with "never ask
                                    // again" ticked matches neither branch, so nothing is shown.
                                    if (permission.granted) {
                                        backHelper.forward(WeChatCaptureActivity.class, SCAN);
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // 用户拒绝了该权限，没有选中『不再询问』（Never
                                        // ask again）的选项
                                        // 当再此请求权限时，会显示权限请求弹框
                                        showWarningMessage("您尚未打开相机的相关权限");
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public MainCollection.MainPresenter initPresenter() {
        return new MainCollection.MainPresenter();
    }

    @Override
    public void setStoreInfo(StoreInfoBean store) {
        this.store = store;
        // Clearing isFirst means every later load shows the pull-to-refresh spinner instead of the
        // base loading view (see showLoading).
        isFirst = false;
        //用户信息
        LoginManager.getInstance().autoLoginInfo(store);
        LoginManager.getInstance().setStoreInfoBean(store);
        //信息回填
        ((MainActivity) getActivity()).bindStore(store);//显示名称等信息
        ImageLoad.loadCircle(context, ivShopImage, store.getPortrait(), R.mipmap.ic_default_shop);
        tvShopName.setText(TextUtils.isEmpty(store.getShop_name()) ? store.getMobile() : store.getShop_name());
        tvShopStar.setText(store.getScore());
        // The score must be a numeric string, since it is parsed both for the star bar and shown
        // as text above.
        starBar.setStarMark(Float.parseFloat(store.getScore()));
        tvShopFinish.setText("成交率" + store.getSuccess_order_rate());
        //0未认证 1认证失败 2认证成功 3待认证
        switch (Integer.parseInt(store.getShop_status())) {
            case 0:
                relativeAuthState.setVisibility(View.VISIBLE);
                tvAuthStateDesc.setText("您还没有提交认证信息哦！");
                tvAuthState.setText("未认证");
                HUtil.setTextViewDrawable(context, tvAuthState, R.mipmap.ic_home_authentication, 2, 5);
                break;
            case 1:
                relativeAuthState.setVisibility(View.VISIBLE);
                tvAuthStateDesc.setText("抱歉，您的审核未通过！");
                tvAuthState.setText("重新提交认证");
                HUtil.setTextViewDrawable(context, tvAuthState, R.mipmap.ic_home_authentication_filed, 2, 5);
                break;
            case 2:
                relativeAuthState.setVisibility(View.GONE);
                break;
            case 3:
                relativeAuthState.setVisibility(View.VISIBLE);
                tvAuthStateDesc.setText("提交成功，请等待管理员审核！");
                tvAuthState.setText("认证中");
                HUtil.setTextViewDrawable(context, tvAuthState, R.mipmap.ic_home_authentication, 2, 5);
                break;
            default:
                break;
        }
        // A positive count shows a blank badge, a dot with no number; an empty or non-positive
        // count hides it.
        if (!TextUtils.isEmpty(store.getMessage_number()) && Integer.parseInt(store.getMessage_number()) > 0) {
            badgeMessage.setBadgeText(" ");
        } else {
            badgeMessage.hide(true);
        }
        if (LoginManager.getInstance().getMerchantType() == 1) {
            // At most one entry means the extra items are not there yet, so repeated refreshes add
            // them only once.
            if (menuAdapter.getAllData().size() <= 1) {
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_2, "扫码核销"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_3, "优惠设置"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_4, "财务统计"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_5, "账户余额"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_6, "店铺评价"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_7, "售后订单"));
                menuAdapter.add(new HomeMenuBean(R.mipmap.ic_home_menu_9, "推广分销"));
            }
            // Index 6 is the after-sale entry, so its badge carries the pending service order
            // count.
            menuAdapter.setBadgeNumber(6, store.getService_order_number());
        } else {
            if (menuAdapter.getAllData().size() >= 6) {
                // Removal runs from the highest index down so each removal leaves the lower
                // indices unchanged, leaving only the goods entry at 0.
                menuAdapter.remove(7);
                menuAdapter.remove(6);
                menuAdapter.remove(5);
                menuAdapter.remove(4);
                menuAdapter.remove(3);
                menuAdapter.remove(2);
                menuAdapter.remove(1);
            }
        }
    }

    @Override
    public void showLoading() {
        // Only the very first load uses the base loading view; refreshes after store data has
        // arrived show the swipe spinner.
        if (isFirst)
            super.showLoading();
        else
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared, since either may have been shown by showLoading.
        super.hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void previewOrder(OrderDetailBean data, String code) {
        Intent intent = new Intent(getActivity(), OutOrderPreviewAty.class);
        intent.putExtra("code", code);
        // The order travels to the preview screen as a JSON string under "data", together with the
        // scanned code under "code".
        intent.putExtra("data", new Gson().toJson(data).toString());
        backHelper.forward(intent);
    }

    //<editor-fold desc="扫码相关">
    static final int SCAN = 11241;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN:
                    // A result without this extra or an empty one is ignored.
                    final String result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        // Without a scheduler the decode runs synchronously on the calling thread.
                        // An exception thrown while decoding reaches onError, which does nothing,
                        // so an unreadable scan produces no message.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                                e.onNext(Base64Utils.getFromBase64(result));
                            }
                        }).subscribe(new Observer<String>() {
                            private int index;
                            private Disposable mDisposable;

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull String s) {
                                // Decoded text without the marker is dropped. With it, the last
                                // '#' segment is the code: "tcddd#AB12" splits into ["tcddd",
                                // "AB12"], giving "AB12", which checkedCode sends to the coupon
                                // lookup.
                                if (s.contains("tcddd#")) {
                                    String[] codeStr = s.split("#");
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
                    break;
            }
        }
    }

    private void checkedCode(String code) {
        //数据核销
        if (TextUtils.isEmpty(code)) {
            showWarningMessage("请输入核销码");
        } else {
            // The prefix picks the lookup: "AA" fetches order details, which come back through
            // previewOrder, and "AB" fetches a coupon, which comes back through showCouponDialog.
            if (code.startsWith("AA")) {
                presenter.getOrderInfo(code);
            } else if (code.startsWith("AB")) {
                presenter.getCouponInfo(code);
            } else {
                showWarningMessage("核销码信息错误");
            }
        }
    }

    @Override
    public void verfySuccess() {
        showSuccessMessage("已成功核销");
    }

    @Override
    public void showCouponDialog(final CouponBean data) {
        // Redemption happens only after the merchant confirms the dialog, which shows the coupon's
        // description and amount; the presenter then reports success through verfySuccess.
        HSelector.choose(context, "本次核销优惠券为'" + data.getDesc() + "',面额:" + data.getMoney() + "元", new HSelector.DialogListener.OnClick() {
            @Override
            public void onClick() {
                presenter.verfyOrder(data.getVerification_code());
            }
        });
    }
    //</editor-fold>

}
