/*
 * Robolectric tests that drive the material shopping screens end to end and check both what each
 * screen shows and the JSON records that ApiServer holds. Each test logs in, then moves through
 * screens with clicks and text-based taps. It uses polling waits because results arrive
 * asynchronously, and then reads the store, cart and order records. Robolectric does not pass
 * results back from a finished screen, so the test hands them over itself with returnResult. The
 * helpers at the bottom search the view tree by text or type, pick out the item rows of the list
 * currently shown, and read the server's merchant, store, cart and order records.
 */
package com.dw.localstoremerchant.material;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.home.material.MaterialActivity;
import com.dw.localstoremerchant.ui.home.material.MaterialCartActivity;
import com.dw.localstoremerchant.ui.home.material.MaterialCategoryActivity;
import com.dw.localstoremerchant.ui.home.material.MaterialDetailsActivity;
import com.dw.localstoremerchant.ui.home.material.MaterialDoneOrderActivity;
import com.dw.localstoremerchant.ui.home.material.MaterialEditAddressActivity;
import com.dw.localstoremerchant.ui.home.material.PayActivity;
import com.dw.localstoremerchant.ui.home.material.order.MaterialOrderActivity;
import com.dw.localstoremerchant.ui.home.material.order.MaterialOrderDetailsActivity;
import com.dw.localstoremerchant.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dw.localstoremerchant.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28 to 31: material catalogue, cart and order, pay, material orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the short seeded lists is laid out
public class MaterialJobsTest {

