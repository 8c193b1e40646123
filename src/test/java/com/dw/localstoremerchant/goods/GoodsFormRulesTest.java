/*
 * Checks the validation rules of the goods form, the spec and attribute editors, and the custom
 * category form. Each check presses save in the title-bar menu and reads the toast that comes
 * back. Fields are filled one at a time, so the order of the toasts shows the order in which each
 * form checks its fields. The spec and attribute editors run on their own, and their output is
 * read from the activity's result intent through result(). The goods and category forms go to the
 * server, and their stored data is looked up with the GoodsSteps helpers.
 */
package com.dw.localstoremerchant.goods;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsAttrActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsSpecActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the goods jobs rest on: the goods and category forms' required fields, the spec and attribute editors. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFormRulesTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /**
     * The extra is only known to be Serializable, hence the unchecked cast. RESULT_OK is asserted
     * first, so a screen that set no result fails with a clear assertion instead of a null list. A
     * wrong element type would only fail later, when an element is used.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> result(Activity screen, String key) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (List<T>) shadowOf(screen).getResultIntent().getSerializableExtra(key);
    }

    @Test
    public void goodsFormRefusesMissingFieldsInTurn() {
        login(SHOP_MOBILE);
        // The controller is kept because chooseCategory needs it to deliver the category list's
        // result back to this form.
        ActivityController<AddGoodsActivity> form = Robolectric.buildActivity(AddGoodsActivity.class).setup();
        AddGoodsActivity add = form.get();
        menu(add);
        waitToast("请选择商品分类");
        // chooseCategory opens the category list, clicks the named row and passes the list's
        // result back into this form.
        chooseCategory(form, "招牌菜");
        menu(add);
        waitToast("请填写商品名称");
        type(add.findViewById(R.id.et_goodsName), "水煮鱼");
        menu(add);
        waitToast("请选择商品图片");
        // Clicking the logo view is enough for the image rule: the next save already complains
        // about the price instead.
        click(add.findViewById(R.id.iv_goodsLogo));
        // each field filled in turn brings the next one's warning; limited stock (the default) needs a quantity
        Object[][] fields = {{"请填写商品价格", R.id.et_goodsPrice, "48"}, {"请填写商品重量", R.id.et_goodsWeight, "1"},
                {"请填写商品包装费用", R.id.et_packagePrice, "2"}, {"请填写商品库存数量", R.id.et_inventoryNumber, "20"}};
        // Each pass saves, expects the toast for the field still empty, checks that nothing was
        // stored, and then fills that field. After the last pass every required field has a value,
        // and the save succeeds.
        for (Object[] field : fields) {
            menu(add);
            waitToast((String) field[0]);
            // storedGoods returns null while merchant "1" has no goods of this name, so any early
            // save that slipped through would fail here.
            assertNull(storedGoods("1", "水煮鱼"));
            type(add.findViewById((Integer) field[1]), (String) field[2]);
        }
        menu(add);
        waitToast("保存成功");
        // The stock switch was never clicked, so the goods item is stored as limited ("1") with
        // the quantity typed last.
        assertEquals("1", storedGoods("1", "水煮鱼").get("is_limited").getAsString());
        assertEquals("20", storedGoods("1", "水煮鱼").get("quantity").getAsString());
    }

    @Test
    public void specRowsMustBeCompleteAndEditsFollowTheRows() {
        // The spec editor is built without logging in; its save only returns the rows in a result
        // intent.
        GoodsSpecActivity spec = Robolectric.buildActivity(GoodsSpecActivity.class).setup().get();
        RecyclerView rows = list(spec);
        menu(spec);
        waitToast("请添加商品规格");
        click(spec.findViewById(R.id.button_add));
        click(spec.findViewById(R.id.button_add));
        // Rows added with the button appear only after the list lays them out, hence the wait for
        // two children.
        waitUntil("two rows", () -> rows.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            type(rows.getChildAt(i).findViewById(R.id.et_specName), i == 0 ? "小杯" : "大杯");
            type(rows.getChildAt(i).findViewById(R.id.et_specPrice), i == 0 ? "8" : "12");
        }
        menu(spec);
        // Both rows still lack a weight. The toast names the first incomplete row, counting from
        // 1.
        waitToast("请填写完整第1项商品规格信息");
        type(rows.getChildAt(0).findViewById(R.id.et_specWeight), "0.3");
        type(rows.getChildAt(1).findViewById(R.id.et_specWeight), "0.5");
        // unlimited stock clears the quantity; back to limited, a quantity is required
        View second = rows.getChildAt(1);
        type(second.findViewById(R.id.et_inventoryNumber), "9");
        click(second.findViewById(R.id.switch_inventory));
        click(rows.getChildAt(1).findViewById(R.id.switch_inventory));
        menu(spec);
        // The toast names row 2, so row 1 passes as it is, and row 2 fails only because its
        // quantity was cleared.
        waitToast("请填写完整第2项商品规格信息");

        // removing the first row: what is typed in the remaining row goes to its own spec
        click(rows.getChildAt(0).findViewById(R.id.tv_remove));
        // Confirms the removal question that the remove button raises.
        confirm();
        waitUntil("one row", () -> rows.getChildCount() == 1);
        // After the first row is gone, its former second row is child 0, and the quantity typed
        // there must land in that row's own spec.
        type(rows.getChildAt(0).findViewById(R.id.et_inventoryNumber), "15");
        menu(spec);
        // Only the former second row is returned, with its own name, price and limited flag plus
        // the new quantity of 15. This shows the removed row's data did not shift into it.
        List<GoodsBean.RequestVariantBean> saved = result(spec, "variant");
        assertEquals(1, saved.size());
        assertEquals("大杯", saved.get(0).getProperty());
        assertEquals("12", saved.get(0).getPrice());
        assertEquals("1", saved.get(0).getIs_limited());
        assertEquals("15", saved.get(0).getQuantity());
    }

    @Test
    public void attributeNeedsNameAndTags() {
        // The attribute editor is also built on its own, and it returns its rows under the "attr"
        // key.
        GoodsAttrActivity attr = Robolectric.buildActivity(GoodsAttrActivity.class).setup().get();
        RecyclerView rows = list(attr);
        menu(attr);
        waitToast("请添加商品属性");
        click(attr.findViewById(R.id.button_add));
        waitUntil("one row", () -> rows.getChildCount() == 1);
        type(rows.getChildAt(0).findViewById(R.id.et_specName), "甜度");
        menu(attr);
        // A name alone is refused; an attribute needs at least one tag.
        waitToast("请填写完整第1项商品属性信息");
        // The empty tag is refused with a toast and is not added, so the two real tags give two
        // tag views.
        for (String tag : new String[]{"", "少糖", "全糖"}) {
            click(rows.getChildAt(0).findViewById(R.id.tv_addTag));
            input(tag);
            if (tag.isEmpty()) waitToast("请输入内容");
        }
        ViewGroup tags = rows.getChildAt(0).findViewById(R.id.tagListView);
        assertEquals(2, tags.getChildCount());
        // Clicking the second child of the first tag view removes that tag, which is why only the
        // second tag is in the saved list.
        click(((ViewGroup) tags.getChildAt(0)).getChildAt(1));
        menu(attr);
        List<GoodsBean.TagsBean> saved = result(attr, "attr");
        assertEquals("甜度", saved.get(0).getTag_name());
        assertEquals("[全糖]", saved.get(0).getTag_value().toString());
    }

    @Test
    public void categoryFormRefusesMissingFields() {
        login(SHOP_MOBILE);
        // The controller is kept because chooseSystem delivers the chooser's result through it.
        ActivityController<EditCategroyActivity> form = Robolectric.buildActivity(EditCategroyActivity.class).setup();
        EditCategroyActivity f = form.get();
        type(f.findViewById(R.id.et_name), "夜宵");
        menu(f);
        waitToast("请选择主分类");
        // Opening the sub category before a main one is chosen is refused with the same toast as
        // saving.
        click(f.findViewById(R.id.tv_rateCate));
        waitToast("请选择主分类");
        chooseSystem(form, R.id.tv_mainCate, "美食");
        menu(f);
        waitToast("请选择次分类");
        chooseSystem(form, R.id.tv_rateCate, "川菜");
        // The name is cleared only after both categories are set, which shows it is checked after
        // them.
        type(f.findViewById(R.id.et_name), "");
        menu(f);
        waitToast("请填写分类名称");

        // a new main category drops the sub category chosen under the old one
        chooseSystem(form, R.id.tv_mainCate, "超市便利");
        // The sub category text is empty after the main category changes.
        assertEquals("", text(f, R.id.tv_rateCate));
        type(f.findViewById(R.id.et_name), "夜宵");
        menu(f);
        waitToast("请选择次分类");
        // Nothing is stored under the name and the form stays open, so the last refused save never
        // reached storage.
        assertNull(stored("1", "categories", "夜宵"));
        assertFalse(f.isFinishing());
    }
}
