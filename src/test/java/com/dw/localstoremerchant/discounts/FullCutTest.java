/*
 * Drives the full-cut settings screen under Robolectric against the server that setUp starts, and
 * checks both what the screen loads and what it saves. The first test reaches the screen from the
 * discounts screen, changes the period and a third tier, and saves from the title-bar menu. It
 * then builds a new screen to confirm that the server kept the changes and hands them back. The
 * second test walks the validation toasts in order and ends by checking that none of the refused
 * saves changed the stored promotion.
 */
package com.dw.localstoremerchant.discounts;

import com.dw.localstoremerchant.TestSupport;

import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.dw.localstoremerchant.ui.home.discounts.FullCutSettingsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.discounts.DiscountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 22: full-cut tiers read and set. */
@RunWith(RobolectricTestRunner.class)
public class FullCutTest {

    /**
     * Runs after every test so that requests a test left running are settled before the next test
     * starts.
     */
    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /**
     * Reads a view's text as a String; if the id names a view that is not a TextView, the cast
     * throws ClassCastException.
     */
    private static String text(FullCutSettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tiersAreSetAndReadBack() {
        DiscountsSettingActivity discounts = openDiscounts();
        click(discounts, R.id.linear_fullCut);
        FullCutSettingsActivity fullCut = next(FullCutSettingsActivity.class);
        // The fields are filled by an asynchronous load, so the test waits for the stored start
        // date to show before reading any field; asserting earlier would read empty text.
        waitText(root(fullCut), "2026-01-01");
        // Tier 2 shows the threshold and cut held by the server before any edit.
        assertEquals("100", text(fullCut, R.id.tv_fullPrice_2));
        assertEquals("15", text(fullCut, R.id.tv_cutPrice_2));

        // The offset passed to pickDate is the same one later given to date(), so date(1) and
        // date(60) are the texts expected after reloading.
        pickDate(fullCut, R.id.tv_startTime, 1);
        pickDate(fullCut, R.id.tv_endTime, 60);
        type(fullCut, R.id.tv_fullPrice_3, "200");
        type(fullCut, R.id.tv_cutPrice_3, "40");
        menu(fullCut);
        waitToast("保存成功");
        // The screen closes only after the save is answered, so its finishing state is polled
        // rather than asserted at once.
        waitUntil("the screen to close", fullCut::isFinishing);

        // Three rules are stored: the two tiers that were already there (50/5 and 100/15) plus the
        // new 200/40 tier.
        JsonObject saved = promo().getAsJsonObject("full_cut");
        assertEquals(3, saved.getAsJsonArray("rule").size());
        // A new activity instance is used instead of the closed one, so the values come from a
        // fresh load and not from text left in the old widgets.
        FullCutSettingsActivity again = Robolectric.buildActivity(FullCutSettingsActivity.class).setup().get();
        waitText(root(again), date(1));
        assertEquals(date(60), text(again, R.id.tv_endTime));
        // Tier 1 was never touched, and it still reads 50/5, so the save sent the unchanged tiers
        // along with the new one.
        assertEquals("50", text(again, R.id.tv_fullPrice_1));
        assertEquals("5", text(again, R.id.tv_cutPrice_1));
        assertEquals("200", text(again, R.id.tv_fullPrice_3));
        assertEquals("40", text(again, R.id.tv_cutPrice_3));
    }

    @Test
    public void datesAndTiersAreChecked() {
        // Logs in and builds the screen directly, skipping the discounts screen.
        login(SHOP_MOBILE);
        FullCutSettingsActivity fullCut = Robolectric.buildActivity(FullCutSettingsActivity.class).setup().get();
        waitText(root(fullCut), "2026-01-01");
        // type() sets text straight on the date field, so an empty start time can be made without
        // going through the date picker.
        type(fullCut, R.id.tv_startTime, "");
        menu(fullCut);
        waitToast("请填写活动开始时间");
        type(fullCut, R.id.tv_startTime, date(0));
        type(fullCut, R.id.tv_endTime, "");
        menu(fullCut);
        waitToast("请填写活动结束时间");
        type(fullCut, R.id.tv_endTime, date(10));
        // a tier with only one of its two amounts is dropped, so no tier is left
        for (int id : new int[]{R.id.tv_fullPrice_1, R.id.tv_cutPrice_2}) type(fullCut, id, "");
        menu(fullCut);
        waitToast("请填写满减活动规则");
        // the server refuses a cut that is not below its threshold
        type(fullCut, R.id.tv_fullPrice_1, "30");
        // A threshold of 30 with a cut of 30 is not a cut below its threshold, so the save is
        // refused.
        type(fullCut, R.id.tv_cutPrice_1, "30");
        menu(fullCut);
        waitToast("减免金额必须小于满减金额");
        // The screen stays open, and the stored start time is still the one loaded at first, so no
        // refused save changed the stored promotion.
        assertFalse(fullCut.isFinishing());
        assertEquals("2026-01-01", promo().getAsJsonObject("full_cut").get("start_time").getAsString());
    }
}
