/*
 * Verifies codes read by the scanner from the home screen and codes typed on the verify-records
 * screen. Order codes open a preview activity that verifies on submit. Coupon codes ask for
 * confirmation in a dialog, and refused or bad codes end in a toast. Each screen the app starts is
 * rebuilt with Robolectric from its started intent, and results are handed back by hand. order()
 * and coupon() read the server's database so each test can assert what verification changed.
 */
package com.dw.localstoremerchant.home;

import com.dw.localstoremerchant.TestSupport;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.WeChatCaptureActivity;
import com.dw.localstoremerchant.ui.home.verfyrecord.OutOrderPreviewAty;
import com.dw.localstoremerchant.ui.home.verfyrecord.VerfyRecordAty;
import com.dw.localstoremerchant.ui.home.verfyrecord.VerfySuccessAty;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.home.HomeTest.home;
import static com.dw.localstoremerchant.home.HomeTest.qr;
import static com.dw.localstoremerchant.home.HomeTest.scan;
import static com.dw.localstoremerchant.home.HomeTest.started;
import static com.dw.localstoremerchant.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: scan to verify from the home screen, and the verify records with their own code entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VerifyTest {
    /** The in-shop order 203 of the order part's seed, waiting to be verified. */
    private static final String ORDER_CODE = "AA83625170";

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scannedOrderCodeIsPreviewedVerifiedAndEndsOnSuccess() {
        MainActivity main = home(SHOP_MOBILE);
        click(main, R.id.btn_scan);
        // scan() needs the click above to have started the capture screen for a result, because it
        // waits for that intent.
        scan(main, qr(ORDER_CODE));

        // The first preview intent is kept so a stale preview can be rebuilt from it after the
        // order is verified.
        Intent shown = started(OutOrderPreviewAty.class);
        OutOrderPreviewAty preview = Robolectric.buildActivity(OutOrderPreviewAty.class, shown).setup().get();
        String texts = texts(preview.getWindow().getDecorView());
        for (String s : new String[]{"待核销", "双人套餐", "含两份米饭", "×1", "￥88.00", "满减优惠", "-￥10.00",
                "总计：￥88.00", "实付：￥78.00", "DD202406032203", "2024-06-03 10:40", "微信支付", "确认核销"}) {
            // Each expected string must end a view's text. For example, "×1" matches "×1\n" but
            // not "×10\n".
            assertTrue(s + " in\n" + texts, texts.contains(s + "\n"));
        }
        click(preview, R.id.tv_submit);
        VerfySuccessAty success = next(VerfySuccessAty.class);
        assertTrue(preview.isFinishing());
        // Submitting sets the stored order 203 to status "4", and the preview finishes as the
        // success screen starts.
        assertEquals("4", order("203").get("status").getAsString());
        assertTrue(texts(success.getWindow().getDecorView()).contains("核销成功\n"));

        click(success, R.id.tv_order);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The order button on the success screen passes the verified code as the "code" extra of
        // the order details.
        assertEquals(ORDER_CODE, details.getStringExtra("code"));

        // the same code again: the preview shows it verified, with no button to verify it
        click(main, R.id.btn_scan);
        scan(main, qr(ORDER_CODE));
        preview = Robolectric.buildActivity(OutOrderPreviewAty.class, started(OutOrderPreviewAty.class)).setup().get();
        assertEquals("已核销", text(preview, R.id.tv_step));
        // Scanning the same code again shows a preview in the verified state, with its verify bar
        // hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.line_cancel).getVisibility());

        // a preview opened before it was verified is refused by the server
        preview = Robolectric.buildActivity(OutOrderPreviewAty.class, shown).setup().get();
        click(preview, R.id.tv_submit);
        waitToast("该订单已核销，不能重复核销");
        assertTrue(!preview.isFinishing());
    }

    @Test
    public void scannedCouponIsConfirmedAndVerifiedOnce() {
        MainActivity main = home(SHOP_MOBILE);
        click(main, R.id.btn_scan);
        scan(main, qr("AB552018"));
        Dialog dialog = dialog("本次核销优惠券为'满50减10元',面额:10元");
        dialog.findViewById(R.id.dialog_select_submit).performClick();
        waitToast("已成功核销");
        // Confirming the dialog stamps the coupon's used_time in the database, so the second scan
        // is refused.
        assertTrue(!coupon("AB552018").get("used_time").getAsString().isEmpty());

        click(main, R.id.btn_scan);
        scan(main, qr("AB552018"));
        waitToast("该优惠券已核销，不能重复核销");
    }

    @Test
    public void badCodesAreRefused() {
        MainActivity main = home(SHOP_MOBILE);
        // Each row pairs a code with the toast it must produce: unknown order, unknown coupon,
        // used coupon, expired coupon, and an unrecognised prefix.
        String[][] cases = {
                {"AA99999999", "核销码无效"},
                {"AB999999", "核销码无效，未找到优惠券"},
                {"AB552077", "该优惠券已核销，不能重复核销"},
                {"AB440915", "该优惠券已过期"},
                {"XY731905", "核销码信息错误"},
        };
        for (String[] c : cases) {
            click(main, R.id.btn_scan);
            scan(main, qr(c[0]));
            waitToast(c[1]);
            // Clearing recorded toasts after each case means the next case's toast is the only one
            // present.
            ShadowToast.reset();
        }
        // typed into the capture screen instead of scanned: empty is refused there, else looked up the same way
        click(main, R.id.btn_scan);
        Intent intent = started(WeChatCaptureActivity.class);
        // The capture screen is built without a pending scan, so it stays open for typed input.
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class, intent).setup().get();
        click(capture, R.id.capture_tv_confirm);
        waitToast("请输入二维码内容");
        type(capture, R.id.capture_edt_result, qr("AB000001"));
        click(capture, R.id.capture_tv_confirm);
        // The typed content returns to the host the same way a scan does and is looked up like a
        // scanned code.
        shadowOf(main).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitToast("核销码无效，未找到优惠券");
        ShadowToast.reset();

        // content without the marker is ignored: nothing is looked up
        click(main, R.id.btn_scan);
        // The plain code is Base64 encoded without the "localstore#tcddd#" prefix that qr() adds.
        scan(main, Base64.getEncoder().encodeToString(ORDER_CODE.getBytes(StandardCharsets.UTF_8)));
        // After idling, neither a toast nor a started screen may exist, which shows the content
        // was dropped before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recordsListTheVerifiedAndVerifyByTypedCode() {
        MainActivity main = home(SHOP_MOBILE);
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerView_menu))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        VerfyRecordAty records = next(VerfyRecordAty.class);
        // The records load asynchronously. The wait keys on today's count, and the total is
        // checked once that count appears.
        waitUntil("the records", () -> text(records, R.id.tv_today).equals("3"));
        assertEquals("131.00", text(records, R.id.tv_all));
        assertTrue(texts(records.findViewById(R.id.easyRecyclerView)).startsWith("订单号 ：AB552077\n2024-06-02 18:20\n+5\n订单号 ：DD202406022202\n2024-06-02 12:30\n+25.00\n"));

        // typed order code: preview, verify, and the list is read again
        type(records, R.id.edt_code, ORDER_CODE);
        click(records, R.id.tv_commit);
        Intent shown = started(OutOrderPreviewAty.class);
        // The code field is cleared as soon as the preview starts.
        assertEquals("", text(records, R.id.edt_code));
        OutOrderPreviewAty preview = Robolectric.buildActivity(OutOrderPreviewAty.class, shown).setup().get();
        assertTrue(texts(preview.getWindow().getDecorView()).contains("双人套餐\n"));
        click(preview, R.id.tv_submit);
        next(VerfySuccessAty.class);
        // Returning the preview's result to the records screen makes it read the list again.
        shadowOf(records).receiveResult(shown, shadowOf(preview).getResultCode(), null);
        waitUntil("the new record", () -> text(records, R.id.tv_today).equals("4"));
        // The total rises from 131.00 to 209.00, a difference of 78.00, which matches the order's
        // paid amount shown in the preview.
        assertEquals("209.00", text(records, R.id.tv_all));
        assertTrue(texts(records.findViewById(R.id.easyRecyclerView)).startsWith("订单号 ：DD202406032203\n"));

        // typed coupon code: confirmed in the dialog
        type(records, R.id.edt_code, "AB552018");
        click(records, R.id.tv_commit);
        dialog("本次核销优惠券为'满50减10元',面额:10元").findViewById(R.id.dialog_select_submit).performClick();
        waitToast("已成功核销");
        assertTrue(!coupon("AB552018").get("used_time").getAsString().isEmpty());

        // the form's own warnings
        type(records, R.id.edt_code, "");
        click(records, R.id.tv_commit);
        waitToast("请输入核销码");
        // This is ORDER_CODE without its first two letters, and it is refused as a malformed code.
        type(records, R.id.edt_code, "83625170");
        click(records, R.id.tv_commit);
        waitToast("核销码信息错误");
    }

    // ------------------------------------------------------------------ helpers

    private static Dialog dialog(String content) {
        // The dialog may show after a network answer, so the wait requires one that is showing
        // before its content is compared.
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.dialog_select_content)).getText().toString());
        return dialog;
    }

    private static JsonObject order(String id) {
        // Orders are kept under key "1" in the server database.
        return find(ApiServer.start().db().getAsJsonObject("orders").getAsJsonArray("1"), "id", id);
    }

    private static JsonObject coupon(String code) {
        // Coupons are nested under verify, then "1", then coupons, and are matched on
        // verification_code rather than id.
        return find(ApiServer.start().db().getAsJsonObject("verify").getAsJsonObject("1").getAsJsonArray("coupons"), "verification_code", code);
    }

    static JsonObject find(JsonArray list, String field, String value) {
        // The scan is linear and returns the first match, or null if there is none. Every element
        // must have the field, because Gson's get returns null for a missing member and
        // getAsString would then throw.
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
