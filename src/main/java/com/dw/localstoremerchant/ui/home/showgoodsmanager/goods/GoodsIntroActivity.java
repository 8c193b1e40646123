/*
 * Edits a goods item's free-text introduction and returns it to the caller. The text comes in as
 * the "intro" extra, and a counter under the field shows its length against 200. The title bar's
 * menu action is greyed out and unclickable while the field is empty. Tapping the enabled menu
 * returns the current text under the same "intro" key with RESULT_OK and leaves the screen.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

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
 * @描述 商品介绍
 **/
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
        // Sets the counter and menu state for the prefilled text directly; for example, a
        // 35-character intro shows "35/200" and an enabled menu.
        tvAlert.setText(HUtil.ValueOf(etContent).length() + "/200");
        if (HUtil.ValueOf(etContent).length() > 0) {
            titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            titleBar.getMenuView().setClickable(true);
        } else {
            titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccentLight));
            titleBar.getMenuView().setClickable(false);
        }
    }

    @Override
    protected void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is still the old text, so this briefly shows the previous length;
                // onTextChanged and afterTextChanged then overwrite it with the new one.
                tvAlert.setText(s.length() + "/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvAlert.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvAlert.setText(s.length() + "/200");
                // Mirrors the check in initView, so the menu becomes clickable as soon as one
                // character is typed and is disabled again when the field is cleared.
                if (s.length() > 0) {
                    titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    titleBar.getMenuView().setClickable(true);
                } else {
                    titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccentLight));
                    titleBar.getMenuView().setClickable(false);
                }
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent();
                // Sends the field's current text, which may differ from the intro that came in.
                intent.putExtra("intro", HUtil.ValueOf(etContent));
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }
}
