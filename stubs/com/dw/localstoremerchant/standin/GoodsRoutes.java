// Stand-in for the merchant API server (see ApiServer): the endpoints of the goods and showcase goods (jobs 11-14).
// Seed key "goods": the platform's system categories and, per merchant id, its custom categories and
// goods. The product/ and productShow/ twins work on the same per-merchant goods list (a merchant
// uses one or the other by its type); store/imgsTemp keeps uploaded images and answers their URLs.
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class GoodsRoutes {
    private static final int PAGE_SIZE = 10;

    private GoodsRoutes() {
    }

    static void register(ApiServer s) {
        // Temporary image upload: parts img1, img2, ... (files, or URLs kept as they are) -> their URLs in that order.
        s.route("store/imgsTemp", r -> {
            Map<Integer, String> urls = new TreeMap<>();
            for (Map.Entry<String, ApiServer.Upload> e : r.files.entrySet()) {
                if (e.getKey().matches("img\\d+")) urls.put(Integer.parseInt(e.getKey().substring(3)), s.save(e.getValue()));
            }
            for (String k : r.params.keySet()) {
                if (k.matches("img\\d+") && !r.p(k).isEmpty()) urls.put(Integer.parseInt(k.substring(3)), r.p(k));
            }
            if (urls.isEmpty()) throw new ApiServer.Fail("请选择图片");
            JsonArray out = new JsonArray();
            for (String u : urls.values()) out.add(u);
            r.message = "上传成功";
            return out;
        });

        for (String p : new String[]{"product/", "productShow/"}) {
            s.route(p + "productList", r -> {
                String cate = r.p("custom_id");
                int order = r.i("order", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : store(s, r).getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (!cate.isEmpty() && !cate.equals(str(g, "category_id"))) continue;
                    if (order == 3 && !"2".equals(str(g, "status")) || order == 4 && !"1".equals(str(g, "status"))) continue;
                    list.add(g);
                }
                Comparator<JsonObject> bySort = Comparator.comparingInt((JsonObject g) -> num(g, "sort")).thenComparingInt(g -> num(g, "id"));
                if (order == 1) list.sort(Comparator.comparingInt((JsonObject g) -> -num(g, "sales")).thenComparing(bySort));
                else if (order == 2) list.sort(Comparator.comparingInt(GoodsRoutes::stock).thenComparing(bySort));
                else list.sort(bySort);
                JsonArray all = new JsonArray();
                for (JsonObject g : list) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "icon", "goods_price", "sales", "quantity", "is_limited", "status", "sort"}) {
                        if (g.has(k)) o.addProperty(k, str(g, k));
                    }
                    all.add(o);
                }
                return ApiServer.page(all, r, PAGE_SIZE);
            });
            s.route(p + "onSale", r -> {
                String status = r.p("status");
                if (!status.equals("1") && !status.equals("2")) throw new ApiServer.Fail("参数错误");
                goods(s, r, r.p("id")).addProperty("status", status);
                r.message = status.equals("2") ? "已上架" : "已下架";
                return null;
            });
            s.route(p + "productSort", r -> {
                for (JsonObject o : sortItems(r)) goods(s, r, str(o, "id")).addProperty("sort", num(o, "sort"));
                return null;
            });
            s.route(p + "delProduct", r -> {
                store(s, r).getAsJsonArray("goods").remove(goods(s, r, r.p("id")));
                r.message = "删除成功";
                return null;
            });
            s.route(p + "productInfo", r -> {
                JsonObject g = goods(s, r, r.p("id")).deepCopy();
                JsonObject cat = findById(store(s, r).getAsJsonArray("categories"), str(g, "category_id"));
                g.addProperty("category", cat == null ? "" : str(cat, "cat_name"));
                JsonObject icon = new JsonObject();
                icon.addProperty("og", str(g, "icon"));
                icon.addProperty("thumb", str(g, "icon"));
                g.add("icon", icon);
                g.remove("sort");
                return g;
            });
            boolean show = p.equals("productShow/");
            s.route(p + "addProduct", r -> saveGoods(s, r, show));
        }

        s.route("product/getAllCategory", r -> categories(s, r));
        s.route("product/getCategoryList", r -> {
            JsonObject o = new JsonObject();
            o.add("list", categories(s, r));
            return o;
        });
        s.route("product/customCategoryInfo", r -> {
            JsonObject c = category(s, r, r.p("id")), o = new JsonObject();
            JsonArray sys = s.db().getAsJsonObject("goods").getAsJsonArray("system");
            JsonObject main = findById(sys, str(c, "parent_id")), sub = findById(sys, str(c, "category_id"));
            o.addProperty("id", str(c, "id"));
            o.addProperty("cat_name", str(c, "cat_name"));
            o.addProperty("parent_id", str(c, "parent_id"));
            o.addProperty("parent", main == null ? "" : str(main, "cat_name"));
            o.addProperty("category_id", str(c, "category_id"));
            o.addProperty("category", sub == null ? "" : str(sub, "cat_name"));
            return o;
        });
        s.route("product/categorySort", r -> {
            for (JsonObject o : sortItems(r)) category(s, r, str(o, "id")).addProperty("sort", num(o, "sort"));
            return null;
        });
        s.route("product/delCustomCategory", r -> {
            JsonObject c = category(s, r, r.p("id"));
            for (JsonElement e : store(s, r).getAsJsonArray("goods")) {
                if (str(c, "id").equals(str(e.getAsJsonObject(), "category_id"))) throw new ApiServer.Fail("该分类下还有商品，请先删除商品");
            }
            store(s, r).getAsJsonArray("categories").remove(c);
            r.message = "删除成功";
            return null;
        });
        s.route("product/addCategory", r -> {
            String parent = r.need("parent_id", "请选择主分类"), sub = r.need("category_id", "请选择次分类");
            String name = r.need("cat_name", "请填写分类名称");
            JsonObject subCat = findById(s.db().getAsJsonObject("goods").getAsJsonArray("system"), sub);
            if (subCat == null || !parent.equals(str(subCat, "parent_id"))) throw new ApiServer.Fail("请选择次分类");
            JsonArray cats = store(s, r).getAsJsonArray("categories");
            String id = r.p("id");
            JsonObject c;
            if (id.isEmpty() || id.equals("0")) {
                c = new JsonObject();
                c.addProperty("id", String.valueOf(nextId(s, "categories")));
                c.addProperty("sort", cats.size() + 1);
                cats.add(c);
            } else {
                c = category(s, r, id);
            }
            c.addProperty("cat_name", name);
            c.addProperty("parent_id", parent);
            c.addProperty("category_id", sub);
            r.message = "保存成功";
            return null;
        });
        s.route("product/category", r -> system(s, "0"));
        s.route("product/childCategory", r -> system(s, r.need("id", "请选择主分类")));
    }

    /** product/addProduct and productShow/addProduct: id "0" adds, another id edits that goods item. */
    private static Object saveGoods(ApiServer s, ApiServer.Req r, boolean show) {
        JsonArray list = store(s, r).getAsJsonArray("goods");
        String id = r.p("id");
        boolean add = id.isEmpty() || id.equals("0");
        JsonObject g = add ? new JsonObject() : goods(s, r, id);
        String cate = r.need("category_id", "请选择商品分类");
        if (findById(store(s, r).getAsJsonArray("categories"), cate) == null) throw new ApiServer.Fail("请选择商品分类");
        String name = r.need("name", "请填写商品名称");
        JsonArray images = jsonArray(r.p("images"));
        String icon = r.files.containsKey("icon") ? s.save(r.files.get("icon")) : "";
        if (icon.isEmpty() && add && images.size() > 0) icon = images.get(0).getAsString();
        if (icon.isEmpty() && add) throw new ApiServer.Fail("请选择商品图片");
        if (show && images.size() == 0 && add) throw new ApiServer.Fail("请选择轮播图片");
        if (!show) {
            for (String[] f : new String[][]{{"goods_price", "请填写商品价格"}, {"weight", "请填写商品重量"}, {"lunch_box_fee", "请填写商品包装费用"}}) {
                g.addProperty(f[0], r.need(f[0], f[1]));
            }
            for (String f : new String[]{"description", "limit_number", "discount", "is_limited", "quantity", "is_must"}) {
                g.addProperty(f, r.p(f));
            }
            if (g.get("limit_number").getAsString().isEmpty()) g.addProperty("limit_number", "0");
            JsonArray old = g.has("variant") ? g.getAsJsonArray("variant") : new JsonArray(), variants = new JsonArray();
            int next = 1;
            for (JsonElement e : old) next = Math.max(next, num(e.getAsJsonObject(), "id") + 1);
            for (JsonElement e : jsonArray(r.p("property"))) {
                JsonObject in = e.getAsJsonObject(), v = new JsonObject();
                v.addProperty("id", str(in, "id").isEmpty() ? String.valueOf(next++) : str(in, "id"));
                v.addProperty("property", str(in, "property"));
                v.addProperty("goods_price", str(in, "price"));
                v.addProperty("weight", str(in, "weight"));
                v.addProperty("is_limited", str(in, "is_limited"));
                v.addProperty("quantity", str(in, "quantity"));
                variants.add(v);
            }
            g.add("variant", variants);
            g.add("tags", jsonArray(r.p("tags")));
        }
        g.addProperty("category_id", cate);
        g.addProperty("name", name);
        if (!icon.isEmpty()) g.addProperty("icon", icon);
        if (images.size() > 0 || add) g.add("img", images);
        JsonArray detail = new JsonArray();
        for (JsonElement e : jsonArray(r.p("detail"))) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("sort", String.valueOf(detail.size()));
            detail.add(d);
        }
        g.add("detail", detail);
        if (add) {
            int sort = 0;
            for (JsonElement e : list) {
                if (cate.equals(str(e.getAsJsonObject(), "category_id"))) sort = Math.max(sort, num(e.getAsJsonObject(), "sort"));
            }
            g.addProperty("id", String.valueOf(nextId(s, "goods")));
            g.addProperty("status", "2");
            g.addProperty("sales", "0");
            g.addProperty("sort", sort + 1);
            list.add(g);
        }
        r.message = "保存成功";
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** This merchant's goods data: {"categories": [...], "goods": [...]}, made empty on first use. */
    private static JsonObject store(ApiServer s, ApiServer.Req r) {
        JsonObject stores = s.db().getAsJsonObject("goods").getAsJsonObject("stores");
        String key = ApiServer.str(r.store(), "id");
        if (!stores.has(key)) {
            JsonObject o = new JsonObject();
            o.add("categories", new JsonArray());
            o.add("goods", new JsonArray());
            stores.add(key, o);
        }
        return stores.getAsJsonObject(key);
    }

    private static JsonObject goods(ApiServer s, ApiServer.Req r, String id) {
        JsonObject g = findById(store(s, r).getAsJsonArray("goods"), id);
        if (g == null) throw new ApiServer.Fail("商品不存在");
        return g;
    }

    private static JsonObject category(ApiServer s, ApiServer.Req r, String id) {
        JsonObject c = findById(store(s, r).getAsJsonArray("categories"), id);
        if (c == null) throw new ApiServer.Fail("分类不存在");
        return c;
    }

    /** The merchant's custom categories in their sort order, as GoodsCategoryBean with the goods count. */
    private static JsonArray categories(ApiServer s, ApiServer.Req r) {
        JsonObject st = store(s, r);
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("categories")) cats.add(e.getAsJsonObject());
        cats.sort(Comparator.comparingInt((JsonObject c) -> num(c, "sort")).thenComparingInt(c -> num(c, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject c : cats) {
            int n = 0;
            for (JsonElement e : st.getAsJsonArray("goods")) {
                if (str(c, "id").equals(str(e.getAsJsonObject(), "category_id"))) n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("cat_name", str(c, "cat_name"));
            o.addProperty("parent_id", str(c, "parent_id"));
            o.addProperty("number", String.valueOf(n));
            out.add(o);
        }
        return out;
    }

    private static JsonArray system(ApiServer s, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db().getAsJsonObject("goods").getAsJsonArray("system")) {
            if (parent.equals(str(e.getAsJsonObject(), "parent_id"))) out.add(e);
        }
        return out;
    }

    /** The "text" of a sort request: [{"id":..,"sort":..},...]. */
    private static List<JsonObject> sortItems(ApiServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : jsonArray(r.need("text", "排序数据为空"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** One more than the largest id in every merchant's list of this kind ("goods" or "categories"). */
    private static int nextId(ApiServer s, String kind) {
        int max = 0;
        for (Map.Entry<String, JsonElement> st : s.db().getAsJsonObject("goods").getAsJsonObject("stores").entrySet()) {
            for (JsonElement e : st.getValue().getAsJsonObject().getAsJsonArray(kind)) max = Math.max(max, num(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    private static JsonObject findById(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Stock for "库存最少": unlimited goods last. */
    private static int stock(JsonObject g) {
        return "2".equals(str(g, "is_limited")) ? Integer.MAX_VALUE : num(g, "quantity");
    }

    /** A JSON array sent as text; "", "null" or anything not an array is empty. */
    private static JsonArray jsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static String str(JsonObject o, String key) {
        return ApiServer.str(o, key);
    }

    private static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
