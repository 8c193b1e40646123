/*
 * Tests the store certification wizard and its map place picker. AuthActivity pages through info,
 * model and qualification step fragments in a ViewPager. The helpers reach each step fragment by
 * class, tap list rows once their holders are bound, and drive the area list and map screens,
 * which hand their choice back through returnTo. setUp starts the server and grants fine location
 * so the map can open, and one test later revokes it. Results are read from toasts, the wizard's
 * current page, and the merchant and store records on the server.
 */
package com.dw.localstoremerchant.store;

import com.dw.localstoremerchant.TestSupport;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.bdlocationd.BaiduMapActivity;
import com.dw.localstoremerchant.ui.home.auth.*;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.R.id.*;
import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.standin.ApiServer.HOST;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36 and 37: the store's place on the (stand-in) map; certification in three steps, then waiting. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
        // Granted here so openMap works in every test; the place-search test denies it later to
        // check the refusal path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static <T extends Fragment> T step(AuthActivity auth, Class<T> type) {
        // Returns the first fragment of that class. Failing the test when it is missing gives a
        // clearer message than a NullPointerException later.
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    private static View view(AuthActivity auth, Class<? extends Fragment> step, int id) {
        return step(auth, step).getView().findViewById(id);
    }

    private static void tapRow(RecyclerView list, int position, int viewId) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 taps the whole row, which is how the area list picks an entry.
        tap(viewId == 0 ? row : row.findViewById(viewId));
    }

    private static int page(AuthActivity auth) {
        // Returns the wizard's current step index: 0 info, 1 model, 2 qualification.
        return ((ViewPager) auth.findViewById(auth_viewPager)).getCurrentItem();
    }

    private static BaiduMapActivity openMap(AuthActivity auth) {
        tap(view(auth, AuthInfoFragment.class, authInfo_tv_storeAddress));
        BaiduMapActivity map = next(BaiduMapActivity.class);
        ListView places = map.findViewById(bmap_listview);
        // The place list must be visible and non-empty before a place can be picked.
        waitUntil("places", () -> places.getVisibility() == View.VISIBLE && places.getCount() > 0);
        return map;
    }

    /** Fills the info step: category at this position, name, 四川省成都市武侯区, the first place, the street. */
    private static void fillInfo(AuthActivity auth, int category) {
        // The category is chosen by position; position 4 is the showcase type that skips the model
        // step.
        tapRow((RecyclerView) view(auth, AuthInfoFragment.class, authInfo_recyclerView_cate), category, item_authCategory_tv_name);
        ((TextView) view(auth, AuthInfoFragment.class, authInfo_et_storeName)).setText("蜀香小厨");
        tap(view(auth, AuthInfoFragment.class, authInfo_tv_storeArea));
        AreaListActivity areas = next(AreaListActivity.class);
        RecyclerView list = ((EasyRecyclerView) areas.findViewById(easyRecyclerView)).getRecyclerView();
        // The same area list is reused for province, city and district. Each tap loads the next
        // level, so before tapping, the first row must show the expected name. Otherwise the
        // previous level's row would be tapped again.
        for (String name : new String[]{"四川省", "成都市", "武侯区"}) {
            waitUntil(name, () -> list.findViewHolderForAdapterPosition(0) != null
                    && texts(list.findViewHolderForAdapterPosition(0).itemView).contains(name));
            tapRow(list, 0, 0);
        }
        returnTo(auth, areas);
        BaiduMapActivity map = openMap(auth);
        ((ListView) map.findViewById(bmap_listview)).performItemClick(null, 0, 0);
        returnTo(auth, map);
        ((TextView) view(auth, AuthInfoFragment.class, authInfo_et_storeDetailsAddress)).setText("3栋1楼");
        tap(view(auth, AuthInfoFragment.class, authInfo_btn_next));
    }

    @Test
    public void aPlaceIsFoundBySearchAndTheMapNeedsTheLocationPermission() {
        login(SHOP_MOBILE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        BaiduMapActivity map = openMap(auth);
        assertTrue(texts(map.findViewById(bmap_listview)).contains("锦华购物中心"));
        menu(map);
        ((TextView) map.findViewById(popSearch_edit)).setText("写字楼");
        ListView found = map.findViewById(popSearch_listView);
        // The typed text yields exactly two suggestions, and the second one becomes the store
        // address.
        waitUntil("suggestions", () -> found.getCount() == 2);
        found.performItemClick(null, 1, 1);
        returnTo(auth, map);
        assertEquals("交子大道交子金融写字楼", ((TextView) view(auth, AuthInfoFragment.class, authInfo_tv_storeAddress)).getText().toString());

        // With the permission denied, the map activity finishes at once and a toast explains the
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(view(auth, AuthInfoFragment.class, authInfo_tv_storeAddress));
        assertTrue(next(BaiduMapActivity.class).isFinishing());
        waitToast("您拒绝了定位权限，请前往设置->应用 打开定位权限");
    }

    @Test
    public void certificationIsFilledInSubmittedAndWaits() {
        // Setting shop_status to "0" before login makes the main screen show the uncertified state
        // and offer the guide.
        store(SHOP_MOBILE).addProperty("shop_status", "0");
        MainActivity main = login(SHOP_MOBILE);
        waitUntil("not certified", () -> texts(main.findViewById(relative_authState)).contains("未认证"));
        click(main, relative_authState);
        clickLabel(dialog("您还没有提交认证信息"), "前往认证");
        click(next(AuthGuideActivity.class), autoGuide_btn_submit);
        AuthActivity auth = next(AuthActivity.class);

        fillInfo(auth, 0);
        assertEquals(1, page(auth));
        // Going on with no model checked is refused with a toast, and two labels are checked
        // before trying again.
        tap(view(auth, AuthModelFragment.class, authInfo_btn_next));
        waitToast("请选择店铺支持类型");
        RecyclerView models = (RecyclerView) view(auth, AuthModelFragment.class, authModel_recyclerView);
        tapRow(models, 0, item_authModel_cb_label);
        tapRow(models, 1, item_authModel_cb_label);
        tap(view(auth, AuthModelFragment.class, authInfo_btn_next));
        assertEquals(2, page(auth));

        Class<AuthQualificationFragment> papers = AuthQualificationFragment.class;
        ((TextView) view(auth, papers, authInfo_et_legalPersonName)).setText("王五");
        ((TextView) view(auth, papers, authInfo_et_legalPersonCardNumber)).setText("510107199001011234");
        // Uploading the license also fills the grid's single cell. Tapping its add image brings
        // the adapter to two entries, and the server ends up with one other document.
        tap(view(auth, papers, authInfo_btn_uploadBusinessLicense));
        GridView grid = (GridView) view(auth, papers, gridView);
        waitUntil("grid", () -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(itemImage_image_add));
        waitUntil("other paper", () -> grid.getAdapter().getCount() == 2);
        tap(view(auth, papers, authInfo_btn_submit));
        waitToast("提交成功，请耐心等待审核");
        waitUntil("wizard closed", auth::isFinishing);

        JsonObject c = merchant(SHOP_MOBILE).getAsJsonObject("certify");
        // After submission the server holds status "3" and the wizard's choices, and the license
        // picture has been uploaded under the server host.
        assertEquals("3", store(SHOP_MOBILE).get("shop_status").getAsString());
        assertEquals("3", c.get("shop_type").getAsString());
        assertEquals("武侯区", c.get("county_name").getAsString());
        assertEquals("天府大道北段锦华购物中心", c.get("address").getAsString());
        assertTrue(c.getAsJsonObject("license").get("og").getAsString().startsWith(HOST + "uploads/"));
        assertEquals(1, c.getAsJsonArray("other_documents").size());

        // A fresh MainActivity reads the store again, and the pending state it shows has its own
        // dialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("waiting", () -> texts(again.findViewById(relative_authState)).contains("认证中"));
        click(again, relative_authState);
        dialog("您的认证信息已提交，请等待管理员审核！");
    }

    @Test
    public void eachStepChecksItsFieldsAndAShowcaseSkipsTheModel() {
        login(SHOP_MOBILE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        View next = view(auth, AuthInfoFragment.class, authInfo_btn_next);
        // Each tap of next reports the first missing field in order: category, then name, then
        // area.
        tap(next);
        waitToast("请选择店铺类型");
        tapRow((RecyclerView) view(auth, AuthInfoFragment.class, authInfo_recyclerView_cate), 4, item_authCategory_tv_name);
        tap(next);
        waitToast("请填写店铺名称");
        ((TextView) view(auth, AuthInfoFragment.class, authInfo_et_storeName)).setText("花间");
        tap(next);
        waitToast("请选择店铺所属区域");

        fillInfo(auth, 4); // 展示商家
        waitToast("您当前选择商家类型为展示商家，已为您跳过第二步，请继续完善第三步");
        assertEquals(2, page(auth));
        Class<AuthQualificationFragment> papers = AuthQualificationFragment.class;
        tap(view(auth, papers, authInfo_btn_submit));
        waitToast("请填写店铺法人姓名");
        ((TextView) view(auth, papers, authInfo_et_legalPersonName)).setText("李四");
        ((TextView) view(auth, papers, authInfo_et_legalPersonCardNumber)).setText("5101");
        tap(view(auth, papers, authInfo_btn_submit));
        waitToast("请选择店铺营业执照");
        tap(view(auth, papers, authInfo_btn_uploadBusinessLicense));
        tap(view(auth, papers, authInfo_btn_submit));
        waitToast("请填写正确的法人身份证号");
        assertEquals("2", store(SHOP_MOBILE).get("shop_status").getAsString());
        // Because the model step was skipped, going back from the qualification step returns
        // straight to the info step.
        auth.onBackPressed();
        assertEquals(0, page(auth));
    }
}
