package com.dw.localstoremerchant.store;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.bdlocationd.BaiduMapActivity;
import com.dw.localstoremerchant.ui.home.auth.AreaListActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthGuideActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthInfoFragment;
import com.dw.localstoremerchant.ui.home.auth.AuthModelFragment;
import com.dw.localstoremerchant.ui.home.auth.AuthQualificationFragment;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: certification from the home screen's state, through its three steps, to "waiting". */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static <T extends Fragment> T step(AuthActivity auth, Class<T> type) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static void tapRow(RecyclerView list, int position, int viewId) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(viewId == 0 ? row : row.findViewById(viewId));
    }

    static int page(AuthActivity auth) {
        return ((ViewPager) auth.findViewById(R.id.auth_viewPager)).getCurrentItem();
    }

    /** Picks a place on the map screen opened from the info step: the first place of the list. */
    static BaiduMapActivity pickFirstPlace(AuthActivity auth) {
        tap(view(step(auth, AuthInfoFragment.class), R.id.authInfo_tv_storeAddress));
        BaiduMapActivity map = next(BaiduMapActivity.class);
        ListView places = map.findViewById(R.id.bmap_listview);
        waitUntil("places", () -> places.getVisibility() == View.VISIBLE && places.getCount() > 0);
        places.performItemClick(null, 0, 0);
        returnTo(auth, map);
        return map;
    }

    /** Fills the info step: category at this position, name, 四川省成都市武侯区, a place and the street. */
    static void fillInfo(AuthActivity auth, int category) {
        AuthInfoFragment info = step(auth, AuthInfoFragment.class);
        tapRow((RecyclerView) view(info, R.id.authInfo_recyclerView_cate), category, R.id.item_authCategory_tv_name);
        ((TextView) view(info, R.id.authInfo_et_storeName)).setText("蜀香小厨");
        tap(view(info, R.id.authInfo_tv_storeArea));
        AreaListActivity areas = next(AreaListActivity.class);
        RecyclerView list = ((EasyRecyclerView) areas.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        for (String name : new String[]{"四川省", "成都市", "武侯区"}) {
            waitUntil(name, () -> list.findViewHolderForAdapterPosition(0) != null
                    && texts(list.findViewHolderForAdapterPosition(0).itemView).contains(name));
            tapRow(list, 0, 0);
        }
        returnTo(auth, areas);
        pickFirstPlace(auth);
        ((TextView) view(info, R.id.authInfo_et_storeDetailsAddress)).setText("3栋1楼");
        tap(view(info, R.id.authInfo_btn_next));
    }

    @Test
    public void certificationIsFilledInSubmittedAndWaits() {
        store(SHOP_MOBILE).addProperty("shop_status", "0");
        MainActivity main = login(SHOP_MOBILE);
        waitUntil("not certified", () -> texts(main.findViewById(R.id.relative_authState)).contains("未认证"));
        click(main, R.id.relative_authState);
        clickLabel(dialog("您还没有提交认证信息"), "前往认证");
        AuthGuideActivity guide = next(AuthGuideActivity.class);
        click(guide, R.id.autoGuide_btn_submit);
        AuthActivity auth = next(AuthActivity.class);

        fillInfo(auth, 0);
        assertEquals(1, page(auth));
        AuthModelFragment model = step(auth, AuthModelFragment.class);
        tap(view(model, R.id.authInfo_btn_next));
        waitToast("请选择店铺支持类型");
        RecyclerView models = (RecyclerView) view(model, R.id.authModel_recyclerView);
        tapRow(models, 0, R.id.item_authModel_cb_label);
        tapRow(models, 1, R.id.item_authModel_cb_label);
        tap(view(model, R.id.authInfo_btn_next));
        assertEquals(2, page(auth));

        AuthQualificationFragment papers = step(auth, AuthQualificationFragment.class);
        ((TextView) view(papers, R.id.authInfo_et_legalPersonName)).setText("王五");
        ((TextView) view(papers, R.id.authInfo_et_legalPersonCardNumber)).setText("510107199001011234");
        tap(view(papers, R.id.authInfo_btn_uploadBusinessLicense));
        android.widget.GridView grid = (android.widget.GridView) view(papers, R.id.gridView);
        waitUntil("grid", () -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.itemImage_image_add));
        waitUntil("other paper", () -> grid.getAdapter().getCount() == 2);
        tap(view(papers, R.id.authInfo_btn_submit));
        waitToast("提交成功，请耐心等待审核");
        waitUntil("wizard closed", auth::isFinishing);

        JsonObject c = merchant(SHOP_MOBILE).getAsJsonObject("certify");
        assertEquals("3", store(SHOP_MOBILE).get("shop_status").getAsString());
        assertEquals("3", c.get("shop_type").getAsString());
        assertEquals("蜀香小厨", c.get("shop_name").getAsString());
        assertEquals("武侯区", c.get("county_name").getAsString());
        assertEquals("天府大道北段锦华购物中心", c.get("address").getAsString());
        assertTrue(c.getAsJsonObject("license").get("og").getAsString().startsWith(ApiServer.HOST + "uploads/"));
        assertEquals(1, c.getAsJsonArray("other_documents").size());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("waiting", () -> texts(again.findViewById(R.id.relative_authState)).contains("认证中"));
        click(again, R.id.relative_authState);
        dialog("您的认证信息已提交，请等待管理员审核！");
    }

    @Test
    public void eachStepChecksItsFieldsAndAShowcaseSkipsTheModel() {
        login(SHOP_MOBILE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        AuthInfoFragment info = step(auth, AuthInfoFragment.class);
        tap(view(info, R.id.authInfo_btn_next));
        waitToast("请选择店铺类型");
        tapRow((RecyclerView) view(info, R.id.authInfo_recyclerView_cate), 4, R.id.item_authCategory_tv_name);
        tap(view(info, R.id.authInfo_btn_next));
        waitToast("请填写店铺名称");
        ((TextView) view(info, R.id.authInfo_et_storeName)).setText("花间");
        tap(view(info, R.id.authInfo_btn_next));
        waitToast("请选择店铺所属区域");

        fillInfo(auth, 4); // 展示商家
        waitToast("您当前选择商家类型为展示商家，已为您跳过第二步，请继续完善第三步");
        assertEquals(2, page(auth));
        AuthQualificationFragment papers = step(auth, AuthQualificationFragment.class);
        tap(view(papers, R.id.authInfo_btn_submit));
        waitToast("请填写店铺法人姓名");
        ((TextView) view(papers, R.id.authInfo_et_legalPersonName)).setText("李四");
        ((TextView) view(papers, R.id.authInfo_et_legalPersonCardNumber)).setText("5101");
        tap(view(papers, R.id.authInfo_btn_submit));
        waitToast("请选择店铺营业执照");
        tap(view(papers, R.id.authInfo_btn_uploadBusinessLicense));
        waitUntil("license", () -> ((android.widget.ImageView) view(papers, R.id.authInfo_iv_businessLicense)).getDrawable() != null);
        tap(view(papers, R.id.authInfo_btn_submit));
        waitToast("请填写正确的法人身份证号");
        assertEquals("2", store(SHOP_MOBILE).get("shop_status").getAsString());

        auth.onBackPressed();
        assertEquals(0, page(auth));
    }
}
