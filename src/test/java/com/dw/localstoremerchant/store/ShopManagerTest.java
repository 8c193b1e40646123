/*
 * Drives the shop manager and its child screens under Robolectric: each test logs in through the
 * settings tab, changes values on the screens, then checks both the screen text and the server
 * records read through settings(id) and store(mobile). setUp starts the server before each test,
 * and every test ends by letting pending requests settle. openShopManager returns only after store
 * info has loaded, edit types into a row's editor and saves, and pickVideo primes the picker and
 * the media retriever shadow. The picker's pending selection has to be set before the tap that
 * opens the picker.
 */
package com.dw.localstoremerchant.store;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dw.localstoremerchant.ui.setting.store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static com.dw.localstoremerchant.R.id.*;
import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.standin.ApiServer.HOST;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.*;

/** Jobs 33, 34, 35: the shop manager and its editors, business hours, store images. */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {

    /**
     * JUnit runs this after every test, including failed ones, so pending requests are settled
     * each time.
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
     * Logs in with the given mobile, opens the shop manager from the settings tab, and blocks
     * until the business-time row shows 查看详情, which is the sign taken here that store info has
     * loaded.
     */
    static ShopManagerActivity openShopManager(String mobile) {
        click(settingsTab(login(mobile)), relative_shop_manager);
        ShopManagerActivity shop = next(ShopManagerActivity.class);
        waitUntil("store info", () -> right(shop, shopManager_stv_storeBusinessTime).equals("查看详情"));
        return shop;
    }

    /** Types a value into a row's editor screen and saves it; returns the editor. */
    private static Activity edit(ShopManagerActivity shop, int row, Class<? extends Activity> editor, String value) {
        click(shop, row);
        Activity e = next(editor);
        type(e, storeSetting_et_value, value);
        // menu taps the editor's save action; the editor is returned so a caller can check that it
        // stayed open when a value is refused.
        menu(e);
        return e;
    }

    /** Sets what the video picker hands back: a clip of this length; returns its file. */
    private static File pickVideo(Activity a, int millis) throws Exception {
        // The file's 2048 zero bytes only make it exist; its length comes from the shadow metadata
        // added next, so millis alone decides the outcome: 12000 uploads and 16000 is refused as
        // too long.
        File f = new File(a.getCacheDir(), "clip" + millis + ".mp4");
        Files.write(f.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        // This is what PictureSelector hands back on the next pick, so it must be set before the
        // tap that opens the picker.
        PictureSelector.setPendingSelection(Collections.singletonList(new LocalMedia(f.getPath())));
        return f;
    }

    private static boolean checked(Activity a, int id) {
        return ((SwitchCompat) a.findViewById(id)).isChecked();
    }

    @Test
    public void shopSettingsAreChangedAndReadBack() throws Exception {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        assertEquals("四川省成都市武侯区", right(shop, shopManager_stv_storeArea));
        assertEquals("营业", ((SwitchCompat) shop.findViewById(shopManager_switch_business)).getText().toString());
        returnTo(shop, edit(shop, shopManager_stv_storeTelPhone, EditStoreSettingActivity.class, "13912345678"));
        assertEquals("13912345678", right(shop, shopManager_stv_storeTelPhone));
        returnTo(shop, edit(shop, shopManager_stv_deliveryTime, EditStoreSettingActivity.class, "45"));
        assertEquals("45分钟", right(shop, shopManager_stv_deliveryTime));
        returnTo(shop, edit(shop, shopManager_stv_deliveryMinPrice, EditStoreSettingActivity.class, "15.5"));
        returnTo(shop, edit(shop, shopManager_stv_store_desc, EditMerchatDescActivity.class, "老店新开，川菜家常味"));

        // The waits below poll fields of this one object after each click, so it has to reflect
        // writes made by the app's later requests.
        JsonObject store = store(SHOP_MOBILE);
        click(shop, shopManager_switch_business);
        // Turning the business switch off shows up as business "1" in store 1's settings; the
        // delivery and auto-order switches show up as "2" in shipping_type and auto_take.
        waitUntil("business off", () -> settings("1").get("business").getAsString().equals("1"));
        click(shop, shopManager_switch_delivery);
        waitUntil("delivery on", () -> store.get("shipping_type").getAsString().equals("2"));
        click(shop, shopManager_switch_autoOrder);
        waitUntil("auto order on", () -> store.get("auto_take").getAsString().equals("2"));
        click(shop, shopManager_iv_storeLogo);
        waitUntil("logo", () -> store.get("portrait").getAsString().startsWith(HOST + "uploads/"));
        pickVideo(shop, 12000);
        click(shop, shopManager_stv_storeVideo);
        waitToast("店铺视频已上传");

        // The activity is built directly rather than through login, so every value asserted below
        // has to come back from the server instead of the first screen's views.
        ShopManagerActivity again = Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
        waitUntil("read back", () -> right(again, shopManager_stv_storeTelPhone).equals("13912345678"));
        assertEquals("45分钟", right(again, shopManager_stv_deliveryTime));
        assertEquals("15.5元", right(again, shopManager_stv_deliveryMinPrice));
        assertEquals("已设置", right(again, shopManager_stv_store_desc));
        assertEquals("已上传", right(again, shopManager_stv_storeVideo));
        assertEquals("休息", ((SwitchCompat) again.findViewById(shopManager_switch_business)).getText().toString());
        assertTrue(checked(again, shopManager_switch_delivery) && checked(again, shopManager_switch_autoOrder));
    }

    @Test
    public void emptyOrWrongValuesAndLongVideosAreRefused() throws Exception {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        // An empty phone number is refused with a toast; this editor isn't kept because nothing
        // else is checked on it.
        edit(shop, shopManager_stv_storeTelPhone, EditStoreSettingActivity.class, "");
        waitToast("请输入店铺电话");
        // A delivery time of 0 is refused: the editor stays open and the server keeps its earlier
        // 30.
        Activity e = edit(shop, shopManager_stv_deliveryTime, EditStoreSettingActivity.class, "0");
        waitToast("请输入正确的送达时间");
        assertFalse(e.isFinishing());
        assertEquals("30", settings("1").get("expect_arrive_time").getAsString());

        pickVideo(shop, 16000);
        click(shop, shopManager_stv_storeVideo);
        waitToast("视频过长请重新选择");
        // This 5000 ms clip is under the limit, but the retriever throws when opening it; after
        // the 是否查看视频 dialog, 修改 leads to 视频资源异常 and the stored video stays empty.
        File unreadable = pickVideo(shop, 5000);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(unreadable.getPath()), new IllegalArgumentException("cannot open"));
        click(shop, shopManager_stv_storeVideo);
        clickLabel(dialog("是否查看视频"), "修改");
        waitToast("视频资源异常");
        assertEquals("", settings("1").get("video").getAsString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a time frame in the open time dialog. */
    private static Dialog pickTime(int h1, int m1, int h2, int m2) {
        Dialog d = dialog("请选择一段时间");
        TimePicker start = d.findViewById(dialog_select_s_timePicker), end = d.findViewById(dialog_select_e_timePicker);
        start.setCurrentHour(h1);
        start.setCurrentMinute(m1);
        end.setCurrentHour(h2);
        end.setCurrentMinute(m2);
        tap(d.findViewById(dialog_select_submit));
        return d;
    }

    /** Saves the hours and comes back to the shop manager; the store's time slots on the server. */
    private static JsonArray saveHours(ShopManagerActivity shop, StoreBusinessTimeActivity hours, String storeId) {
        // Saves through the menu, waits back on the shop manager, then reads the slots as the
        // server stored them.
        menu(hours);
        returnTo(shop, hours);
        return settings(storeId).getAsJsonArray("business_time");
    }

    @Test
    public void businessDaysAndHoursAreSaved() {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        click(shop, shopManager_stv_storeBusinessTime);
        StoreBusinessTimeActivity hours = next(StoreBusinessTimeActivity.class);
        assertEquals("17:00-21:30", text(hours, businessTime_tv_dayTime2));
        click(hours, businessTime_tv_week);
        WeekListActivity week = next(WeekListActivity.class);
        RecyclerView days = ((EasyRecyclerView) week.findViewById(easyRecyclerView)).getRecyclerView();
        // Waits for row 6 so all seven day rows are bound before they are tapped by adapter
        // position.
        waitUntil("week rows", () -> days.findViewHolderForAdapterPosition(6) != null);
        // Taps toggle days: tapping rows 0 to 5 clears every day, which saving refuses; tapping 1,
        // 2 and 6 then gives 周二、周三、周日, so position 0 is Monday.
        for (int d = 0; d < 6; d++) tap(days.findViewHolderForAdapterPosition(d).itemView);
        menu(week);
        waitToast("请选择至少一个周营业日");
        for (int d : new int[]{1, 2, 6}) tap(days.findViewHolderForAdapterPosition(d).itemView);
        menu(week);
        returnTo(hours, week);
        assertEquals("周二、周三、周日", text(hours, businessTime_tv_week));
        assertEquals("周二、周三、周日", settings("1").get("business_week").getAsString());

        click(hours, businessTime_tv_dayTime1);
        // An end time of 08:00 before a start of 20:00 keeps the dialog open with its message.
        Dialog wrong = pickTime(20, 0, 8, 0);
        assertTrue(wrong.isShowing() && texts(wrong.getWindow().getDecorView()).contains("结束时间必须大于开始时间"));
        wrong.dismiss();
        // Slot 3 is set to 22:00-23:30 and slot 2 is cleared; the saved array then has 2 entries
        // with 23:30 at index 1, because the empty slot is dropped and slot 3 moves up.
        click(hours, businessTime_tv_dayTime3);
        pickTime(22, 0, 23, 30);
        click(hours, businessTime_tv_dayTime2);
        clickLabel(dialog("是否清除该时间段"), "清除");
        assertEquals("", text(hours, businessTime_tv_dayTime2));
        JsonArray times = saveHours(shop, hours, "1");
        assertEquals(2, times.size());
        assertEquals("23:30", times.get(1).getAsJsonObject().get("business_time_end").getAsString());
        click(shop, shopManager_stv_storeBusinessTime);
        assertEquals("周二、周三、周日", text(next(StoreBusinessTimeActivity.class), businessTime_tv_week));
    }

    @Test
    public void aThirdSlotIsSetWhileOnlyOneIsFilled() {
        // This store starts with only the first slot filled; a time set in slot 3 is saved as the
        // second entry and shows as slot 2 when the screen is reopened.
        ShopManagerActivity shop = openShopManager(SHOWCASE_MOBILE);
        click(shop, shopManager_stv_storeBusinessTime);
        StoreBusinessTimeActivity hours = next(StoreBusinessTimeActivity.class);
        assertEquals("", text(hours, businessTime_tv_dayTime2));
        click(hours, businessTime_tv_dayTime3);
        pickTime(19, 0, 22, 0);
        assertEquals("19:00-22:00", text(hours, businessTime_tv_dayTime3));
        JsonArray times = saveHours(shop, hours, "2");
        assertEquals(2, times.size());
        assertEquals("19:00", times.get(1).getAsJsonObject().get("business_time_start").getAsString());
        click(shop, shopManager_stv_storeBusinessTime);
        assertEquals("19:00-22:00", text(next(StoreBusinessTimeActivity.class), businessTime_tv_dayTime2));
    }

    /** Taps a view of the grid cell at this position (the cell after the images adds). */
    private static void tapCell(Activity a, int position, int viewId) {
        GridView grid = a.findViewById(gridView);
        waitUntil("grid cells", () -> grid.getChildCount() == grid.getAdapter().getCount());
        tap(grid.getChildAt(position).findViewById(viewId));
        waitUntil("grid cells", () -> grid.getChildCount() == grid.getAdapter().getCount());
    }

    private static int cells(Activity a) {
        return ((GridView) a.findViewById(gridView)).getAdapter().getCount();
    }

    @Test
    public void advertAndEnvironmentPicturesAreUploadedAndSaved() {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        // kept is the second advert; once position 0 is removed below, it must move to index 0.
        String kept = settings("1").getAsJsonArray("shop_ads").get(1).getAsString();
        click(shop, shopManager_stv_storeAdvert);
        StoreAdvertActivity adverts = next(StoreAdvertActivity.class);
        // Position 2 is the add cell after the two adverts; one pick makes 4 cells, and removing
        // cell 0 leaves kept plus the new upload.
        tapCell(adverts, 2, itemImage_image_add);
        waitUntil("picked advert", () -> cells(adverts) == 4);
        tapCell(adverts, 0, itemImage_remove);
        menu(adverts);
        waitToast("店铺广告已保存");
        returnTo(shop, adverts);
        JsonArray ads = settings("1").getAsJsonArray("shop_ads");
        assertEquals(kept, ads.get(0).getAsString());
        assertTrue(ads.size() == 2 && ads.get(1).getAsString().startsWith(HOST + "uploads/"));

        click(shop, shopManager_stv_storeEnvironment);
        StoreEnvironmentActivity rooms = next(StoreEnvironmentActivity.class);
        // Two picks at the add cell in position 1 make 4 cells; removing cell 0 leaves 3, meaning
        // 2 pictures plus the add cell, so 2 are saved and the row shows 2张.
        PictureSelector.setPendingSelection(Arrays.asList(new LocalMedia(null), new LocalMedia(null)));
        tapCell(rooms, 1, itemImage_image_add);
        tapCell(rooms, 0, itemImage_remove);
        assertEquals(3, cells(rooms));
        menu(rooms);
        waitToast("店铺环境已保存");
        returnTo(shop, rooms);
        assertEquals(2, settings("1").getAsJsonArray("shop_imgs").size());
        waitUntil("picture count", () -> right(shop, shopManager_stv_storeEnvironment).equals("2张"));
    }
}
