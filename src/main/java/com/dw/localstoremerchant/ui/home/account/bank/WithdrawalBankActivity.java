/*
 * Hosts a two-page ViewPager: BankFragment at index 0 and AliapyFragment at index 1. Both are
 * given the intent's "type" extra, so one setting such as "choose" applies to both tabs. The radio
 * buttons and the pager are kept in step in both directions: checking a button moves to its page,
 * and swiping checks the matching button. initData builds the pager adapter, and initView attaches
 * it.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalBankActivity extends BaseActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.radio_bank)
    RadioButton radioBank;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ViewPagerAdapter adapter;
    public static final int BANK = 1;
    public static final int ALIPAY = 2;


    private String type = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawal_bank;
    }

    @Override
    protected void initData() {
        // May be null when the extra is missing. It is passed unchanged to both fragments.
        type = getIntent().getStringExtra("type");
        // The order items are added must match the indexes used in both switch statements: 0 is
        // bank cards and 1 is Alipay.
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        mListData.add(BankFragment.newInstance(type));
        mListData.add(AliapyFragment.newInstance(type));
        mListStringData.add("银行卡");
        mListStringData.add("支付宝");
        adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
    }

    @Override
    protected void initView() {
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_bank:
                        // The true argument makes the pager animate its scroll to the chosen page.
                        viewPager.setCurrentItem(0, true);
                        break;
                    case R.id.radio_alipay:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // The checked-change callback this triggers asks for the page that is
                        // already showing, so the two listeners do not bounce back and forth.
                        radioGroup.check(R.id.radio_bank);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_alipay);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                backHelper.backward();
            }
        });
    }
}
