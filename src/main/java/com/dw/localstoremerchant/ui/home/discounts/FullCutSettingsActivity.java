/*
 * Edits a store's full-cut discount: a start date, an end date and up to three rows, each pairing
 * a full amount with a cut amount. initView limits the six amount fields to decimal input and asks
 * the presenter for the saved settings, which come back through setFullCutInfo and fill the fields
 * in rule order. Tapping the title bar menu sends the two dates and the rows, packed by
 * getJsonRule into JSON, to the presenter. On success the screen shows a message and goes back.
 * While isFirst is set, loading and error states are also shown in the LoadingLayout.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.FullCutBean;
import com.dw.localstoremerchant.presenter.FullCutSettingsCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullCutSettingsActivity extends BaseMvpActivity<FullCutSettingsCollection.View, FullCutSettingsCollection.Presenter> implements FullCutSettingsCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_fullPrice_1)
    EditText etFullPrice1;
    @BindView(R.id.tv_cutPrice_1)
    EditText etCutPrice1;
    @BindView(R.id.tv_fullPrice_2)
    EditText etFullPrice2;
    @BindView(R.id.tv_cutPrice_2)
    EditText etCutPrice2;
    @BindView(R.id.tv_fullPrice_3)
    EditText etFullPrice3;
    @BindView(R.id.tv_cutPrice_3)
    EditText etCutPrice3;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_full_cut_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        InputUtils.setLimitInputDecimal(etCutPrice1);
        InputUtils.setLimitInputDecimal(etCutPrice2);
        InputUtils.setLimitInputDecimal(etCutPrice3);
        InputUtils.setLimitInputDecimal(etFullPrice1);
        InputUtils.setLimitInputDecimal(etFullPrice2);
        InputUtils.setLimitInputDecimal(etFullPrice3);

        // The saved settings arrive later through setFullCutInfo. That method clears isFirst, so
        // later loading, such as the save, uses the base class indicator instead of the
        // LoadingLayout.
        presenter.getFullCut();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Dates are sent as the text the views currently show, from the picker or the
                // loaded settings. Rows with an empty field are dropped by getJsonRule, so a save
                // with no complete row sends an empty list.
                presenter.setFullCut(HUtil.ValueOf(tvStartTime), HUtil.ValueOf(tvEndTime), getJsonRule());
            }
        });
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime})
    public void onViewClicked(View view) {
        // Both date views share this handler. Each opens the same single-date picker and writes
        // the chosen string into its own view only.
        switch (view.getId()) {
            case R.id.tv_startTime:
                HSelector.chooseSingleDate(context, 1, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvStartTime.setText(Time);
                    }
                });
                break;
            case R.id.tv_endTime:
                HSelector.chooseSingleDate(context, 1, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvEndTime.setText(Time);
                    }
                });
                break;
        }
    }

    @Override
    public FullCutSettingsCollection.Presenter initPresenter() {
        return new FullCutSettingsCollection.Presenter();
    }

    @Override
    public void setFullCutInfo(FullCutBean data) {
        // Clearing isFirst sends later calls to showLoading to the base class, and makes
        // requestException stop changing the LoadingLayout.
        isFirst = false;
        tvStartTime.setText(data.getStart_time());
        tvEndTime.setText(data.getEnd_time());
        // Rules fill the rows in list order. A list of two fills rows 1 and 2 and leaves row 3 as
        // it was, and entries past the third are ignored. money goes to the cut field and
        // max_money to the full field.
        if (data.getRule() != null) {
            if (data.getRule().size() > 0) {
                etCutPrice1.setText(data.getRule().get(0).getMoney());
                etFullPrice1.setText(data.getRule().get(0).getMax_money());
            }
            if (data.getRule().size() > 1) {
                etCutPrice2.setText(data.getRule().get(1).getMoney());
                etFullPrice2.setText(data.getRule().get(1).getMax_money());
            }
            if (data.getRule().size() > 2) {
                etCutPrice3.setText(data.getRule().get(2).getMoney());
                etFullPrice3.setText(data.getRule().get(2).getMax_money());
            }
        }
    }

    @Override
    public void setFullCutSettingsSuccess() {
        showSuccessMessage("保存成功");
        // The screen closes right after the message, so the message is the only confirmation the
        // user sees.
        backHelper.backward();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst){
            if (e.code == 1003 || e.code == 1002) {
                // Codes 1002 and 1003 switch to No_Network instead of showing the generic
                // error text.
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Runs whether or not isFirst is set, so every finished request puts the layout back to
        // Success.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Builds the rule list for the save. A row is included only when both its cut and full fields
     * are non-empty, as a map with max_money from the full field and money from the cut field.
     * Rows keep their order. Example: full 100 with cut 10 in row 1, row 2 empty, and full 300
     * with cut 50 in row 3 give two entries. The first has max_money 100 and money 10, and the
     * second has max_money 300 and money 50. A row with only one field filled is dropped.
     */
    private String getJsonRule() {
        List<Map<String, String>> list = new ArrayList<>();
        if (!TextUtils.isEmpty(HUtil.ValueOf(etCutPrice1)) && !TextUtils.isEmpty(HUtil.ValueOf(etFullPrice1))) {
            Map<String, String> map = new HashMap<>();
            map.put("max_money", HUtil.ValueOf(etFullPrice1));
            map.put("money", HUtil.ValueOf(etCutPrice1));
            list.add(map);
        }

        if (!TextUtils.isEmpty(HUtil.ValueOf(etCutPrice2)) && !TextUtils.isEmpty(HUtil.ValueOf(etFullPrice2))) {
            Map<String, String> map = new HashMap<>();
            map.put("max_money", HUtil.ValueOf(etFullPrice2));
            map.put("money", HUtil.ValueOf(etCutPrice2));
            list.add(map);
        }

        if (!TextUtils.isEmpty(HUtil.ValueOf(etCutPrice3)) && !TextUtils.isEmpty(HUtil.ValueOf(etFullPrice3))) {
            Map<String, String> map = new HashMap<>();
            map.put("max_money", HUtil.ValueOf(etFullPrice3));
            map.put("money", HUtil.ValueOf(etCutPrice3));
            list.add(map);
        }
        return GsonUtils.toJson(list);
    }
}
