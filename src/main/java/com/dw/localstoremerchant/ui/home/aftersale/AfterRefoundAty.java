/*
 * Shows the form where the merchant gives a reason for refusing an after-sale refund. The order is
 * identified by the "code" intent extra. A counter below the text box shows how many characters
 * have been typed out of 300. Submitting a reason that is not empty after trimming sends the code
 * and the reason to the presenter. When the presenter reports success through refoundBack, the
 * screen sets its result and navigates back.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.presenter.AfterCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class AfterRefoundAty extends BaseMvpActivity<AfterCollection.AfterRefoundView, AfterCollection.AfterRefoundPresenter>implements AfterCollection.AfterRefoundView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.arr_reason)
    EditText arrReason;
    @BindView(R.id.arr_num)
    TextView arrNum;
    @BindView(R.id.reason_commit)
    Button reasonCommit;
    private String code;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refound;
    }

    @Override
    protected void initData() {
        // If the extra is absent, code stays null and is passed to the presenter as it is.
        code=getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {
        arrReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, for example "12/300". The 300
                // is only displayed here; nothing in this class limits input to it.
                arrNum.setText(s.toString().length()+"/300");
            }
        });
    }

    @Override
    protected void initListener() {
        reasonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = arrReason.getText().toString().trim();
                // Because the text is trimmed first, input made only of whitespace counts as empty
                // and shows the warning instead of sending a request.
                if (TextUtils.isEmpty(reason)){
                    showWarningMessage("您还没有填写拒绝原因！");
                }else {
                    presenter.refound(code, reason);
                }
            }
        });
    }

    @Override
    public AfterCollection.AfterRefoundPresenter initPresenter() {
        return new AfterCollection.AfterRefoundPresenter();
    }

    @Override
    public void refoundBack() {
        // RESULT_OK lets the caller tell the refusal went through.
        setResult(RESULT_OK);
        backHelper.backward();
    }
}
