/*
 * Pays a material order by WeChat, Alipay or account balance, chosen through payType 1, 2 or 3.
 * The amount and balance come from a "doneInfo" extra for an order just placed, or from a
 * "payInfo" extra that already carries the payment parameters. For WeChat and Alipay, commit
 * either uses payInfo directly or first asks the presenter for it by order code; setOrderPay then
 * stores the reply and starts the chosen payment. Balance payment asks for a payment password and
 * sends it with the order code. Every success path shown goes through paySuccess, which finishes
 * with result code 1.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialDoneBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.dw.localstoremerchant.presenter.MaterialPayCollection;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;
import com.dw.localstoremerchant.utils.alipay.AlipayManager;
import com.dw.localstoremerchant.utils.alipay.PayResult;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.wxapi.MessageEvent;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseMvpActivity<MaterialPayCollection.View, MaterialPayCollection.Presenter> implements MaterialPayCollection.View {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    @BindView(R.id.img_amountt)
    ImageView imgAmountt;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private MaterialDoneBean doneInfo;
    private AlipayManager alipayManager;
    /**
     * Stays null until the presenter replies, unless it was passed as "payInfo". Once set, later
     * WeChat and Alipay commits skip the request.
     */
    private MaterialPayBean payBean;

    /**
     * 1 means WeChat, 2 Alipay and 3 balance; the default is WeChat.
     */
    int payType = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        // Registered so that WeChat results sent on the EventBus reach onMessageEvent. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        doneInfo = (MaterialDoneBean) getIntent().getSerializableExtra("doneInfo");
        payBean = (MaterialPayBean) getIntent().getSerializableExtra("payInfo");

        alipayManager = new AlipayManager(this);
    }

    @Override
    protected void initView() {
        // Both amounts must be numeric strings for Double.parseDouble. When both extras are
        // present, payInfo's values are written last and win.
        if(doneInfo != null){
            tvAmount.setText("（可用余额：￥" + HUtil.double2String(Double.parseDouble(doneInfo.getBalance())) + "）");
            tvMoney.setText("待支付：￥" + HUtil.double2String(Double.parseDouble(doneInfo.getTotal())));
        }

        if(payBean != null){
            tvAmount.setText("（可用余额：￥" + HUtil.double2String(Double.parseDouble(payBean.getBalance())) + "）");
            tvMoney.setText("待支付：￥" + HUtil.double2String(Double.parseDouble(payBean.getAmount())));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy releases the EventBus registration taken in
        // initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_wechat, R.id.ll_wechat, R.id.img_ali, R.id.ll_ali, R.id.img_amountt, R.id.ll_amount, R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_wechat:
            case R.id.ll_wechat:
                // Each choice sets payType and shows exactly one of the three checkboxes as on.
                payType = 1;
                imgWechat.setImageResource(R.mipmap.checkbox_on);
                imgAli.setImageResource(R.mipmap.checkbox_normal);
                imgAmountt.setImageResource(R.mipmap.checkbox_normal);
                break;
            case R.id.img_ali:
            case R.id.ll_ali:
                payType = 2;
                imgWechat.setImageResource(R.mipmap.checkbox_normal);
                imgAli.setImageResource(R.mipmap.checkbox_on);
                imgAmountt.setImageResource(R.mipmap.checkbox_normal);
                break;
            case R.id.img_amountt:
            case R.id.ll_amount:
                payType = 3;
                imgWechat.setImageResource(R.mipmap.checkbox_normal);
                imgAli.setImageResource(R.mipmap.checkbox_normal);
                imgAmountt.setImageResource(R.mipmap.checkbox_on);
                break;
            case R.id.tv_commit:
                switch (payType) {
                    case 1:
                    case 2:
                        // With no payment parameters yet, this requests them by the placed order's
                        // code, and setOrderPay then continues with the same payType. This path
                        // relies on doneInfo, because payBean is null here.
                        if (payBean == null){
                            presenter.getOrderPayInfo(doneInfo.getCode());
                        }else {
                            startPay(payType, payBean);
                        }
                        break;
                    case 3:
                        // Without a stored payment password, the dialog offers the password setup
                        // screen instead of asking for a password.
                        if (!LoginManager.getInstance().hasWithOutPassword()) {
                            HSelector.choose(context,
                                    "亲，您还没有设置支付密码哟，为了您的资金安全，请前往设置支付密码", new HSelector.DialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            backHelper.forward(SetWithoutPasswordActivity.class);
                                        }
                                    });

                        } else
                            HSelector.payPassword(context, new HSelector.DialogListener.OnPassword() {
                                @Override
                                public void onPasswordFinish(AlertDialog dialog, String password) {
                                    // The order code comes from doneInfo unless payment parameters
                                    // were loaded, in which case payBean's code is used.
                                    if(payBean == null){
                                        presenter.pay2Balance(doneInfo.getCode(), password);
                                    }else {
                                        presenter.pay2Balance(payBean.getCode(), password);
                                    }
                                }

                                @Override
                                public void onForget() {
                                    backHelper.forward(SetWithoutPasswordActivity.class);
                                }
                            });
                        break;
                }
                break;
        }
    }

    @Override
    public MaterialPayCollection.Presenter initPresenter() {
        return new MaterialPayCollection.Presenter();
    }

    @Override
    public void setOrderPay(MaterialPayBean data) {
        // The reply is cached, so a second commit, for example after a cancelled payment, goes
        // straight to startPay.
        payBean = data;
        startPay(payType , payBean);
    }

    @Override
    public void startPay(int payType, MaterialPayBean data) {
        // payType 3 has no case here, because balance payment goes through pay2Balance instead.
        switch (payType) {
            case 1://微信支付
                // The app is registered with the server-supplied app id before sending. The
                // request fields are copied one-to-one from the wxpay block, and this method
                // returns right after sendReq without waiting for the outcome.
                IWXAPI api = WXAPIFactory.createWXAPI(context, data.getWxpay().getAppid());
                api.registerApp(data.getWxpay().getAppid());

                PayReq req = new PayReq();
                req.appId = data.getWxpay().getAppid();
                req.partnerId = data.getWxpay().getPartnerid();
                req.prepayId = data.getWxpay().getPrepayid();
                req.packageValue = data.getWxpay().getPackageX();
                req.nonceStr = data.getWxpay().getNoncestr();
                req.timeStamp = data.getWxpay().getTimestamp();
                req.sign = data.getWxpay().getPaysign();
                api.sendReq(req);
                break;
            case 2://支付宝
                // onWait does nothing, so a pending result leaves the screen open with no message;
                // only onSuccess finishes the screen, and onCancel just warns.
                new AlipayManager(this)
                        .setListener(new AlipayManager.OnAlipayListener() {
                            @Override
                            public void onSuccess(PayResult payResult) {
                                paySuccess();
                            }

                            @Override
                            public void onWait(PayResult payResult) {

                            }

                            @Override
                            public void onCancel(PayResult payResult) {
                                showWarningMessage("取消支付");
                            }
                        })
                        .pay(data.getAlipay());
                break;
        }
    }

    @Override
    public void paySuccess() {
        showSuccessMessage("支付成功");

        // Result code 1 is what the caller receives on success.
        setResult(1);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            // Type 101 is treated as success, and any other type is ignored.
            case 101:
                paySuccess();
                break;
        }
    }
}
