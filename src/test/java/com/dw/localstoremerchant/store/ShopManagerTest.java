package com.dw.localstoremerchant.store;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.setting.store.EditMerchatDescActivity;
import com.dw.localstoremerchant.ui.setting.store.EditStoreSettingActivity;
import com.dw.localstoremerchant.ui.setting.store.ShopManagerActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 33: the shop manager and its editors. */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {

    @Before
    public void setUp() {
        server();
    }

    static String right(Activity a, int id) {
        SuperTextView row = a.findViewById(id);
        return ((TextView) row.findViewById(row.getViewId(4))).getText().toString();
    }

    static ShopManagerActivity openShopManager(String mobile) {
        click(settingsTab(login(mobile)), R.id.relative_shop_manager);
        ShopManagerActivity shop = next(ShopManagerActivity.class);
        waitUntil("store info", () -> right(shop, R.id.shopManager_stv_storeBusinessTime).equals("查看详情"));
        return shop;
    }

    /** Edits one row through its editor screen and returns to the shop manager. */
    private static void edit(ShopManagerActivity shop, int row, Class<? extends Activity> editor, String value) {
        click(shop, row);
        Activity e = next(editor);
        type(e, R.id.storeSetting_et_value, value);
        menu(e);
        returnTo(shop, e);
    }

    private static File video(Activity a, int millis) throws Exception {
        File f = new File(a.getCacheDir(), "clip" + millis + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        PictureSelector.setPendingSelection(Collections.singletonList(new LocalMedia(f.getPath())));
        return f;
    }

    @Test
    public void settingsAreChangedAndReadBack() throws Exception {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        assertEquals("028-85550001", right(shop, R.id.shopManager_stv_storeTelPhone));
        assertEquals("四川省成都市武侯区", right(shop, R.id.shopManager_stv_storeArea));
        assertEquals("2张", right(shop, R.id.shopManager_stv_storeAdvert));
        assertEquals("营业", ((SwitchCompat) shop.findViewById(R.id.shopManager_switch_business)).getText().toString());

        edit(shop, R.id.shopManager_stv_storeTelPhone, EditStoreSettingActivity.class, "13912345678");
        assertEquals("13912345678", right(shop, R.id.shopManager_stv_storeTelPhone));
        edit(shop, R.id.shopManager_stv_deliveryTime, EditStoreSettingActivity.class, "45");
        assertEquals("45分钟", right(shop, R.id.shopManager_stv_deliveryTime));
        edit(shop, R.id.shopManager_stv_deliveryMinPrice, EditStoreSettingActivity.class, "15.5");
        assertEquals("15.5元", right(shop, R.id.shopManager_stv_deliveryMinPrice));
        edit(shop, R.id.shopManager_stv_store_desc, EditMerchatDescActivity.class, "老店新开，川菜家常味");

        JsonObject store = store(SHOP_MOBILE);
        click(shop, R.id.shopManager_switch_business);
        waitUntil("business off", () -> settings("1").get("business").getAsString().equals("1"));
        click(shop, R.id.shopManager_switch_delivery);
        waitUntil("delivery on", () -> store.get("shipping_type").getAsString().equals("2"));
        click(shop, R.id.shopManager_switch_autoOrder);
        waitUntil("auto order on", () -> store.get("auto_take").getAsString().equals("2"));

        click(shop, R.id.shopManager_iv_storeLogo);
        waitUntil("logo uploaded", () -> store.get("portrait").getAsString().startsWith(ApiServer.HOST + "uploads/"));
        video(shop, 12000);
        click(shop, R.id.shopManager_stv_storeVideo);
        waitToast("店铺视频已上传");
        assertTrue(settings("1").get("video").getAsString().startsWith(ApiServer.HOST + "uploads/"));

        ShopManagerActivity again = Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
        waitUntil("store info", () -> right(again, R.id.shopManager_stv_storeTelPhone).equals("13912345678"));
        assertEquals("45分钟", right(again, R.id.shopManager_stv_deliveryTime));
        assertEquals("15.5元", right(again, R.id.shopManager_stv_deliveryMinPrice));
        assertEquals("已设置", right(again, R.id.shopManager_stv_store_desc));
        assertEquals("已上传", right(again, R.id.shopManager_stv_storeVideo));
        assertEquals("老店新开，川菜家常味", merchant(SHOP_MOBILE).getAsJsonObject("certify").get("description").getAsString());
        assertEquals("休息", ((SwitchCompat) again.findViewById(R.id.shopManager_switch_business)).getText().toString());
        assertTrue(((SwitchCompat) again.findViewById(R.id.shopManager_switch_delivery)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.shopManager_switch_autoOrder)).isChecked());
    }

    @Test
    public void emptyOrWrongValuesAndLongVideosAreRefused() throws Exception {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        click(shop, R.id.shopManager_stv_storeTelPhone);
        EditStoreSettingActivity e = next(EditStoreSettingActivity.class);
        type(e, R.id.storeSetting_et_value, "");
        menu(e);
        waitToast("请输入店铺电话");
        type(e, R.id.storeSetting_et_value, "12");
        menu(e);
        waitToast("请输入正确的店铺电话");
        assertFalse(e.isFinishing());
        assertEquals("028-85550001", settings("1").get("store_tel").getAsString());

        video(shop, 16000);
        click(shop, R.id.shopManager_stv_storeVideo);
        waitToast("视频过长请重新选择");
        assertEquals("", settings("1").get("video").getAsString());
    }

    @Test
    public void showcaseMerchantHasNoDeliverySettings() {
        ShopManagerActivity shop = openShopManager(SHOWCASE_MOBILE);
        assertEquals(View.GONE, shop.findViewById(R.id.shopManager_linear_takeOutConfig).getVisibility());
        assertEquals("未添加", right(shop, R.id.shopManager_stv_storeAdvert));
        assertEquals("未添加", right(shop, R.id.shopManager_stv_storeTelPhone));
    }
}
