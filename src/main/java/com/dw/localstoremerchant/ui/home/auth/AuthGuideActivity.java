/*
 * Introductory screen before certification. initView plays staggered entrance animations: one XML
 * scale on the first badge, then code-built scales on three more badges, then fades on the alert
 * text and button. The button hands over to AuthActivity, and the back image leaves the screen.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.StatusBarHelper;

public class AuthGuideActivity extends BaseActivity {
    @BindView(R.id.autoGuide_iv_v)
    ImageView ivV;
    @BindView(R.id.autoGuide_iv_consume)
    ImageView ivConsume;
    @BindView(R.id.autoGuide_iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.autoGuide_iv_comment)
    ImageView ivComment;
    @BindView(R.id.autoGuide_tv_alert)
    TextView tvAlert;
    @BindView(R.id.autoGuide_btn_submit)
    TextView btnSubmit;
    /**
     * Running delay in milliseconds. Each += in initView pushes the next element later.
     */
    private int startOffset = 100;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
        StatusBarHelper.setDarkStatusIcon(this, true);
    }

    @Override
    protected void initView() {
        ScaleAnimation animation;
        //Tip V
        Animation animationV = AnimationUtils.loadAnimation(this, R.anim.anim_auth_guide_scale);
        ivV.startAnimation(animationV);
        ivV.setVisibility(View.VISIBLE);
        //Tip consume
        animation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(1000);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        // The delays build up as 100 + 350 = 450 ms here, then 650 ms for shopping, 1050 ms for
        // comment, and 1650 ms for the alert and button.
        animation.setStartOffset(startOffset += 350);
        ivConsume.startAnimation(animation);
        ivConsume.setVisibility(View.VISIBLE);
        //Tip shopping
        animation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(1000);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setStartOffset(startOffset += 200);
        ivShopping.startAnimation(animation);
        ivShopping.setVisibility(View.VISIBLE);
        //Tip comment
        animation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(1000);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setStartOffset(startOffset += 400);
        ivComment.startAnimation(animation);
        ivComment.setVisibility(View.VISIBLE);
        //Tip alert
        AlphaAnimation animationAlert = new AlphaAnimation(0f, 1);
        animationAlert.setDuration(600);
        animationAlert.setInterpolator(new AnticipateOvershootInterpolator());
        animationAlert.setStartOffset(startOffset += 600);
        tvAlert.startAnimation(animationAlert);
        tvAlert.setVisibility(View.VISIBLE);
        //Tip btn
        AlphaAnimation animationButton = new AlphaAnimation(0f, 1);
        animationButton.setDuration(600);
        animationButton.setInterpolator(new AnticipateOvershootInterpolator());
        // There is no += here, so the button starts at 1650 ms together with the alert.
        animationButton.setStartOffset(startOffset);
        btnSubmit.startAnimation(animationButton);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.autoGuide_btn_submit, R.id.autoGuide_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.autoGuide_btn_submit:
                // Moves on to the certification form through forwardAndFinish.
                backHelper.forwardAndFinish(AuthActivity.class);
                break;
            case R.id.autoGuide_iv_back:
                backHelper.backward();
                break;
        }
    }
}
