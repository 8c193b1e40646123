package com.dw.localstoremerchant.store;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.setting.store.ShopManagerActivity;
import com.dw.localstoremerchant.ui.setting.store.StoreBusinessTimeActivity;
import com.dw.localstoremerchant.ui.setting.store.WeekListActivity;
import com.google.gson.JsonArray;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.ShopManagerTest.openShopManager;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 34: business days and hours. */
@RunWith(RobolectricTestRunner.class)
public class BusinessHoursTest {

    @Before
    public void setUp() {
        server();
    }

    private static StoreBusinessTimeActivity openHours(ShopManagerActivity shop) {
        click(shop, R.id.shopManager_stv_storeBusinessTime);
        return next(StoreBusinessTimeActivity.class);
    }

    private static String text(StoreBusinessTimeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the week day rows at these positions (周一 = 0). */
    private static void tapDays(WeekListActivity week, int... days) {
        RecyclerView list = ((EasyRecyclerView) week.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        waitUntil("week rows", () -> list.findViewHolderForAdapterPosition(6) != null);
        for (int d : days) list.findViewHolderForAdapterPosition(d).itemView.performClick();
    }

    /** Picks a time frame in the open time dialog. */
    private static Dialog pickTime(int h1, int m1, int h2, int m2) {
        Dialog d = dialog("请选择一段时间");
        TimePicker start = d.findViewById(R.id.dialog_select_s_timePicker), end = d.findViewById(R.id.dialog_select_e_timePicker);
        start.setCurrentHour(h1);
        start.setCurrentMinute(m1);
        end.setCurrentHour(h2);
        end.setCurrentMinute(m2);
        clickIn(d, R.id.dialog_select_submit);
        return d;
    }

    @Test
    public void daysAndHoursAreSaved() {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        StoreBusinessTimeActivity hours = openHours(shop);
        assertEquals("周一、周二、周三、周四、周五、周六", text(hours, R.id.businessTime_tv_week));
        assertEquals("17:00-21:30", text(hours, R.id.businessTime_tv_dayTime2));

        click(hours, R.id.businessTime_tv_week);
        WeekListActivity week = next(WeekListActivity.class);
        tapDays(week, 0, 6);
        menu(week);
        returnTo(hours, week);
        assertEquals("周二、周三、周四、周五、周六、周日", text(hours, R.id.businessTime_tv_week));
        assertEquals("周二、周三、周四、周五、周六、周日", settings("1").get("business_week").getAsString());

        click(hours, R.id.businessTime_tv_dayTime3);
        pickTime(22, 0, 23, 30);
        assertEquals("22:00-23:30", text(hours, R.id.businessTime_tv_dayTime3));
        menu(hours);
        returnTo(shop, hours);
        JsonArray times = settings("1").getAsJsonArray("business_time");
        assertEquals(3, times.size());
        assertEquals("09:00", times.get(0).getAsJsonObject().get("business_time_start").getAsString());
        assertEquals("23:30", times.get(2).getAsJsonObject().get("business_time_end").getAsString());

        // the shop manager holds the saved hours: opening the screen again shows them
        StoreBusinessTimeActivity again = openHours(shop);
        assertEquals("22:00-23:30", text(again, R.id.businessTime_tv_dayTime3));
        assertEquals("周二、周三、周四、周五、周六、周日", text(again, R.id.businessTime_tv_week));
    }

    @Test
    public void noDaysOrAnEndBeforeTheStartAreRefusedAndAClearedFrameIsLeftOut() {
        StoreBusinessTimeActivity hours = openHours(openShopManager(SHOP_MOBILE));
        click(hours, R.id.businessTime_tv_week);
        WeekListActivity week = next(WeekListActivity.class);
        tapDays(week, 0, 1, 2, 3, 4, 5);
        menu(week);
        waitToast("请选择至少一个周营业日");

        click(hours, R.id.businessTime_tv_dayTime1);
        Dialog d = pickTime(20, 0, 8, 0);
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("结束时间必须大于开始时间"));
        assertEquals("09:00-14:00", text(hours, R.id.businessTime_tv_dayTime1));
        d.dismiss();

        click(hours, R.id.businessTime_tv_dayTime2);
        clickLabel(dialog("是否清除该时间段"), "清除");
        assertEquals("", text(hours, R.id.businessTime_tv_dayTime2));
        menu(hours);
        waitUntil("saved", hours::isFinishing);
        assertEquals(1, settings("1").getAsJsonArray("business_time").size());
    }
}
