/*
 * Lets a merchant edit the store's business week days and up to three daily time slots, working on
 * a StoreManagerBean passed in under the "storeInfo" extra. Tapping the week label opens
 * WeekListActivity for a result. Tapping a slot label opens a time-range picker, and the chosen
 * range is written both into the bean's business_time list at that slot's index and into the
 * label. The save menu builds its request from the labels' text, not from the bean, and hands it
 * to the presenter. Once the presenter reports success, the bean, minus padding entries, goes back
 * to the caller with result code 1024.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.StoreBusinessTimeCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.loper7.base.utils.GsonUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 营业时间设置
 */
public class StoreBusinessTimeActivity extends BaseMvpActivity<StoreBusinessTimeCollection.StoreBusinessTimeView, StoreBusinessTimeCollection.StoreBusinessTimePresenter> implements StoreBusinessTimeCollection.StoreBusinessTimeView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.businessTime_tv_week)
    TextView tvWeek;
    @BindView(R.id.businessTime_tv_dayTime1)
    TextView tvDayTime1;
    @BindView(R.id.businessTime_tv_dayTime2)
    TextView tvDayTime2;
    @BindView(R.id.businessTime_tv_dayTime3)
    TextView tvDayTime3;


    /**
     * The store details this screen edits in place. Entries 0, 1 and 2 of its business_time list
     * back the three slot labels, and the whole bean is returned on a successful save.
     */
    private StoreManagerBean storeManagerBean;
    /**
     * Start and end of a placeholder for a slot that was never set; the picker refuses an equal
     * start and end, so no chosen slot has it.
     */
    private static final String PLACEHOLDER_TIME = "00:00";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_business_time;
    }

    @Override
    protected void initData() {
        // Read before initView, which dereferences this bean straight away.
        storeManagerBean = (StoreManagerBean) getIntent().getSerializableExtra("storeInfo");
    }

    @Override
    protected void initView() {
        // Strips parentheses from the week text before it is shown and before it is passed to
        // WeekListActivity, which splits it on "、".
        storeManagerBean.setBusiness_week(storeManagerBean.getBusiness_week().replace("(", "").replace(")", ""));
        tvWeek.setText(storeManagerBean.getBusiness_week());
        // Each label is filled only if the list reaches its index, so with two stored slots the
        // third label stays empty. A slot shows as "start-end", e.g. "09:00-18:00".
        if (storeManagerBean.getBusiness_time() != null) {
            if (storeManagerBean.getBusiness_time().size() > 0) {
                StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(0);
                tvDayTime1.setText(businessTimeBean.getBusiness_time_start() + "-" + businessTimeBean.getBusiness_time_end());
            }
            if (storeManagerBean.getBusiness_time().size() > 1) {
                StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(1);
                tvDayTime2.setText(businessTimeBean.getBusiness_time_start() + "-" + businessTimeBean.getBusiness_time_end());
            }
            if (storeManagerBean.getBusiness_time().size() > 2) {
                StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(2);
                tvDayTime3.setText(businessTimeBean.getBusiness_time_start() + "-" + businessTimeBean.getBusiness_time_end());
            }
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Each non-empty label becomes a map with "start" and "end" keys, e.g.
                // "09:00-18:00" splits on "-" into "09:00" and "18:00". The list is then
                // serialized to JSON for the presenter.
                List<Map> mapList = new ArrayList<Map>();
                String timeFrame = tvDayTime1.getText().toString().trim();
                // The first slot is required: if its label is empty, nothing is saved and a
                // warning is shown, even when the other slots are filled. Slots 2 and 3 are read
                // only inside this branch, and each is skipped when its label is empty, so a
                // cleared slot drops out of the request.
                if (!TextUtils.isEmpty(timeFrame)) {
                    Map<String, Object> timeFrameMap = new HashMap<>(4);
                    timeFrameMap.put("start", timeFrame.split("-")[0]);
                    timeFrameMap.put("end", timeFrame.split("-")[1]);
                    mapList.add(timeFrameMap);
                    timeFrame = tvDayTime2.getText().toString().trim();
                    if (!TextUtils.isEmpty(timeFrame)) {
                        timeFrameMap = new HashMap<>(4);
                        timeFrameMap.put("start", timeFrame.split("-")[0]);
                        timeFrameMap.put("end", timeFrame.split("-")[1]);
                        mapList.add(timeFrameMap);
                    }
                    timeFrame = tvDayTime3.getText().toString().trim();
                    if (!TextUtils.isEmpty(timeFrame)) {
                        timeFrameMap = new HashMap<>(4);
                        timeFrameMap.put("start", timeFrame.split("-")[0]);
                        timeFrameMap.put("end", timeFrame.split("-")[1]);
                        mapList.add(timeFrameMap);
                    }
                    // On success the presenter calls back saveDateSuccess, which ends the screen.
                    presenter.saveDate(GsonUtils.toJson(mapList));
                } else {
                    showWarningMessage("您还没有选择营业时间");
                }
            }
        });
    }

    @OnClick({R.id.businessTime_tv_week, R.id.businessTime_tv_dayTime1, R.id.businessTime_tv_dayTime2, R.id.businessTime_tv_dayTime3})
    public void onViewClicked(View view) {
        // Picker defaults for a slot whose index the list does not reach yet; otherwise they are
        // overwritten from the stored entry below.
        String start = "00:00";
        String end = "00:00";
        switch (view.getId()) {
            case R.id.businessTime_tv_week:
                // Request code 10 pairs with the check in onActivityResult.
                Intent intent = new Intent(context, WeekListActivity.class);
                intent.putExtra("week", storeManagerBean.getBusiness_week());
                backHelper.forward(intent, 10);
                break;
            case R.id.businessTime_tv_dayTime1:
                // Slot 1 always opens the picker directly. With an empty list the choice is
                // inserted at index 0; otherwise entry 0 is overwritten in place.
                if (storeManagerBean.getBusiness_time().size() > 0) {
                    StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(0);
                    start = businessTimeBean.getBusiness_time_start();
                    end = businessTimeBean.getBusiness_time_end();
                }
                HSelector.chooseTimeFrame(context, start, end, new HSelector.DialogListener.OnChooseTime() {
                    @Override
                    public void onChooseTime(String time1, String time2) {
                        if (storeManagerBean.getBusiness_time().size() > 0) {
                            storeManagerBean.getBusiness_time().get(0).setBusiness_time_start(time1);
                            storeManagerBean.getBusiness_time().get(0).setBusiness_time_end(time2);
                        } else {
                            StoreManagerBean.BusinessTimeBean bean = new StoreManagerBean.BusinessTimeBean();
                            bean.setBusiness_time_start(time1);
                            bean.setBusiness_time_end(time2);
                            storeManagerBean.getBusiness_time().add(0, bean);
                        }
                        // The label must be updated as well as the bean, because the save menu
                        // reads the label.
                        tvDayTime1.setText(time1 + "-" + time2);
                    }
                });
                break;
            case R.id.businessTime_tv_dayTime2:
                if (storeManagerBean.getBusiness_time().size() > 1) {
                    StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(1);
                    start = businessTimeBean.getBusiness_time_start();
                    end = businessTimeBean.getBusiness_time_end();
                }
                // An empty label means the slot is unset, so the picker opens straight away. A
                // filled label first offers a choice between clearing the slot and choosing again.
                if (TextUtils.isEmpty(tvDayTime2.getText().toString())) {

                    HSelector.chooseTimeFrame(context, start, end, new HSelector.DialogListener.OnChooseTime() {
                        @Override
                        public void onChooseTime(String time1, String time2) {
                            if (storeManagerBean.getBusiness_time().size() > 1) {
                                storeManagerBean.getBusiness_time().get(1).setBusiness_time_start(time1);
                                storeManagerBean.getBusiness_time().get(1).setBusiness_time_end(time2);
                            } else {
                                StoreManagerBean.BusinessTimeBean bean = new StoreManagerBean.BusinessTimeBean();
                                bean.setBusiness_time_start(time1);
                                bean.setBusiness_time_end(time2);
                                // List.add(1, ...) requires at least one entry already in the
                                // list, so an empty list gets a placeholder first.
                                padBusinessTime(1);
                                storeManagerBean.getBusiness_time().add(1, bean);
                            }
                            tvDayTime2.setText(time1 + "-" + time2);
                        }
                    });
                } else {
                    // start and end are reassigned above, so the anonymous listeners cannot
                    // capture them; these copies are effectively final.
                    String finalStart = start;
                    String finalEnd = end;
                    // The first callback only empties the label and leaves the bean's entry as it
                    // is. Because the save reads the labels, the slot is left out of the next
                    // save. The second callback reopens the picker, seeded with the stored times.
                    HSelector.choose(context, true, "是否清除该时间段", "重新选择", "清除", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            tvDayTime2.setText("");
                        }
                    }, new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {

                            HSelector.chooseTimeFrame(context, finalStart, finalEnd, new HSelector.DialogListener.OnChooseTime() {
                                @Override
                                public void onChooseTime(String time1, String time2) {
                                    if (storeManagerBean.getBusiness_time().size() > 1) {
                                        storeManagerBean.getBusiness_time().get(1).setBusiness_time_start(time1);
                                        storeManagerBean.getBusiness_time().get(1).setBusiness_time_end(time2);
                                    } else {
                                        StoreManagerBean.BusinessTimeBean bean = new StoreManagerBean.BusinessTimeBean();
                                        bean.setBusiness_time_start(time1);
                                        bean.setBusiness_time_end(time2);
                                        storeManagerBean.getBusiness_time().add(1, bean);
                                    }
                                    tvDayTime2.setText(time1 + "-" + time2);
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.businessTime_tv_dayTime3:
                // Slot 3 follows the same flow as slot 2, at index 2.
                if (storeManagerBean.getBusiness_time().size() > 2) {
                    StoreManagerBean.BusinessTimeBean businessTimeBean = storeManagerBean.getBusiness_time().get(2);
                    start = businessTimeBean.getBusiness_time_start();
                    end = businessTimeBean.getBusiness_time_end();
                }
                if (TextUtils.isEmpty(tvDayTime3.getText().toString())) {

                    HSelector.chooseTimeFrame(context, start, end, new HSelector.DialogListener.OnChooseTime() {
                        @Override
                        public void onChooseTime(String time1, String time2) {
                            if (storeManagerBean.getBusiness_time().size() > 2) {
                                storeManagerBean.getBusiness_time().get(2).setBusiness_time_start(time1);
                                storeManagerBean.getBusiness_time().get(2).setBusiness_time_end(time2);
                            } else {
                                StoreManagerBean.BusinessTimeBean bean = new StoreManagerBean.BusinessTimeBean();
                                bean.setBusiness_time_start(time1);
                                bean.setBusiness_time_end(time2);
                                // With an empty list this adds two placeholders, so add(2, ...)
                                // lands at the end and the list holds three entries.
                                padBusinessTime(2);
                                storeManagerBean.getBusiness_time().add(2, bean);
                            }
                            tvDayTime3.setText(time1 + "-" + time2);
                        }
                    });

                } else {
                    String finalStart = start;
                    String finalEnd = end;
                    HSelector.choose(context, true, "是否清除该时间段", "重新选择", "清除", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            tvDayTime3.setText("");
                        }
                    }, new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {

                            HSelector.chooseTimeFrame(context, finalStart, finalEnd, new HSelector.DialogListener.OnChooseTime() {
                                @Override
                                public void onChooseTime(String time1, String time2) {
                                    if (storeManagerBean.getBusiness_time().size() > 2) {
                                        storeManagerBean.getBusiness_time().get(2).setBusiness_time_start(time1);
                                        storeManagerBean.getBusiness_time().get(2).setBusiness_time_end(time2);
                                    } else {
                                        StoreManagerBean.BusinessTimeBean bean = new StoreManagerBean.BusinessTimeBean();
                                        bean.setBusiness_time_start(time1);
                                        bean.setBusiness_time_end(time2);
                                        storeManagerBean.getBusiness_time().add(2, bean);
                                    }
                                    tvDayTime3.setText(time1 + "-" + time2);
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    /**
     * Appends entries whose start and end are both PLACEHOLDER_TIME until the list holds index
     * entries, so List.add(index, ...) does not throw IndexOutOfBoundsException. It never removes
     * anything and does nothing when the list is already long enough; e.g. index 2 on a one-entry
     * list adds one placeholder.
     */
    private void padBusinessTime(int index) {
        while (storeManagerBean.getBusiness_time().size() < index) {
            StoreManagerBean.BusinessTimeBean placeholder = new StoreManagerBean.BusinessTimeBean();
            placeholder.setBusiness_time_start(PLACEHOLDER_TIME);
            placeholder.setBusiness_time_end(PLACEHOLDER_TIME);
            storeManagerBean.getBusiness_time().add(placeholder);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 for request 10 is taken. WeekListActivity sets that code together
        // with its "week" extra, so data is read only in that case.
        if (resultCode == 1024 && requestCode == 10) {
            storeManagerBean.setBusiness_week(data.getStringExtra("week"));
            tvWeek.setText(storeManagerBean.getBusiness_week());
        }
    }

    /**
     * Required by the view interface shared with WeekListActivity. This screen calls only
     * saveDate, so nothing happens here.
     */
    @Override
    public void saveWeekSuccess() {

    }

    @Override
    public void saveDateSuccess() {
        Intent result = new Intent();
        // Placeholders of slots that were never set are not handed back.
        for (Iterator<StoreManagerBean.BusinessTimeBean> it = storeManagerBean.getBusiness_time().iterator(); it.hasNext(); ) {
            StoreManagerBean.BusinessTimeBean time = it.next();
            if (PLACEHOLDER_TIME.equals(time.getBusiness_time_start()) && PLACEHOLDER_TIME.equals(time.getBusiness_time_end())) it.remove();
        }
        result.putExtra("storeInfo", storeManagerBean);
        // The updated bean goes back under "storeInfo", the same key this screen was started with.
        setResult(1024, result);
        backHelper.backward();
    }

    @Override
    public StoreBusinessTimeCollection.StoreBusinessTimePresenter initPresenter() {
        return new StoreBusinessTimeCollection.StoreBusinessTimePresenter();
    }
}
