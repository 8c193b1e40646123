package com.dw.localstoremerchant.store;

import android.app.Activity;
import android.widget.GridView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.setting.store.ShopManagerActivity;
import com.dw.localstoremerchant.ui.setting.store.StoreAdvertActivity;
import com.dw.localstoremerchant.ui.setting.store.StoreEnvironmentActivity;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.ShopManagerTest.openShopManager;
import static com.dw.localstoremerchant.store.ShopManagerTest.right;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 35: advert and environment pictures, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class StoreImagesTest {

    @Before
    public void setUp() {
        server();
    }

    /** Taps a view of the grid cell at this position (the cell after the images is the add cell). */
    private static void tapCell(Activity a, int position, int viewId) {
        GridView grid = a.findViewById(R.id.gridView);
        waitUntil("grid cells", () -> grid.getChildCount() == grid.getAdapter().getCount());
        grid.getChildAt(position).findViewById(viewId).performClick();
        waitUntil("grid cells", () -> grid.getChildCount() == grid.getAdapter().getCount());
    }

    private static int cells(Activity a) {
        return ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount();
    }

    @Test
    public void advertAndEnvironmentPicturesAreUploadedAndSaved() {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        String kept = settings("1").getAsJsonArray("shop_ads").get(1).getAsString();

        click(shop, R.id.shopManager_stv_storeAdvert);
        StoreAdvertActivity adverts = next(StoreAdvertActivity.class);
        assertEquals(3, cells(adverts));
        tapCell(adverts, 2, R.id.itemImage_image_add);
        waitUntil("picked advert", () -> cells(adverts) == 4);
        tapCell(adverts, 0, R.id.itemImage_remove);
        menu(adverts);
        waitToast("店铺广告已保存");
        returnTo(shop, adverts);
        JsonArray ads = settings("1").getAsJsonArray("shop_ads");
        assertEquals(2, ads.size());
        assertEquals(kept, ads.get(0).getAsString());
        assertTrue(ads.get(1).getAsString().startsWith(ApiServer.HOST + "uploads/"));
        waitUntil("advert count", () -> right(shop, R.id.shopManager_stv_storeAdvert).equals("2张"));

        click(shop, R.id.shopManager_stv_storeEnvironment);
        StoreEnvironmentActivity rooms = next(StoreEnvironmentActivity.class);
        PictureSelector.setPendingSelection(Arrays.asList(new LocalMedia(null), new LocalMedia(null)));
        tapCell(rooms, 1, R.id.itemImage_image_add);
        waitUntil("picked pictures", () -> cells(rooms) == 4);
        menu(rooms);
        waitToast("店铺环境已保存");
        returnTo(shop, rooms);
        assertEquals(3, settings("1").getAsJsonArray("shop_imgs").size());
        waitUntil("picture count", () -> right(shop, R.id.shopManager_stv_storeEnvironment).equals("3张"));
    }

    @Test
    public void removingEveryAdvertSavesAnEmptyList() {
        ShopManagerActivity shop = openShopManager(SHOP_MOBILE);
        click(shop, R.id.shopManager_stv_storeAdvert);
        StoreAdvertActivity adverts = next(StoreAdvertActivity.class);
        tapCell(adverts, 0, R.id.itemImage_remove);
        tapCell(adverts, 0, R.id.itemImage_remove);
        assertEquals(1, cells(adverts));
        menu(adverts);
        returnTo(shop, adverts);
        assertEquals(0, settings("1").getAsJsonArray("shop_ads").size());
        waitUntil("advert count", () -> right(shop, R.id.shopManager_stv_storeAdvert).equals("未添加"));
    }
}
