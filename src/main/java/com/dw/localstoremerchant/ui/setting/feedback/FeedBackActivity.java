/*
 * Screen for sending feedback: a text box with a live character count, and a submit button enabled
 * only while the text is non-empty. The title bar menu opens the history list. Submit sends the
 * text to the presenter, and feedbackSuccess shows a message and leaves the screen.
 * FeedBackCollection.View is shared with the list screen, so this screen implements
 * setFeedbackList with an empty body.
 */
package com.dw.localstoremerchant.ui.setting.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.HistoryFeedBackBean;
import com.dw.localstoremerchant.presenter.FeedBackCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class FeedBackActivity extends BaseMvpActivity<FeedBackCollection.View, FeedBackCollection.Presenter> implements FeedBackCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.feedback_et_content)
    EditText etContent;
    @BindView(R.id.feedback_tv_alert)
    TextView tvAlert;
    @BindView(R.id.feedback_btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Starts disabled because the box starts empty and the watcher has not yet run.
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        btnSubmit.setClickable(false);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(FeedBackListActivity.class);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This shows the length before the edit, but afterTextChanged rewrites the label,
                // so after typing a fifth character it reads "5/300". The 300 is only displayed;
                // nothing here caps the length.
                tvAlert.setText(s.length() + "/300");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvAlert.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvAlert.setText(s.length() + "/300");
                // Example: deleting the last character leaves length 0, which brings back the
                // disabled look and makes the button unclickable.
                if (s.length() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                    btnSubmit.setClickable(false);
                }
            }
        });

    }

    @OnClick(R.id.feedback_btn_submit)
    public void onViewClicked() {
        // Sends the box's current text as read by HUtil.ValueOf.
        presenter.feedback(HUtil.ValueOf(etContent));
    }

    @Override
    public FeedBackCollection.Presenter initPresenter() {
        return new FeedBackCollection.Presenter();
    }

    @Override
    public void feedbackSuccess() {
        showSuccessMessage("提交成功，您的意见是我们进步的动力");
        // The screen closes only after the presenter reports success.
        backHelper.backward();
    }

    /**
     * This screen never asks for the history list, so the callback has nothing to do.
     */
    @Override
    public void setFeedbackList(List<HistoryFeedBackBean.ListBean> list) {

    }
}
