/*
 * Form screen for creating a coupon: the title bar's menu action reads four integer fields and two
 * chosen dates, validates them and passes them to the presenter's addCoupon. The start and end
 * times are filled only through date pickers opened by tapping those views. When the presenter
 * reports success through addSuccess, the screen sets RESULT_OK and navigates back, so the calling
 * screen can react to the new coupon.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.presenter.AddCouponCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class AddCouponActivity extends BaseMvpActivity<AddCouponCollection.AddCouponView, AddCouponCollection.AddCouponPresenter> implements AddCouponCollection.AddCouponView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.start_time)
    TextView tvStartTime;
    @BindView(R.id.end_time)
    TextView tvEndTime;
    @BindView(R.id.number)
    XEditText etNumber;
    @BindView(R.id.valid_day)
    XEditText etValidDay;
    @BindView(R.id.condition)
    XEditText etCondition;
    @BindView(R.id.money)
    XEditText etMoney;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // All validation happens on the menu tap; nothing checks the fields while the user types.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Empty fields default to 0 so that the zero checks below reject them. Non-numeric
                // or out-of-range text shows a warning and stops the submit.
                int number=0,validDay=0,condition=0,money=0;
                // If any one field fails to parse, the whole submit stops with a single message
                // that does not say which field was wrong.
                try {
                if(!TextUtils.isEmpty(etNumber.getText().toString())){
                    number=Integer.parseInt(etNumber.getText().toString());
                }
                if(!TextUtils.isEmpty(etValidDay.getText().toString())){
                    validDay=Integer.parseInt(etValidDay.getText().toString());
                }
                if(!TextUtils.isEmpty(etCondition.getText().toString())){
                    condition=Integer.parseInt(etCondition.getText().toString());
                }
                if(!TextUtils.isEmpty(etMoney.getText().toString())){
                    money=Integer.parseInt(etMoney.getText().toString());
                }
                } catch (NumberFormatException e) {
                    showWarningMessage("请输入正确的整数");
                    return;
                }
                // The checks run in a fixed order and return on the first failure, so the user
                // sees one warning at a time: the dates first, then number, valid days, condition
                // and money.
                if(TextUtils.isEmpty(tvStartTime.getText().toString())){
                    showWarningMessage("请选择投放开始时间");
                    return;
                }
                if(TextUtils.isEmpty(tvEndTime.getText().toString())){
                    showWarningMessage("请选择投放结束时间");
                    return;
                }
                if(number==0){
                    showWarningMessage("发放个数必须大于0");
                    return;
                }
                if(validDay==0){
                    showWarningMessage("有效期必须大于0天");
                    return;
                }
                if(condition==0){
                    showWarningMessage("优惠的使用条件必须大于0");
                    return;
                }
                if(money==0){
                    showWarningMessage("优惠金额必须大于0");
                    return;
                }
                // Values are sent as strings in the order money, number, valid days, condition,
                // start time, end time; for example money 5, number 100, validDay 7 and condition
                // 50 become "5", "100", "7" and "50".
                presenter.addCoupon(String.valueOf(money),number+"",validDay+"",condition+"",
                        tvStartTime.getText().toString(),tvEndTime.getText().toString());

            }
        });
    }

    /**
     * View callback for a successful add. RESULT_OK tells the screen that started this one that a
     * coupon was added, and backHelper.backward then leaves this screen.
     */
    @Override
    public void addSuccess() {
        showSuccessMessage("已添加优惠券");
        setResult(RESULT_OK);
        backHelper.backward();
    }

    /**
     * Both taps open the same single-date picker and write the chosen string straight into the
     * tapped view; that text is what the menu action later checks and submits.
     */
    @OnClick({R.id.start_time, R.id.end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                HSelector.chooseSingleDate(context, 0, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvStartTime.setText(Time);
                    }
                });
                break;
            case R.id.end_time:
                HSelector.chooseSingleDate(context, 0, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvEndTime.setText(Time);
                    }
                });
                break;
        }
    }



    /**
     * Supplies the presenter instance that the base activity stores as presenter.
     */
    @Override
    public AddCouponCollection.AddCouponPresenter initPresenter() {
        return new AddCouponCollection.AddCouponPresenter();
    }
}
