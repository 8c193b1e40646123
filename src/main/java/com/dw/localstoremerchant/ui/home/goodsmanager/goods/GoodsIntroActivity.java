/*
 * Edits the goods introduction text passed in under the "intro" extra and returns it under the
 * same key. A counter shows the current length against 200. The title bar menu is dimmed and made
 * unclickable while the text is empty. initView sets this state once for the initial text, and the
 * TextWatcher updates it after each change.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;

/**
 * 功能: 商品简介
 */

@SuppressWarnings("all")
public class GoodsIntroActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    private String intro;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_intro;
    }

    @Override
    protected void initData() {
        intro = getIntent().getStringExtra("intro");
    }

    @Override
    protected void initView() {

        etContent.setText(intro);
        // The counter reads length/200, so a 37-character intro shows 37/200.
        tvAlert.setText(HUtil.ValueOf(etContent).length() + "/200");
        // Applies the same enable rule as afterTextChanged to the initial text, so an empty intro
        // starts with a disabled menu.
        if (HUtil.ValueOf(etContent).length() <= 0) {
            titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccentLight));
            titleBar.getMenuView().setClickable(false);
        } else {
            titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            titleBar.getMenuView().setClickable(true);
        }

    }

    @Override
    protected void initListener() {

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The count set here is the pre-edit length; afterTextChanged runs last and
                // overwrites it with the final length.
                tvAlert.setText(s.length() + "/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvAlert.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvAlert.setText(s.length() + "/200");
                // Empty text dims the menu colour and turns off its clickability; any text
                // restores both.
                if (s.length() <= 0) {
                    titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccentLight));
                    titleBar.getMenuView().setClickable(false);
                }else{
                    titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    titleBar.getMenuView().setClickable(true);
                }
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent();
                // HUtil.ValueOf reads the edit field's current text, which becomes the returned
                // intro.
                intent.putExtra("intro", HUtil.ValueOf(etContent));
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }



}
