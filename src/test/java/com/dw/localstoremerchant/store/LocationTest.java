package com.dw.localstoremerchant.store;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.bdlocationd.BDLocationBean;
import com.dw.localstoremerchant.ui.bdlocationd.BaiduMapActivity;
import com.dw.localstoremerchant.ui.bdlocationd.SearchPoiSelector;
import com.dw.localstoremerchant.ui.home.auth.AuthActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.CertificationTest.step;
import static com.dw.localstoremerchant.store.CertificationTest.view;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: picking the store's place on the map (stand-in map and location service). */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private AuthActivity auth;

    @Before
    public void setUp() {
        server();
        login(SHOP_MOBILE);
        auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    private BaiduMapActivity openMap() {
        tap(view(step(auth, AuthInfoFragment.class), R.id.authInfo_tv_storeAddress));
        return next(BaiduMapActivity.class);
    }

    private String pickedAddress() {
        return ((TextView) view(step(auth, AuthInfoFragment.class), R.id.authInfo_tv_storeAddress)).getText().toString();
    }

    @Test
    public void aPlaceNearTheFixIsPickedFromATab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BaiduMapActivity map = openMap();
        ListView places = map.findViewById(R.id.bmap_listview);
        waitUntil("places", () -> places.getVisibility() == View.VISIBLE && places.getCount() > 0);
        assertTrue(texts(places).contains("锦华购物中心"));

        ((TabLayout) map.findViewById(R.id.bmap_tableLayout)).getTabAt(3).select(); // 学校
        waitUntil("schools", () -> places.getCount() > 0 && texts(places).contains("学校") && !texts(places).contains("购物中心"));
        places.performItemClick(null, 0, 0);
        returnTo(auth, map);
        assertEquals("人民南路四段天府实验学校", pickedAddress());
        BDLocationBean picked = (BDLocationBean) shadowOf(map).getResultIntent().getSerializableExtra(BaiduMapActivity.LOCATION_INFO);
        assertEquals(30.5815, picked.getLatitude(), 1e-6);
    }

    @Test
    public void aPlaceIsFoundBySearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BaiduMapActivity map = openMap();
        waitUntil("places", () -> ((ListView) map.findViewById(R.id.bmap_listview)).getCount() > 0);
        menu(map);
        SearchPoiSelector search = map.findViewById(R.id.bmap_searchPoiSelector);
        assertTrue(search.showing());
        ((TextView) map.findViewById(R.id.popSearch_edit)).setText("写字楼");
        ListView found = map.findViewById(R.id.popSearch_listView);
        waitUntil("suggestions", () -> found.getCount() == 2);
        found.performItemClick(null, 1, 1);
        returnTo(auth, map);
        assertEquals("交子大道交子金融写字楼", pickedAddress());
    }

    @Test
    public void withoutTheLocationPermissionTheMapCloses() {
        BaiduMapActivity map = openMap();
        waitToast("您拒绝了定位权限，请前往设置->应用 打开定位权限");
        assertTrue(map.isFinishing());
        assertFalse(shadowOf(map).getResultCode() == 1024);
    }
}
