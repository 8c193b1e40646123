/*
 * Lets a merchant withdraw part or all of the store balance to a chosen bank card or Alipay
 * account. The balance comes from the cached store info in LoginManager. The payout account is
 * picked in WithdrawalBankActivity and returned through onActivityResult with result code 1024.
 * Every amount edit and every account choice runs setBtnSubmitCanClick, which enables submit only
 * for a positive amount with an account set. Submitting asks for the pay password before calling
 * the presenter. On success the presenter calls withdrawalSuccess, which opens the result screen
 * and closes this screen and the balance screen.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.presenter.WithdrawalCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.home.account.bank.WithdrawalBankActivity;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;
import com.dw.localstoremerchant.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class WithdrawalActivity extends BaseMvpActivity<WithdrawalCollection.View, WithdrawalCollection.Presenter> implements WithdrawalCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.tv_bankInfo)
    TextView tvBankInfo;
    @BindView(R.id.relative_chooseInfo)
    RelativeLayout relativeChooseInfo;
    @BindView(R.id.tv_chooseAlert)
    TextView tvChooseAlert;
    @BindView(R.id.iv_bankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.edit_withdrawalPrice)
    EditText editWithdrawalPrice;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_withdrawalAll)
    TextView tvWithdrawalAll;
    @BindView(R.id.relative_withdrawalBank)
    RelativeLayout relativeWithdrawalBank;

    /**
     * Selected payout account; it stays null until onActivityResult receives one, and while it is
     * null the submit button stays disabled.
     */
    private BankCardBean.ListBean bank;
    /**
     * Used for the input hint and the withdraw-all shortcut; it stays "0.00" unless the stored
     * store info has a non-empty balance.
     */
    private String balance = "0.00";
    /**
     * Cached withdrawal notes; an empty value means they have not been fetched yet.
     */
    private String withdrawalDesc = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initData() {
        // Both the store info and its balance are checked, so a missing profile or a blank balance
        // keeps the "0.00" default.
        if (LoginManager.getInstance().getStoreInfoBean() != null && !TextUtils.isEmpty(LoginManager.getInstance().getStoreInfoBean().getBalance()))
            balance = LoginManager.getInstance().getStoreInfoBean().getBalance();
    }

    @Override
    protected void initView() {
        editWithdrawalPrice.setHint("当前余额" + balance + "元");
        relativeChooseInfo.setVisibility(View.GONE);
        tvChooseAlert.setVisibility(View.VISIBLE);
        // Submit starts disabled because neither an amount nor an account exists yet.
        InputUtils.setLimitInputDecimal(editWithdrawalPrice);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        btnSubmit.setClickable(false);

    }


    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The first menu tap fetches the notes, and setWithdrawalDesc then opens them;
                // later taps reuse the cached text.
                if (TextUtils.isEmpty(withdrawalDesc)) {
                    presenter.getWithdrawalDesc();
                } else {
                    WebActivity.start(backHelper, "提现说明", withdrawalDesc);
                }
            }
        });
        editWithdrawalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText done by the withdraw-all shortcut, so
                // the button state always follows the current text.
                setBtnSubmitCanClick(s.toString());
            }
        });
    }


    @Override
    public WithdrawalCollection.Presenter initPresenter() {
        return new WithdrawalCollection.Presenter();
    }

    @OnClick({R.id.btn_submit, R.id.tv_withdrawalAll,R.id.relative_withdrawalBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_withdrawalBank:{
                Intent intent = new Intent(context, WithdrawalBankActivity.class);
                intent.putExtra("type", "choose");
                // The picker answers with result code 1024 and a "bank" extra, which
                // onActivityResult reads.
                backHelper.forward(intent, 0);
                break;
            }
            case R.id.btn_submit:
                HSelector.payPassword(context, new HSelector.DialogListener.OnPassword() {
                    @Override
                    public void onPasswordFinish(AlertDialog dialog, String pwd) {
                        // bank is dereferenced here; setBtnSubmitCanClick makes the button
                        // clickable only when bank is non-null.
                        presenter.withdrawal(bank.getId(), HUtil.ValueOf(editWithdrawalPrice), pwd);
                    }

                    @Override
                    public void onForget() {
                        backHelper.forward(SetWithoutPasswordActivity.class);
                    }
                });
                break;
            case R.id.tv_withdrawalAll:
                // For example, the default "0.00" parses to 0, so the warning shows instead of
                // filling the field.
                if (Double.parseDouble(balance) <= 0) {
                    showWarningMessage("您的可提现余额为0元");
                } else {
                    editWithdrawalPrice.setText(balance);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1024 == resultCode) {
            if (data != null) {
                bank = (BankCardBean.ListBean) data.getSerializableExtra("bank");
                if (bank != null) {
                    relativeChooseInfo.setVisibility(View.VISIBLE);
                    tvChooseAlert.setVisibility(View.GONE);
                    // For type "1" the opening bank name is shown; for any other type the account
                    // holder name is shown.
                    if (TextUtils.equals("1", bank.getType())) {
                        tvBankName.setText(bank.getOpen_bank());
                    } else {
                        tvBankName.setText(bank.getAccount_name());
                    }
                    tvBankInfo.setText(bank.getAccount_number());
                    ImageLoad.load(context,ivBankLogo,bank.getIcon(), R.drawable.ic_default_icon);
                }
                // Rechecked here because an amount may already have been typed before the account
                // was picked.
                setBtnSubmitCanClick(HUtil.ValueOf(editWithdrawalPrice));
            }
        }
    }

    /**
     * An unparsable string such as "" or "." leaves the amount at 0, so the button is disabled.
     * For example, "12.5" with an account set enables the button, while "12.5" with no account
     * does not.
     */
    private void setBtnSubmitCanClick(String s) {
        double withdrawalPrice = 0;
        try {
            withdrawalPrice = Double.parseDouble(s);
        } catch (Exception e) {

        }
        if (withdrawalPrice > 0 && bank != null) {
            btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
            btnSubmit.setClickable(true);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
            btnSubmit.setClickable(false);
        }
    }


    @Override
    public void setWithdrawalDesc(String withdrawalDesc) {
        // Cached so that later menu taps open the page directly instead of fetching again.
        this.withdrawalDesc = withdrawalDesc;
        WebActivity.start(backHelper, "提现说明", withdrawalDesc);
    }

    @Override
    public void withdrawalSuccess() {
        // The result screen opens first; then the balance screen and this screen are closed, so
        // going back skips both.
        backHelper.forward(WithdrawalResultActivity.class);
        AppManager.getAppManager().finishActivity(AccountBalanceActivity.class);
        backHelper.backward();
    }
}
