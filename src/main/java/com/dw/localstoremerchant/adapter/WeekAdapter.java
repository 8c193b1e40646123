/*
 * Lets the user pick business days from a fixed week, one row per DAYS entry added by the
 * constructor. The chosen array, indexed like DAYS, is the one state shared by setChooseWeek, the
 * row click handler, setData and both getters. Outside names pass through indexOf, so the getters
 * always return the 周 spellings whatever form came in.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.WeekBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 周营业日选择：固定列出周一到周日，点一行切换选中；
 * getChooseString 给出"周一、周三"这样的显示文字，getChooseIndex 给出"1,3"这样的序号（周一为 1，周日为 7）。
 */
public class WeekAdapter extends RecyclerArrayAdapter<WeekBean> {

    /**
     * Position i here is row i, index i of chosen, and the number i + 1 in getChooseIndex, so the
     * order must not change.
     */
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Chosen state by day index (0 = 周一).
     */
    private final boolean[] chosen = new boolean[DAYS.length];

    public WeekAdapter(Context context) {
        super(context);
        for (String day : DAYS) {
            add(new WeekBean(day));
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Marks the days named in week ("周一" or "星期一"); names that are no day are ignored.
     */
    public void setChooseWeek(List<WeekBean> week) {
        // Clearing first makes each call replace the selection instead of adding to it; a
        // duplicate name just sets the same flag twice.
        for (int i = 0; i < chosen.length; i++) {
            chosen[i] = false;
        }
        if (week != null) {
            for (WeekBean bean : week) {
                int index = indexOf(bean == null ? null : bean.getName());
                if (index >= 0) chosen[index] = true;
            }
        }
        notifyDataSetChanged();
    }

    private static int indexOf(String name) {
        if (name == null) return -1;
        // Example: "星期天" becomes "周天" and then "周日", index 6; "星期三" becomes "周三", index 2. The
        // first case needs the 星期 replacement to run before the 周天 one.
        String n = name.trim().replace("星期", "周").replace("周天", "周日");
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(n)) return i;
        }
        return -1;
    }

    /**
     * The chosen day names in week order joined by "、"; empty when none is chosen.
     */
    public String getChooseString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if (chosen[i]) {
                if (sb.length() > 0) sb.append("、");
                sb.append(DAYS[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The chosen days as numbers (周一 = 1 … 周日 = 7) in week order joined by ","; empty when none.
     */
    public String getChooseIndex() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if (chosen[i]) {
                if (sb.length() > 0) sb.append(",");
                // Example: with 周一 and 周三 chosen, i is 0 and 2, giving "1,3".
                sb.append(i + 1);
            }
        }
        return sb.toString();
    }

    class ViewHolder extends BaseViewHolder<WeekBean> {
        TextView tvName;
        CheckBox checkBox;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_week);
            tvName = itemView.findViewById(R.id.week_tv_name);
            checkBox = itemView.findViewById(R.id.week_checkBox);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click flips the shared flag and this row's check box only, without
                    // notifying the adapter, so no other row is rebound.
                    int index = indexOf(getItem(getDataPosition()).getName());
                    if (index >= 0) {
                        chosen[index] = !chosen[index];
                        checkBox.setChecked(chosen[index]);
                    }
                }
            });
        }

        @Override
        public void setData(WeekBean data) {
            super.setData(data);
            tvName.setText(data.getName());
            int index = indexOf(data.getName());
            // The flag is read on every bind, so a recycled holder shows the state of the day it
            // now holds.
            checkBox.setChecked(index >= 0 && chosen[index]);
        }
    }
}
