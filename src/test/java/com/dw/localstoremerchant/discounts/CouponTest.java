/*
 * Coupon tests that drive the discount screens end to end against ApiServer, resetting it before
 * each test and settling after. They cover the list's three tabs (running, not started, ended),
 * the add form's field checks, ending a coupon from its detail screen, and the exported settings
 * screen. They check both what the screens show and the JSON the server holds, read through
 * last(), promo() and ApiServer.str. Each screen is built on its own, so returnResult passes a
 * finished screen's result back to its caller.
 */
package com.dw.localstoremerchant.discounts;

import com.dw.localstoremerchant.TestSupport;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.home.discounts.AddCouponActivity;
import com.dw.localstoremerchant.ui.home.discounts.CouponDetailActivity;
import com.dw.localstoremerchant.ui.home.discounts.CouponListActivity;
import com.dw.localstoremerchant.ui.home.discounts.CouponSettingsActivity;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.discounts.DiscountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: coupons listed by state, added, opened and ended. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void couponIsAddedListedOpenedAndEnded() {
        DiscountsSettingActivity discounts = openDiscounts();
        click(discounts, R.id.linear_coupon);
        CouponListActivity list = next(CouponListActivity.class);
        // The seeded running coupon must show first, which also means the list's first load has
        // finished before the menu is used.
        waitText(tab(list, 0), "满50元减10元");

        menu(list);
        AddCouponActivity add = next(AddCouponActivity.class);
        // The start is today and the end is thirty days later; date() rebuilds the same ISO dates
        // for the asserts on the stored coupon.
        pickDate(add, R.id.start_time, 0);
        pickDate(add, R.id.end_time, 30);
        type(add, R.id.number, "20");
        type(add, R.id.valid_day, "7");
        type(add, R.id.condition, "60");
        type(add, R.id.money, "12");
        // Here the title bar menu submits the form.
        menu(add);
        waitToast("已添加优惠券");
        // The newest entry of the server's coupons array is taken as the coupon just added.
        returnResult(add, list);
        JsonObject c = last("coupons");
        assertEquals(date(0), ApiServer.str(c, "start_time"));
        assertEquals(date(30), ApiServer.str(c, "end_time"));
        assertEquals("7", ApiServer.str(c, "valid_day"));

        // This tab view is kept and searched again later, so it must show the list's reload after
        // returnResult.
        View running = tab(list, 0);
        waitText(running, "剩余：20/20张");
        // The new coupon is found by the condition and amount typed above, 60 and 12.
        tap(running, "满60元减12元");
        CouponDetailActivity detail = next(CouponDetailActivity.class);
        waitText(root(detail), "20/20");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvEndActive).getVisibility());
        click(detail, R.id.tvEndActive);
        waitToast("活动已结束");
        returnResult(detail, list);
        // The flag is read from the same JsonObject c fetched before the end request.
        assertTrue(c.get("ended").getAsBoolean());
        waitUntil("the ended coupon to leave the running tab", () -> find(running, "满60元减12元") == null);
        // The seeded running coupon must still be there, so only the ended one left the tab.
        assertTrue(find(running, "满50元减10元") != null);
    }

    @Test
    public void tabsAndDetailsFollowTheCouponState() {
        login(SHOP_MOBILE);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // Each row pairs a seeded coupon's text with its tab's state label; the inner loop checks
        // that each coupon shows only in its own tab.
        String[][] tabs = {{"满50元减10元", "进行中"}, {"满100元减20元", "未开始"}, {"满30元减5元", "已结束"}};
        for (int i = 0; i < 3; i++) {
            View tab = tab(list, i);
            waitText(tab, tabs[i][0]);
            assertTrue(texts(tab).contains(tabs[i][1]));
            for (int j = 0; j < 3; j++) if (j != i) assertNull(find(tab, tabs[j][0]));
        }
        // only a running coupon shows its count and can be ended
        String[] ids = {"2", "3", "1"};
        // ids follow the order of tabs, so detail i shows tab i's coupon: id 2 running, 3 not
        // started, 1 ended.
        for (int i = 0; i < 3; i++) {
            CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                    new android.content.Intent().putExtra("coupon_id", ids[i])).setup().get();
            waitText(root(detail), tabs[i][0]);
            // Only for i = 0 are the end button and the count shown; the other two show only the
            // status image.
            assertEquals(i == 0, detail.findViewById(R.id.tvEndActive).getVisibility() == View.VISIBLE);
            assertEquals(i == 0, detail.findViewById(R.id.tvCouponNumber).getVisibility() == View.VISIBLE);
            assertEquals(i != 0, detail.findViewById(R.id.ivCouponStatus).getVisibility() == View.VISIBLE);
        }
        CouponDetailActivity running = Robolectric.buildActivity(CouponDetailActivity.class,
                new android.content.Intent().putExtra("coupon_id", "2")).setup().get();
        // 48/50 is the running coupon's count, and its receiver list names a receiver.
        waitText(root(running), "48/50");
        waitText(running.findViewById(R.id.easyRecyclerView), "陈晓");
    }

    @Test
    public void couponFormChecksEachFieldInTurn() {
        login(SHOP_MOBILE);
        // The count is taken first, so the end of the test can show that no refused submit reached
        // the stored coupons.
        int before = promo().getAsJsonArray("coupons").size();
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        menu(add);
        waitToast("请选择投放开始时间");
        // The dates are typed straight into the date fields, skipping the dialog; the form reads
        // their text.
        type(add, R.id.start_time, date(0));
        menu(add);
        waitToast("请选择投放结束时间");
        type(add, R.id.end_time, date(10));
        type(add, R.id.number, "0");
        menu(add);
        waitToast("发放个数必须大于0");
        // Eleven digits lie beyond the int range and draw a different toast from the zero case.
        type(add, R.id.number, "99999999999");
        menu(add);
        waitToast("请输入正确的整数");
        type(add, R.id.number, "5");
        menu(add);
        waitToast("有效期必须大于0天");
        type(add, R.id.valid_day, "3");
        menu(add);
        waitToast("优惠的使用条件必须大于0");
        type(add, R.id.condition, "30");
        menu(add);
        waitToast("优惠金额必须大于0");
        // the server refuses a discount that is not below the condition
        type(add, R.id.money, "30");
        // Equal values, 30 and 30, are the edge case.
        menu(add);
        waitToast("优惠金额必须小于使用条件");
        // After the refusal the form stays open and nothing is stored.
        assertFalse(add.isFinishing());
        assertEquals(before, promo().getAsJsonArray("coupons").size());
        // ending a coupon twice is refused
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                new android.content.Intent().putExtra("coupon_id", "2")).setup().get();
        // The wait for the count means the detail has loaded before the end button is used.
        waitText(root(detail), "48/50");
        click(detail, R.id.tvEndActive);
        waitToast("活动已结束");
        // The second end request is sent again, and its refusal shows as the toast.
        click(detail, R.id.tvEndActive);
        waitToast("该优惠券已结束");
    }

    @Test
    public void couponSettingsOpensFromOutsideThroughTheManifest() throws Exception {
        // The manifest entry is read through the package manager; flag 0 asks for no extra data.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), CouponSettingsActivity.class), 0);
        assertTrue(info.exported);
        login(SHOP_MOBILE);
        // The form is filled only when the running coupon's answer arrives, hence the poll; 10, 15
        // and 50 are that coupon's amount, time and condition fields.
        CouponSettingsActivity settings = Robolectric.buildActivity(CouponSettingsActivity.class).setup().get();
        // the form shows the shop's running coupon
        waitUntil("the running coupon in the form", () -> "10".equals(text(settings, R.id.et_couponPrice)));
        assertEquals("15", text(settings, R.id.et_couponTime));
        assertEquals("50", text(settings, R.id.et_couponUseCase));
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_isOpen)).isChecked());
        // An empty amount hits the same amount check as the add form.
        type(settings, R.id.et_couponPrice, "");
        menu(settings);
        waitToast("优惠金额必须大于0");
        type(settings, R.id.et_couponPrice, "12");
        type(settings, R.id.et_couponTime, "20");
        menu(settings);
        waitToast("保存成功");
        // A fresh list shows the saved change: the condition stays 50 and the amount is now 12.
        View running = tab(Robolectric.buildActivity(CouponListActivity.class).setup().get(), 0);
        waitText(running, "满50元减12元");
        assertTrue(find(running, "领取后20天内有效") != null);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
