package com.dw.localstoremerchant.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.ShowGoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowAddGoodsActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowGoodsDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;

/** Job 14: showcase goods of the type 2 merchant (no prices or specs there: cover, carousel and details). */
@RunWith(RobolectricTestRunner.class)
public class ShowGoodsTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void listBySaleStateSortAndDelete() throws Exception {
        ShowGoodsManagerActivity sgm = openGoods(SHOWCASE_MOBILE, ShowGoodsManagerActivity.class).get();
        RecyclerView list = goodsList(sgm, "201");
        assertFalse(texts(list).contains("绿萝"));
        assertTrue(texts(row(goodsList(sgm, "202"), "绿萝")).contains("已下架"));

        click(row(list, "红玫瑰花束").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认下架当前商品？", confirm());
        waitUntil("off sale", () -> texts(row(list, "红玫瑰花束")).contains("已下架"));
        click(row(list, "红玫瑰花束").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认上架当前商品？", confirm());
        waitUntil("on sale", () -> texts(row(list, "红玫瑰花束")).contains("出售中"));
        assertEquals("2", storedGoods("2", "红玫瑰花束").get("status").getAsString());

        dragFirstDown(goodsFragment(sgm, "201"), list);
        waitUntil("sorted", () -> storedGoods("2", "向日葵花束").get("sort").getAsInt() == 1
                && storedGoods("2", "红玫瑰花束").get("sort").getAsInt() == 2);

        click(row(list, "红玫瑰花束").findViewById(R.id.goods_btn_edit));
        pick("删除商品");
        confirm();
        waitUntil("deleted", () -> !texts(list).contains("红玫瑰花束"));
        assertNull(storedGoods("2", "红玫瑰花束"));
    }

    @Test
    public void addWithCoverCarouselAndDetailsThenEdit() {
        ActivityController<ShowGoodsManagerActivity> sgm = openGoods(SHOWCASE_MOBILE, ShowGoodsManagerActivity.class);
        goodsList(sgm.get(), "201");
        click(sgm.get().findViewById(R.id.actionButton_add_goods));
        ActivityController<ShowAddGoodsActivity> form = open(ShowAddGoodsActivity.class);
        ShowAddGoodsActivity add = form.get();
        save(add);
        waitToast("请选择轮播图片");

        chooseCategory(form, "鲜切花");
        type(add.findViewById(R.id.et_goodsName), "粉色郁金香");
        click(add.findViewById(R.id.iv_goodsLogo));
        click(add.findViewById(R.id.ivAddImage));
        waitUntil("carousel image", () -> add.findViewById(R.id.gridView).getVisibility() == View.VISIBLE);

        click(add.findViewById(R.id.linear_goodsDetails));
        ShowGoodsDetailsActivity details = open(ShowGoodsDetailsActivity.class).get();
        RecyclerView blocks = list(details.getWindow().getDecorView());
        click(details.findViewById(R.id.btn_addText));
        waitUntil("text block", () -> blocks.getChildCount() == 1);
        type(blocks.getChildAt(0).findViewById(R.id.edit_content), "荷兰进口郁金香，十枝一束。");
        click(details.findViewById(R.id.btn_addImage));
        waitUntil("image block", () -> blocks.getChildCount() == 2);
        save(details);
        back(form, details);
        assertEquals("已设置", ((TextView) add.findViewById(R.id.tv_goodsDetails)).getText().toString());

        save(add);
        waitToast("保存成功");
        back(sgm, add);
        row(goodsList(sgm.get(), "201"), "粉色郁金香");
        JsonObject stored = storedGoods("2", "粉色郁金香");
        String carousel = stored.getAsJsonArray("img").get(0).getAsString();
        assertTrue(carousel.startsWith("http://api.example/uploads/"));
        assertTrue(stored.get("icon").getAsString().startsWith("http://api.example/uploads/"));
        assertEquals("荷兰进口郁金香，十枝一束。", stored.getAsJsonArray("detail").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("2", stored.getAsJsonArray("detail").get(1).getAsJsonObject().get("type").getAsString());

        click(row(goodsList(sgm.get(), "201"), "粉色郁金香").findViewById(R.id.goods_btn_edit));
        pick("编辑商品");
        ShowAddGoodsActivity edit = open(ShowAddGoodsActivity.class).get();
        TextView name = edit.findViewById(R.id.et_goodsName);
        waitUntil("goods loaded", () -> "粉色郁金香".equals(name.getText().toString()));
        type(name, "粉色郁金香花束");
        save(edit);
        waitToast("保存成功");
        back(sgm, edit);
        row(goodsList(sgm.get(), "201"), "粉色郁金香花束");
        assertEquals("[\"" + carousel + "\"]", storedGoods("2", "粉色郁金香花束").getAsJsonArray("img").toString());
    }
}
