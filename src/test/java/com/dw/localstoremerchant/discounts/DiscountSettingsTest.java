/*
 * Discount settings tests. The overview screen shows the shop's minimum consumption, first-order
 * discount and red envelope count, and each row opens one edit screen. Saved values come back to
 * the overview through returnResult, and again when a fresh screen loads them from the server. The
 * second test covers the empty-value check and the title bar menu, which opens an explanation web
 * page only after that page's address has loaded.
 */
package com.dw.localstoremerchant.discounts;

import com.dw.localstoremerchant.TestSupport;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.dw.localstoremerchant.ui.home.discounts.EditDiscountSettingActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: discount settings (minimum consumption, first-order discount). */
@RunWith(RobolectricTestRunner.class)
public class DiscountSettingsTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /**
     * Reads the label as it stands without waiting, so it is used only after the result has been
     * handled.
     */
    private static String label(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void minimumAndFirstOrderDiscountAreSetAndReadBack() {
        DiscountsSettingActivity discounts = openDiscounts();
        waitText(root(discounts), "20.00元");
        waitText(root(discounts), "5.00元");
        waitText(root(discounts), "（2个）");

        click(discounts, R.id.linear_minConsumption);
        EditDiscountSettingActivity edit = next(EditDiscountSettingActivity.class);
        // The edit screen is prefilled with the current minimum, shown with two decimals.
        assertEquals("20.00", texts(edit.findViewById(R.id.storeSetting_et_value)).trim());
        type(edit, R.id.storeSetting_et_value, "15");
        menu(edit);
        returnResult(edit, discounts);
        // Right after the result the label shows the typed value without decimals; a fresh load
        // shows 15.00 from the server.
        assertEquals("15元", label(discounts, R.id.tv_minConsumption));

        // a first-order discount of 0 comes back as not set
        click(discounts, R.id.linear_firstBreaks);
        edit = next(EditDiscountSettingActivity.class);
        type(edit, R.id.storeSetting_et_value, "0");
        menu(edit);
        returnResult(edit, discounts);
        assertEquals("未设置", label(discounts, R.id.tv_firstBreaks));

        // A newly built screen loads from the server, which shows both saves were stored.
        DiscountsSettingActivity again = Robolectric.buildActivity(DiscountsSettingActivity.class).setup().get();
        waitText(root(again), "15.00元");
        assertEquals("未设置", label(again, R.id.tv_firstBreaks));
    }

    @Test
    public void emptyValueIsWarnedAndMenuOpensTheExplanation() {
        DiscountsSettingActivity discounts = openDiscounts();
        waitText(root(discounts), "20.00元");
        click(discounts, R.id.linear_firstBreaks);
        EditDiscountSettingActivity edit = next(EditDiscountSettingActivity.class);
        type(edit, R.id.storeSetting_et_value, "");
        menu(edit);
        waitToast("请输入店铺首单减免金额");
        assertTrue(!edit.isFinishing());
        // The stored first-order value stays 5 after the refused save.
        assertEquals("5", com.dw.localstoremerchant.standin.ApiServer.str(merchant().getAsJsonObject("store"), "first_order_reduce"));

        // the explanation is loaded after the settings; the title bar menu then opens it
        waitUntil("the explanation", () -> {
            // The menu is clicked on each pass until a start is queued; peek leaves the intent in
            // place for next() to take.
            menu(discounts);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        WebActivity web = next(WebActivity.class);
        assertEquals("优惠设置说明", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").contains("首单减免"));
        // After next() takes one intent none is left, so the repeated menu clicks started the page
        // only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