    /**
     * JUnit runs this after every test, failing ones included, so TestSupport.settle() is reached
     * even when an assertion throws mid-test.
     */
    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        // Runs before each test body, so every helper below that reads ApiServer's records comes
        // after it.
        server();
    }

    // ------------------------------------------------------------------ jobs

    /** Job 28: categories, sorting new / by sales, details with a spec choice added to the cart. */
    @Test
    public void catalogueSortsFiltersAndAddsAChosenSpec() {
        login(SHOP_MOBILE);
        MaterialActivity list = openMaterial();
        // The first wait fixes the default order. After the sales sort the same five names must
        // come back exactly reversed, and waitRows compares them as a full ordered list, not a
        // subset.
        waitRows(list, R.id.material_tv_name, "鸡精调味料1kg", "三格快餐盒", "压榨菜籽油", "圆形打包盒", "加厚打包袋");
        click(list, R.id.tv_sale);
        waitRows(list, R.id.material_tv_name, "加厚打包袋", "圆形打包盒", "压榨菜籽油", "三格快餐盒", "鸡精调味料1kg");

        click(list, R.id.tv_category);
        MaterialCategoryActivity category = next(MaterialCategoryActivity.class);
        // The category screen is two-level: the first tap picks a group and the second a leaf, and
        // only the leaf pick finishes the screen.
        tap(root(category), "包装耗材");
        tap(root(category), "打包盒");
        assertTrue(category.isFinishing());
        // The chosen category has to be handed back by returnResult before the list can show its
        // name and reload to the two matching boxes.
        returnResult(category, list);
        assertEquals("打包盒", ((TextView) list.findViewById(R.id.tv_category)).getText().toString());
        waitRows(list, R.id.material_tv_name, "圆形打包盒", "三格快餐盒");

        tap(root(list), "圆形打包盒");
        MaterialDetailsActivity details = next(MaterialDetailsActivity.class);
        waitUntil("details", () -> text(details, R.id.goods_tv_choose).equals("请选择 规格"));
        // Pressing submit before picking a spec must be refused with a toast asking for the spec.
        click(details, R.id.tvAddCar);
        click(details, R.id.goods_btn_submit);
        waitToast("请选择 规格");
        tap(root(details), "750ml");
        assertEquals("￥35.00", text(details, R.id.goods_tv_price));
        // The count starts at 1, so one press of the plus button makes 2, which the stored cart
        // line then shows.
        click(details, R.id.goods_btn_add);
        click(details, R.id.goods_btn_submit);
        waitToast("添加商品到购物车成功");
        // The cart is checked in the server's records rather than on screen: material 101, the
        // chosen spec's variant and quantity 2.
        JsonObject line = cart().get(0).getAsJsonObject();
        assertEquals("101", ApiServer.str(line, "material_id"));
        assertEquals("2", ApiServer.str(line, "variant_id"));
        assertEquals(2, line.get("quantity").getAsInt());
    }

    /** Job 29: two in the cart, a count changed, one removed, the other ordered with an edited address. */
    @Test
    public void cartChangesAndPlacesAnOrderWithAnAddress() {
        login(SHOP_MOBILE);
        addToCart("102", null);
        addToCart("103", "大号");
        MaterialActivity list = openMaterial();
        click(list, R.id.ivShopCar);
        MaterialCartActivity cart = next(MaterialCartActivity.class);
        waitText(root(cart), "加厚打包袋");
        // Lines count toward the total only once ticked. 61.00 is 45.00 for 三格快餐盒 (material 102)
        // plus 16.00 for 加厚打包袋 (material 103).
        tapAll(cart, R.id.item_checkBox);
        assertEquals("￥61.00", text(cart, R.id.car_tv_totalPrice));
        View bag = rowOf(cart, "加厚打包袋");
        // One more bag adds 16.00, so 61.00 becomes 77.00, and the new count of 2 is then awaited
        // in the server's cart line for material 103.
        bag.findViewById(R.id.addOrCut_txt_add).performClick();
        assertEquals("￥77.00", text(cart, R.id.car_tv_totalPrice));
        waitUntil("count stored", () -> quantityInCart("103") == 2);

        // The delete is checked three ways: the server line is gone, the row is gone, and the
        // total is down to 2 × 16.00 = 32.00.
        rowOf(cart, "三格快餐盒").findViewById(R.id.item_tv_delete).performClick();
        waitUntil("line removed", () -> cart().size() == 1);
        waitUntil("row gone", () -> find(root(cart), "三格快餐盒") == null);
        assertEquals("￥32.00", text(cart, R.id.car_tv_totalPrice));

        click(cart, R.id.car_btn_submit);
        MaterialDoneOrderActivity done = next(MaterialDoneOrderActivity.class);
        assertEquals("总计：￥ 32.00", text(done, R.id.tv_totalPrice));
        assertTrue(text(done, R.id.tv_userAddress).contains("人民南路1号"));
        click(done, R.id.linear_address);
        MaterialEditAddressActivity edit = next(MaterialEditAddressActivity.class);
        // Only the name is edited; the submit still goes through, so the other fields arrive
        // already filled.
        type(edit, R.id.et_name, "王师傅");
        click(edit, R.id.btn_submit);
        returnResult(edit, done);
        assertTrue(text(done, R.id.tv_userInfo).startsWith("王师傅"));

        // Submitting places the order. The server then holds it with status 1, the edited contact
        // and 32.00, and the ordered line has left the cart.
        click(done, R.id.btn_submit);
        PayActivity pay = next(PayActivity.class);
        assertEquals("待支付：￥32.00", text(pay, R.id.tv_money));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("1", ApiServer.str(order, "status"));
        assertEquals("王师傅", ApiServer.str(order, "contacts"));
        assertEquals("32.00", ApiServer.str(order, "reality_amount"));
        assertEquals(0, cart().size());
    }

    /** Job 30: a direct purchase paid from the balance shows as paid in the orders list. */
    @Test
    public void directOrderPaidFromBalanceShowsPaid() {
        // The pay password is written into the server's records before logging in.
        setPayPassword("135790");
        login(SHOP_MOBILE);
        MaterialDoneOrderActivity done = buyDirectlyDone("101", "750ml", 2);
        assertEquals("总计：￥ 70.00", text(done, R.id.tv_totalPrice)); // the chosen spec's price
        click(done, R.id.btn_submit);
        PayActivity pay = next(PayActivity.class);
        assertEquals("待支付：￥70.00", text(pay, R.id.tv_money));
        assertEquals("（可用余额：￥1280.50）", text(pay, R.id.tv_amount));
        // Tapping the balance row selects balance payment, so the commit then opens the password
        // dialog instead of a third-party payment.
        click(pay, R.id.ll_amount);
        click(pay, R.id.tv_commit);
        enterPayPassword("135790");
        waitToast("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals(1, shadowOf(pay).getResultCode());
        // 1280.50 − 70.00 = 1210.50, and the order's status moves from 1 to 2.
        assertEquals("1210.50", ApiServer.str(store(), "balance"));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("2", ApiServer.str(order, "status"));

        // A fresh orders screen is built to read the list as the server now holds it.
        MaterialOrderActivity orders = Robolectric.buildActivity(MaterialOrderActivity.class).setup().get();
        waitText(root(orders), ApiServer.str(order, "code"));
        View row = rowOf(orders, ApiServer.str(order, "code"));
        assertTrue(texts(row).contains("待发货"));
        assertTrue(texts(row).contains("总计：￥70.00"));
    }

    /** Job 31: orders by state, details, an unpaid order cancelled and then removed. */
    @Test
    public void ordersByStateDetailsCancelAndRemove() {
        login(SHOP_MOBILE);
        MaterialActivity list = openMaterial();
        tap(root(list), "我的订单");
        MaterialOrderActivity orders = next(MaterialOrderActivity.class);
        // The oldest code is awaited first so that the list has loaded before rows are picked by
        // code.
        waitText(root(orders), "WL20190601000001");
        View unpaid = rowOf(orders, "WL20190612000003");
        assertTrue(texts(unpaid).contains("待付款\n"));
        assertTrue(texts(unpaid).contains("取消\n支付"));
        View paid = rowOf(orders, "WL20190610000002");
        assertFalse(texts(paid).contains("取消"));
        assertTrue(texts(rowOf(orders, "WL20190601000001")).contains("删除"));

        selectTab(orders, 1); // 处理中
        // Polls until the processing tab shows only the paid order, because the tab's page loads
        // after the switch.
        waitUntil("processing tab", () -> rows(orders).size() == 1 && contains(rows(orders).get(0), "WL20190610000002"));
        selectTab(orders, 0); // 全部

        rowOf(orders, "WL20190612000003").performClick();
        MaterialOrderDetailsActivity details = next(MaterialOrderDetailsActivity.class);
        waitUntil("details", () -> text(details, R.id.materialOrder_tv_no).contains("WL20190612000003"));
        assertEquals("总计：￥48.00", text(details, R.id.tv_totalPrice));
        assertTrue(text(details, R.id.tv_userAddress).contains("四川省成都市武侯区"));
        // On an unpaid order the first button cancels. After the confirm dialog the same button
        // reads 删除, and a second confirmed press removes the order and closes the screen.
        click(details, R.id.materialOrder_tv_btn1);
        confirm();
        waitUntil("cancelled", () -> "已取消".equals(text(details, R.id.materialOrder_tv_status)));
        assertEquals("删除", text(details, R.id.materialOrder_tv_btn1));
        click(details, R.id.materialOrder_tv_btn1);
        confirm();
        waitUntil("details closed", details::isFinishing);
        // order() scans the server's order list by code and gives null once the record is gone.
        assertNull(order("WL20190612000003"));
    }

    // ------------------------------------------------------------------ rules

    /** The address form refuses a missing name, phone or address with its own warnings. */
    @Test
    public void addressFormRefusesMissingFields() {
        login(SHOP_MOBILE);
        MaterialDoneOrderActivity done = buyDirectlyDone("102", null, 1);
        click(done, R.id.linear_address);
        MaterialEditAddressActivity edit = next(MaterialEditAddressActivity.class);
        // The form opens with the shop's name already in the name field.
        assertEquals("街角小馆", text(edit, R.id.et_name));
        // A name of only a space is expected to be refused like an empty one.
        type(edit, R.id.et_name, " ");
        click(edit, R.id.btn_submit);
        waitToast("请输入收货人姓名");
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_name, "王师傅");
        type(edit, R.id.et_phone, "");
        click(edit, R.id.btn_submit);
        // Each field is blanked in turn while the earlier ones are valid, so each toast shows that
        // field's own check.
        waitToast("请输入收货人电话");
        type(edit, R.id.et_phone, "13900000000");
        type(edit, R.id.et_address, "");
        click(edit, R.id.btn_submit);
        waitToast("请输入收货地址");
        assertFalse(edit.isFinishing());
    }

    /** Select-all, the submit button and the total follow the chosen lines only. */
    @Test
    public void cartTotalsFollowTheChosenLines() {
        login(SHOP_MOBILE);
        addToCart("102", null);
        addToCart("201", null);
        MaterialCartActivity cart = Robolectric.buildActivity(MaterialCartActivity.class).setup().get();
        waitText(root(cart), "鸡精调味料1kg");
        CheckBox all = cart.findViewById(R.id.car_checkBox_chooseAll);
        assertFalse(all.isChecked());
        // Nothing is ticked on opening, so select-all is off and the total starts at 0.00.
        assertEquals("￥0.00", text(cart, R.id.car_tv_totalPrice));
        View submit = cart.findViewById(R.id.car_btn_submit);
        assertFalse("nothing chosen: submit takes no taps", submit.isClickable());

        // Ticking 鸡精调味料1kg alone gives 32.00 and leaves select-all off. Ticking 三格快餐盒 as well
        // gives 32.00 + 45.00 = 77.00 and turns select-all on.
        rowOf(cart, "鸡精调味料1kg").findViewById(R.id.item_checkBox).performClick();
        assertEquals("￥32.00", text(cart, R.id.car_tv_totalPrice));
        assertFalse(all.isChecked());
        assertTrue(submit.isClickable());
        rowOf(cart, "三格快餐盒").findViewById(R.id.item_checkBox).performClick();
        assertTrue(all.isChecked());
        assertEquals("￥77.00", text(cart, R.id.car_tv_totalPrice));

        // Select-all toggles every line: off clears the total and disables submit, and on again
        // restores 77.00.
        all.performClick();
        assertFalse(all.isChecked());
        assertEquals("￥0.00", text(cart, R.id.car_tv_totalPrice));
        assertFalse(submit.isClickable());
        all.performClick();
        // Plus makes 2 × 32.00 + 45.00 = 109.00. The two minus presses go 2 → 1 → 1, so the total
        // is back to 77.00 and the stored quantity is 1.
        rowOf(cart, "鸡精调味料1kg").findViewById(R.id.addOrCut_txt_add).performClick();
        assertEquals("￥109.00", text(cart, R.id.car_tv_totalPrice));
        rowOf(cart, "鸡精调味料1kg").findViewById(R.id.addOrCut_txt_cut).performClick();
        rowOf(cart, "鸡精调味料1kg").findViewById(R.id.addOrCut_txt_cut).performClick();
        assertEquals("count stays at least 1", "￥77.00", text(cart, R.id.car_tv_totalPrice));
        waitUntil("count stored", () -> quantityInCart("201") == 1);
    }

    /** Balance payment needs the right password and enough balance; paid from the list, the list shows it paid. */
    @Test
    public void balancePaymentChecksPasswordAndBalanceThenListShowsPaid() {
        setPayPassword("135790");
        // A balance of 20.00 is below this order's 48.00.
        store().addProperty("balance", "20.00");
        login(SHOP_MOBILE);
        MaterialOrderActivity orders = Robolectric.buildActivity(MaterialOrderActivity.class).setup().get();
        tap(rowOf(orders, "WL20190612000003"), "支付");
        PayActivity pay = next(PayActivity.class);
        click(pay, R.id.ll_amount);
        click(pay, R.id.tv_commit);
        // The wrong password is refused first; the right one then fails on the short balance.
        enterPayPassword("111111");
        waitToast("支付密码错误");
        click(pay, R.id.tv_commit);
        enterPayPassword("135790");
        waitToast("余额不足");
        assertFalse(pay.isFinishing());
        // Neither failure touched the records: the balance is still 20.00 and the order is still
        // status 1.
        assertEquals("20.00", ApiServer.str(store(), "balance"));
        assertEquals("1", ApiServer.str(order("WL20190612000003"), "status"));

        store().addProperty("balance", "100.00"); // topped up meanwhile
        click(pay, R.id.tv_commit);
        enterPayPassword("135790");
        waitToast("支付成功");
        // The pay screen's result goes to the list that started it, which must then show 待发货;
        // 100.00 − 48.00 leaves 52.00.
        returnResult(pay, orders);
        waitUntil("list shows it paid", () -> contains(rowOf(orders, "WL20190612000003"), "待发货"));
        assertEquals("52.00", ApiServer.str(store(), "balance"));
    }

    /** WeChat and Alipay answer unpaid: the app's result handling runs and the order stays unpaid. */
    @Test
    public void wechatOrAlipayLeftUnpaidLeavesOrderUnpaid() {
        login(SHOP_MOBILE);
        MaterialOrderActivity orders = Robolectric.buildActivity(MaterialOrderActivity.class).setup().get();
        waitText(root(orders), "WL20190612000003");
        tap(rowOf(orders, "WL20190612000003"), "支付");
        PayActivity pay = next(PayActivity.class);
        assertEquals("待支付：￥48.00", text(pay, R.id.tv_money));

        click(pay, R.id.tv_commit); // WeChat is the default choice
        // The WeChat result screen reports 取消支付 and finishes, while the pay screen stays open for
        // another try.
        WXPayEntryActivity wx = next(WXPayEntryActivity.class);
        waitToast("取消支付");
        assertTrue(wx.isFinishing());
        assertFalse(pay.isFinishing());

        // The pay request handed to WeChat carries the order code in its prepay id.
        assertTrue(WXAPIFactory.getLastPayReq().prepayId.contains("WL20190612000003"));

        // Clears Robolectric's recorded toasts so the WeChat 取消支付 toast cannot satisfy the Alipay
        // check.
        ShadowToast.reset();
        click(pay, R.id.ll_ali);
        click(pay, R.id.tv_commit);
        waitToast("取消支付");
        assertTrue(PayTask.getLastOrderInfo().contains("WL20190612000003"));
        assertFalse(pay.isFinishing());
        // Neither cancelled payment changed the order's status or the 1280.50 balance.
        assertEquals("1", ApiServer.str(order("WL20190612000003"), "status"));
        assertEquals("1280.50", ApiServer.str(store(), "balance"));
    }

    // ------------------------------------------------------------------ steps

    private static MaterialActivity openMaterial() {
        // no screen of the app opens it: started by its exported manifest entry
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MaterialActivity.class.getName());
        return Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
    }

    /** Adds one of a material (in the spec with this value, if any) to the cart through its details screen. */
    private static void addToCart(String id, String spec) {
        // spec is the visible text of the spec to tap; null skips the choice.
        MaterialDetailsActivity details = details(id);
        click(details, R.id.tvAddCar);
        if (spec != null) tap(root(details), spec);
        click(details, R.id.goods_btn_submit);
        waitToast("添加商品到购物车成功");
    }

    private static MaterialDetailsActivity details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailsActivity.class).putExtra("id", id);
        MaterialDetailsActivity details = Robolectric.buildActivity(MaterialDetailsActivity.class, intent).setup().get();
        // Waits for the spec prompt to have any text, which is taken as the details having loaded.
        waitUntil("details of " + id, () -> text(details, R.id.goods_tv_choose).length() > 0);
        return details;
    }

    private static MaterialDoneOrderActivity buyDirectlyDone(String id, String spec, int count) {
        MaterialDetailsActivity details = details(id);
        click(details, R.id.tvBuy);
        if (spec != null) tap(root(details), spec);
        // The count starts at 1, so count − 1 plus presses are made: for a count of 2, one press.
        for (int i = 1; i < count; i++) click(details, R.id.goods_btn_add);
        click(details, R.id.goods_btn_submit);
        return next(MaterialDoneOrderActivity.class);
    }

    private static void selectTab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Draining the main looper runs the work the tab change posted before the caller reads
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setPayPassword(String password) {
        // Writes the password on the merchant record and withdraw_password = 2 on its store
        // record.
        merchant().addProperty("withdraw_pwd", password);
        store().addProperty("withdraw_password", 2);
    }

    private static void enterPayPassword(String password) {
        // Uses the most recently shown dialog, so it must follow the commit click that opens the
        // password box.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = dialog.findViewById(R.id.ppe_pwd);
        // Every EditText in the password box gets the whole password, however many the layout has.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(password);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Presses the submit button of the latest dialog, then runs the posted work.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ screen and server

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static TextView find(View root, String text) {
        // Hidden or gone views and everything under them are skipped, so text on a page not shown
        // never matches.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Matches only when a single TextView's whole text equals the wanted text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void waitText(View root, String text) {
        // Accepts an exact match in one view or a substring of the joined texts, so text inside a
        // longer label still counts.
        waitUntil("'" + text + "' on screen", () -> find(root, text) != null || contains(root, text));
    }

    private static boolean contains(View root, String text) {
        return texts(root).contains(text);
    }

    /** Clicks the view showing this text, or its nearest parent that takes clicks. */
    private static void tap(View root, String text) {
        waitUntil("'" + text + "' to tap", () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapAll(Activity a, int id) {
        for (View row : rows(a)) row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item views of the screen's list (on a paged screen: the shown page's), in order. */
    private static List<View> rows(Activity a) {
        View root = root(a);
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The last fragment with a visible menu wins, which on a tabbed screen is the shown
            // page, so its list is searched rather than the first list in the window.
            if (f.isMenuVisible() && f.getView() != null) root = f.getView();
        }
        // Takes the first EasyRecyclerView found depth-first under that root.
        RecyclerView list = ((EasyRecyclerView) first(root, EasyRecyclerView.class)).getRecyclerView();
        int count = ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            // Only children the RecyclerView has laid out are returned. Positions at or past the
            // adapter's item count, such as a footer, are dropped.
            if (position >= 0 && position < count) out.add(list.getChildAt(i)); // not the "no more" footer
        }
        return out;
    }

    private static View first(View v, Class<?> type) {
        // Pre-order, depth-first: the view itself, then each child's subtree in order.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowOf(Activity a, String text) {
        waitUntil("row '" + text + "'", () -> {
            // Waits until some row contains the text, then returns the first such row in list
            // order.
            for (View row : rows(a)) if (contains(row, text)) return true;
            return false;
        });
        for (View row : rows(a)) if (contains(row, text)) return row;
        // Reached only if the rows changed between the wait and this scan.
        throw new AssertionError(text);
    }

    private static void waitRows(Activity a, int id, String... texts) {
        List<String> want = Arrays.asList(texts);
        final List<String> got = new ArrayList<>();
        try {
            waitUntil("rows " + want, () -> {
                // got is refilled on every poll, so after a timeout it holds the last list read.
                got.clear();
                for (View row : rows(a)) got.add(((TextView) row.findViewById(id)).getText().toString());
                return got.equals(want);
            });
        } catch (AssertionError e) {
            // Turns the timeout into an equality failure that shows the wanted and last seen names
            // side by side.
            assertEquals(want, got);
        }
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // Robolectric finds the request code by matching the finished screen's starting intent
        // with the caller's start-for-result call, then delivers the result code and intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject merchant() {
        // Looks up the merchant by the shop's mobile number on the server object that
        // ApiServer.start() returns.
        return ApiServer.start().byMobile(SHOP_MOBILE);
    }

    private static JsonObject store() {
        return merchant().getAsJsonObject("store");
    }

    private static JsonObject mall() {
        return ApiServer.start().db().getAsJsonObject("material");
    }

    private static JsonArray cart() {
        // The cart and the order list used by these tests both sit under the key "1".
        return mall().getAsJsonObject("carts").getAsJsonArray("1");
    }

    private static JsonArray orders() {
        return mall().getAsJsonObject("orders").getAsJsonArray("1");
    }

    private static JsonObject order(String code) {
        for (JsonElement e : orders()) if (code.equals(ApiServer.str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    private static int quantityInCart(String materialId) {
        // Holds the server object's monitor while walking the lines, so iteration does not overlap
        // any code that locks the same object.
        synchronized (ApiServer.start()) {
            for (JsonElement e : cart()) {
                JsonObject line = e.getAsJsonObject();
                if (materialId.equals(ApiServer.str(line, "material_id"))) return line.get("quantity").getAsInt();
            }
        }
        // 0 means the cart has no line for that material.
        return 0;
    }
}
