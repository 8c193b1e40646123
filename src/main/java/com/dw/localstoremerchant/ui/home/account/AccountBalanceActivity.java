/*
 * Shows the store's account balance and, below it, this month's balance-change records in a
 * pull-to-refresh list that loads more pages as the user scrolls. initData fixes the year and
 * month, and initView then shows the cached balance and requests page 1. The presenter answers
 * through AmountBalanceDetails, showLoading, hideLoading and requestException. The inherited page
 * counter is shared between requests and results: it goes back to 1 on every fresh load and goes
 * up by one after each non-empty page. The withdrawal button first checks that a payment password
 * exists, and the menu and details link open other screens.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AmountAdapter;
import com.dw.localstoremerchant.bean.AmountDetailsBean;
import com.dw.localstoremerchant.presenter.AmountBalanceCollection;
import com.dw.localstoremerchant.ui.home.account.bank.WithdrawalBankActivity;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.Calendar;
import java.util.List;

/**
 * 账户余额
 **/
public class AccountBalanceActivity extends BaseMvpActivity<AmountBalanceCollection.View, AmountBalanceCollection.Presenter> implements AmountBalanceCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_accountBalance)
    TextView tvAccountBalance;
    @BindView(R.id.btn_withdrawal)
    TextView btnWithdrawal;
    @BindView(R.id.tv_account_details)
    TextView tvAccountDetails;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * List adapter, created once in initView; AmountBalanceDetails clears it, appends rows to it
     * and sets its load-more callback.
     */
    private AmountAdapter adapter;
    /**
     * Year and month sent with every details request; initData sets them before initView sends the
     * first request.
     */
    private String year = "";
    private String month = "";

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        year = "" + calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added and single digits get a leading zero: March
        // gives MONTH 2, then 3, which is not above 9, so "03"; October gives 9, then 10, so "10".
        month = calendar.get(Calendar.MONTH) + 1 > 9 ? ("" + (calendar.get(Calendar.MONTH) + 1)) : ("0" + (calendar.get(Calendar.MONTH) + 1));
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new AmountAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context,R.mipmap.ic_no_record,"近期无记录 ~"));
        // The balance comes from the login cache, not from the details request, so the label keeps
        // its layout text when no store info or balance is cached.
        if (LoginManager.getInstance().getStoreInfoBean()!=null && !TextUtils.isEmpty(LoginManager.getInstance().getStoreInfoBean().getBalance())){
            tvAccountBalance.setText(LoginManager.getInstance().getStoreInfoBean().getBalance());
        }
        // The assignment resets the inherited page counter to 1 and also passes 1, so
        // AmountBalanceDetails treats the reply as a fresh list and clears old rows.
        presenter.getAmountBalanceDetails(year, month, page=1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(() -> presenter.getAmountBalanceDetails(year,month,page=1));
        // The title bar menu opens the bank screen directly, with no password check.
        titleBar.setOnMenuListener(() -> backHelper.forward(WithdrawalBankActivity.class));
    }

    @OnClick({R.id.btn_withdrawal, R.id.tv_account_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                // Withdrawal needs a payment password: without one, a dialog offers to open the
                // password setup screen, and "取消" just closes it.
                if (!LoginManager.getInstance().hasWithOutPassword()){
                    HSelector.choose(context, "您还未设置支付密码，为了您的账户安全，请前往设置支付密码。", "取消", "立即前往", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(SetWithoutPasswordActivity.class,0);
                        }
                    });
                }else {
                    backHelper.forward(WithdrawalActivity.class);
                }
                break;
            case R.id.tv_account_details:
                backHelper.forward(AmountDetailsActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 triggers a refresh; the balance is read again from the login cache
        // and the list reloads from page 1.
        if (resultCode==1024){
            if (LoginManager.getInstance().getStoreInfoBean()!=null && !TextUtils.isEmpty(LoginManager.getInstance().getStoreInfoBean().getBalance())){
                tvAccountBalance.setText(LoginManager.getInstance().getStoreInfoBean().getBalance());
            }
            presenter.getAmountBalanceDetails(year,month,page=1);
        }
    }

    @Override
    public void AmountBalanceDetails(List<AmountDetailsBean.ListBean> data) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(() -> presenter.getAmountBalanceDetails(year,month,page));
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public AmountBalanceCollection.Presenter initPresenter() {
        return new AmountBalanceCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // The first load shows the full-screen progress view; later loads use the swipe spinner,
        // but only for page 1, so load-more does not pull the spinner down, and a pull the user
        // started is left as it is.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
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
        // The error view replaces the list only when no result has come in yet; later failures
        // keep the rows already shown.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
