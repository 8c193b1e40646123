/*
 * Lets a merchant create a red-envelope campaign or edit an existing one, and pays for a new one.
 * Intent extras prefill the form, and when both amount and number arrive the pay-type row is
 * hidden. That row's visibility later decides whether tvPay sends an add or an edit request to the
 * presenter. Adding needs a pay type picked from showPayType's dialog: type 1 asks for a password,
 * types 2 and 3 send none, and startPay hands a returned order to the WeChat or Alipay SDK.
 * Success arrives through addSuccess, editSuccess, the Alipay callback or an EventBus message, and
 * each path ends by setting RESULT_OK and closing the screen.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.KeyValueBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.dw.localstoremerchant.presenter.AddEnvelopesCollection;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;
import com.dw.localstoremerchant.utils.alipay.AlipayManager;
import com.dw.localstoremerchant.utils.alipay.PayResult;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.wxapi.MessageEvent;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xw.repo.XEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddEnvelopesActivity extends BaseMvpActivity<AddEnvelopesCollection.AddEnvelopesView, AddEnvelopesCollection.AddEnvelopesPresenter> implements AddEnvelopesCollection.AddEnvelopesView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.etMoney)
    XEditText etMoney;
    @BindView(R.id.etNumber)
    XEditText etNumber;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPayType)
    TextView tvPayType;

    /**
     * Filled from Intent extras in initData. Only id is read again later, by editEnvelopes,
     * because the tvPay branch declares local amount, number, start_time and end_time taken from
     * the views.
     */
    String id,amount, number, start_time, end_time;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_envelopes;
    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in onDestroy, so onMessageEvent only
        // receives events while this screen exists.
        EventBus.getDefault().register(this);
        amount = getIntent().getStringExtra("amount");
        number = getIntent().getStringExtra("number");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(amount)) {
            etMoney.setText(amount);
        }
        if (!TextUtils.isEmpty(number)) {
            etNumber.setText(number);
        }
        if (!TextUtils.isEmpty(start_time)) {
            tvStartTime.setText(start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            tvEndTime.setText(end_time);
        }
        // Having both amount and number puts the screen in edit mode, not id. Hiding llPayType is
        // what later switches tvPay from add to edit. Example: extras amount "5" and number "10"
        // hide the row and label the button 编辑.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(number)) {
            llPayType.setVisibility(View.GONE);
            tvPay.setText("编辑");
        }
    }

    @Override
    protected void initView() {
        titleBar.setMenuText(" ");
    }

    @Override
    protected void initListener() {

    }

    /**
     * The result is set before backward() so the screen that started this one sees RESULT_OK. This
     * method is also reached from the Alipay success callback and from a MessageEvent of type 101.
     */
    @Override
    public void addSuccess() {
        showSuccessMessage("已发送红包");
        setResult(RESULT_OK);
        backHelper.backward();

    }

    @Override
    public void editSuccess() {
        showSuccessMessage("已编辑");
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void showPayType(List<KeyValueBean> list) {
        // Each entry's value becomes a dialog row in list order, so which in onClick indexes the
        // same list.
        CharSequence[] strings = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getValue();
        }
        new AlertDialog.Builder(context).setCancelable(true).setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The key is parsed to an Integer and kept as the view's tag, and tvPay reads it
                // back with an int cast, so the key must be numeric text. Picking the second row
                // (which = 1) stores that item's key and shows its value.
                tvPayType.setTag(Integer.valueOf(list.get(which).getKey()));
                tvPayType.setText(list.get(which).getValue());
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public AddEnvelopesCollection.AddEnvelopesPresenter initPresenter() {
        return new AddEnvelopesCollection.AddEnvelopesPresenter();
    }


    @OnClick({R.id.llStartTime, R.id.llEndTime, R.id.llPayType, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llStartTime:
                HSelector.chooseSingleDate(context, 0, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvStartTime.setText(Time);
                    }
                });
                break;
            case R.id.llEndTime:
                HSelector.chooseSingleDate(context, 0, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvEndTime.setText(Time);
                    }
                });
                break;
            case R.id.llPayType:
                presenter.getPayType();
                break;
            case R.id.tvPay:
                // An empty field is replaced with "0", so the zero checks below reject it instead
                // of parseFloat failing on "". Text that is not a number is warned about below.
                String amount;
                if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                    amount = etMoney.getText().toString();
                } else {
                    amount = "0";
                }
                String number;
                if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                    number = etNumber.getText().toString();
                } else {
                    number = "0";
                }

                // Dates are checked before numbers, so with no start time and a zero amount only
                // the start-time warning appears.
                String start_time = tvStartTime.getText().toString();
                String end_time = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showWarningMessage("请选择投放开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    showWarningMessage("请选择投放结束时间");
                    return;
                }
                try {
                    // The count is checked before the amount, so when both are "0" only the count
                    // warning shows. Text such as "abc" in either field reaches the catch.
                    if (Float.parseFloat(number) == 0) {
                        showWarningMessage("发放个数必须大于0");
                        return;
                    }
                    if (Float.parseFloat(amount) == 0) {
                        showWarningMessage("优惠金额必须大于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showWarningMessage("请输入正确的数字");
                    return;
                }
                // A visible row means add mode. The tag stays null until a pay type is picked in
                // showPayType, which leaves pay_type at -1 and triggers the warning.
                if (llPayType.getVisibility() == View.VISIBLE) {
                    int pay_type = -1;
                    if (tvPayType.getTag() != null && !TextUtils.isEmpty(tvPayType.getTag().toString())) {
                        pay_type = (int) tvPayType.getTag();
                    }
                    // A final copy is needed because the password dialog's anonymous listener
                    // captures it, and pay_type is reassigned above.
                    final int patType = pay_type;
                    if (pay_type == -1) {
                        showWarningMessage("请选择支付方式");
                        return;
                    }
                    switch (patType) {
                        case 1://需要支付密码
                            // When getWithdraw_password() returns 1, the user is offered
                            // SetWithoutPasswordActivity instead of the password dialog and no
                            // request is sent. The forward only happens when isAuthed passes.
                            if (LoginManager.getInstance().getLogin().getWithdraw_password() == 1) {
                                HSelector.choose(context, "您未设置支付密码,是否前往设置", new HSelector.DialogListener.OnClick() {
                                    @Override
                                    public void onClick() {
                                        if (LoginManager.getInstance().isAuthed(backHelper)) {
                                            backHelper.forward(SetWithoutPasswordActivity.class);
                                        }
                                    }
                                });
                                return;
                            }
                            HSelector.payPassword(context, new HSelector.DialogListener.OnPassword() {
                                @Override
                                public void onPasswordFinish(AlertDialog dialog, String pwd) {
                                    // Sends the entered password, with the pay type as text such
                                    // as "1", then closes the dialog.
                                    presenter.AddEnvelopes(amount, number, start_time, end_time, patType + "", pwd);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onForget() {
                                    if (LoginManager.getInstance().isAuthed(backHelper)) {
                                        backHelper.forward(SetWithoutPasswordActivity.class);
                                    }
                                }
                            });
                            break;
                        case 2://微信支付
                        case 3://支付宝支付
                            // No password is sent for these types. Payment is finished later
                            // through startPay.
                            presenter.AddEnvelopes(amount, number, start_time, end_time, patType + "", "");
                            break;
                    }
                } else {
                    // Edit mode sends id, number and the two dates. The amount is not sent.
                    presenter.editEnvelopes(id,number, start_time, end_time);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 101 is handled. Delivery on the main thread lets addSuccess update the UI.
        if (event.getType() == 101) {
            addSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startPay(int type, MaterialPayBean bean) {
        // Only types 2 and 3 are handled; any other value does nothing.
        switch (type) {
            case 2:
                MaterialPayBean.WechatEntity wxpay = bean.getWxpay();
                // The API object is created and registered with the order's app id before sendReq.
                // Every PayReq field is copied from bean.getWxpay().
                IWXAPI mIwxapi = WXAPIFactory.createWXAPI(context, wxpay.getAppid());
                mIwxapi.registerApp(wxpay.getAppid());
                PayReq request = new PayReq();
                request.appId = wxpay.getAppid();
                request.partnerId = wxpay.getPartnerid();
                request.prepayId = wxpay.getPrepayid();
                request.packageValue = wxpay.getPackageX();
                request.nonceStr = wxpay.getNoncestr();
                request.timeStamp = wxpay.getTimestamp();
                request.sign = wxpay.getPaysign();
                mIwxapi.sendReq(request);
                break;
            case 3:
                AlipayManager alipayManager = new AlipayManager(this);
                // Only onSuccess finishes the screen. onCancel warns and keeps the form, and
                // onWait does nothing.
                alipayManager.setListener(new AlipayManager.OnAlipayListener() {
                    @Override
                    public void onSuccess(PayResult payResult) {
                        addSuccess();
                    }

                    @Override
                    public void onCancel(PayResult payResult) {
                        showWarningMessage("取消支付");
                    }

                    @Override
                    public void onWait(PayResult payResult) {
                    }
                }).pay(bean.getAlipay());
                break;
        }
    }
}
