// Stand-in for the merchant API server (see ApiServer): the endpoints of the material purchasing, cart, pay and material orders (jobs 28-31).
// Seed key "material": categories, goods, and carts / orders per merchant id. The payment password that
// pay/balance checks is the merchant's withdraw password "withdraw_pwd" (set by store/setWithdrawPassword,
// which also sets the store's withdraw_password flag to 2).
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MaterialRoutes {
    private MaterialRoutes() {
    }

    static void register(ApiServer s) {
        s.route("material/getAllCategory", r -> {
            String pid = r.p("parent_id").isEmpty() ? "0" : r.p("parent_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : mall(s).getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (pid.equals(ApiServer.str(c, "parent_id"))) out.add(c);
            }
            return out;
        });
        s.route("material/getList", r -> {
            String cat = r.p("cat_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : mall(s).getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (cat.isEmpty() || "0".equals(cat) || cat.equals(ApiServer.str(g, "cat_id"))
                        || cat.equals(parentOf(s, ApiServer.str(g, "cat_id")))) list.add(g);
            }
            // order 5: newest first, 6: best selling first
            if (r.i("order", 5) == 6) {
                list.sort(Comparator.comparingInt((JsonObject g) -> Integer.parseInt(ApiServer.str(g, "sale_quantity"))).reversed());
            } else {
                list.sort(Comparator.comparing((JsonObject g) -> ApiServer.str(g, "add_time")).reversed());
            }
            JsonArray all = new JsonArray();
            for (JsonObject g : list) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "name", "price", "sale_quantity", "icon"}) item.add(k, g.get(k));
                all.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", ApiServer.page(all, r, 10));
            out.addProperty("cart_number", cart(s, r).size());
            return out;
        });
        s.route("material/getInfo", r -> {
            JsonObject info = goods(s, r.p("id")).deepCopy();
            info.remove("cat_id");
            info.remove("sale_quantity");
            info.remove("add_time");
            info.add("merchant", address(r));
            return info;
        });
        s.route("material/addToCart", r -> {
            JsonObject g = goods(s, r.p("id"));
            int quantity = quantity(r);
            JsonObject variant = variant(g, r.p("sort"));
            String sort = variant == null ? "0" : ApiServer.str(variant, "sort");
            JsonArray cart = cart(s, r);
            for (JsonElement e : cart) {
                JsonObject line = e.getAsJsonObject();
                // the same material and spec again: the cart screen sends the line's new count
                if (ApiServer.str(line, "material_id").equals(ApiServer.str(g, "id")) && ApiServer.str(line, "variant_id").equals(sort)) {
                    line.addProperty("quantity", quantity);
                    return null;
                }
            }
            JsonObject line = product(g, variant, quantity);
            line.addProperty("id", next(s));
            line.addProperty("variant_id", sort);
            line.addProperty("quantity", quantity);
            cart.add(line);
            r.message = "已加入购物车";
            return null;
        });
        s.route("material/getCartList", r -> {
            JsonObject out = new JsonObject();
            out.add("list", cart(s, r));
            out.add("merchant", address(r));
            return out;
        });
        s.route("material/remove", r -> {
            JsonArray cart = cart(s, r);
            for (int i = 0; i < cart.size(); i++) {
                if (ApiServer.str(cart.get(i).getAsJsonObject(), "id").equals(r.p("id"))) {
                    cart.remove(i);
                    r.message = "已删除";
                    return null;
                }
            }
            throw new ApiServer.Fail("购物车中没有该商品");
        });
        s.route("material/done", r -> {
            JsonObject address = orderAddress(r);
            JsonArray cart = cart(s, r), products = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (String id : r.need("ids", "请选择要结算的商品").split(",")) ids.add(id.trim());
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject line = cart.get(i).getAsJsonObject();
                if (!ids.contains(ApiServer.str(line, "id"))) continue;
                JsonObject p = line.deepCopy();
                p.remove("id");
                p.remove("variant_id");
                p.addProperty("quantity", ApiServer.str(line, "quantity"));
                products.add(p);
                cart.remove(i);
            }
            if (products.size() == 0) throw new ApiServer.Fail("请选择要结算的商品");
            return placeOrder(s, r, address, products);
        });
        s.route("material/directDone", r -> {
            JsonObject address = orderAddress(r);
            JsonObject g = goods(s, r.p("id"));
            JsonObject p = product(g, variant(g, r.p("sort")), quantity(r));
            p.addProperty("quantity", String.valueOf(quantity(r)));
            JsonArray products = new JsonArray();
            products.add(p);
            return placeOrder(s, r, address, products);
        });
        s.route("material/orderList", r -> {
            int status = r.i("status", 0);
            JsonArray all = new JsonArray();
            for (JsonElement e : orders(s, r)) {
                JsonObject o = e.getAsJsonObject();
                if (status != 0 && !String.valueOf(status).equals(ApiServer.str(o, "status"))) continue;
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "code", "status", "status_name", "product"}) item.add(k, o.get(k));
                all.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", ApiServer.page(all, r, 10));
            return out;
        });
        s.route("material/orderDetail", r -> order(s, r, "id", r.p("id")));
        s.route("material/cancelOrder", r -> {
            JsonObject o = order(s, r, "id", r.p("id"));
            if (!"1".equals(ApiServer.str(o, "status"))) throw new ApiServer.Fail("该订单不能取消");
            status(o, "7", "已取消");
            r.message = "订单已取消";
            return null;
        });
        s.route("material/removeOrder", r -> {
            JsonObject o = order(s, r, "id", r.p("id"));
            String st = ApiServer.str(o, "status");
            if (!"5".equals(st) && !"7".equals(st)) throw new ApiServer.Fail("该订单不能删除");
            orders(s, r).remove(o);
            r.message = "订单已删除";
            return null;
        });
        s.route("material/orderPay", r -> {
            JsonObject o = unpaid(s, r);
            String code = ApiServer.str(o, "code"), amount = ApiServer.str(o, "reality_amount");
            JsonObject pay = new JsonObject(), wx = new JsonObject();
            pay.addProperty("code", code);
            pay.addProperty("amount", amount);
            pay.addProperty("balance", money(ApiServer.str(r.store(), "balance")));
            // signed requests as the payment services would take them; nothing here is ever charged
            String nonce = Long.toHexString(code.hashCode() & 0xffffffffL);
            wx.addProperty("appid", "wx5d3a0b3c7e8f9a10");
            wx.addProperty("partnerid", "1500000001");
            wx.addProperty("prepayid", "wx" + code);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("paysign", Integer.toHexString((code + nonce).hashCode()).toUpperCase());
            pay.add("wxpay", wx);
            pay.addProperty("alipay", "app_id=2019000000000001&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"物料订单\"}"
                    + "&sign_type=RSA2&sign=standin");
            return pay;
        });
        // Balance payment of an order code; only material orders are paid this way in the app.
        s.route("pay/balance", r -> {
            JsonObject o = unpaid(s, r);
            JsonObject m = r.merchant(), store = r.store();
            if (!"2".equals(ApiServer.str(store, "withdraw_password")) || ApiServer.str(m, "withdraw_pwd").isEmpty()) {
                throw new ApiServer.Fail("请先设置支付密码");
            }
            if (!ApiServer.str(m, "withdraw_pwd").equals(r.need("payword", "请输入支付密码"))) throw new ApiServer.Fail("支付密码错误");
            BigDecimal balance = new BigDecimal(money(ApiServer.str(store, "balance")));
            BigDecimal amount = new BigDecimal(ApiServer.str(o, "reality_amount"));
            if (balance.compareTo(amount) < 0) throw new ApiServer.Fail("余额不足");
            store.addProperty("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            status(o, "2", "待发货");
            for (JsonElement e : o.getAsJsonArray("product")) {
                JsonObject p = e.getAsJsonObject(), g = find(mall(s).getAsJsonArray("goods"), "id", ApiServer.str(p, "material_id"));
                if (g != null) g.addProperty("sale_quantity", String.valueOf(Integer.parseInt(ApiServer.str(g, "sale_quantity"))
                        + Integer.parseInt(ApiServer.str(p, "quantity"))));
            }
            r.message = "支付成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject mall(ApiServer s) {
        return s.db().getAsJsonObject("material");
    }

    private static String next(ApiServer s) {
        int seq = mall(s).get("seq").getAsInt() + 1;
        mall(s).addProperty("seq", seq);
        return String.valueOf(seq);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (ApiServer.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list under the merchant's id in a per-merchant map of the mall ("carts", "orders"). */
    private static JsonArray own(ApiServer s, ApiServer.Req r, String map) {
        JsonObject byMerchant = mall(s).getAsJsonObject(map);
        String id = ApiServer.str(r.store(), "id");
        if (!byMerchant.has(id)) byMerchant.add(id, new JsonArray());
        return byMerchant.getAsJsonArray(id);
    }

    private static JsonArray cart(ApiServer s, ApiServer.Req r) {
        return own(s, r, "carts");
    }

    private static JsonArray orders(ApiServer s, ApiServer.Req r) {
        return own(s, r, "orders");
    }

    private static String parentOf(ApiServer s, String catId) {
        JsonObject c = find(mall(s).getAsJsonArray("categories"), "id", catId);
        return c == null ? "" : ApiServer.str(c, "parent_id");
    }

    private static JsonObject goods(ApiServer s, String id) {
        JsonObject g = find(mall(s).getAsJsonArray("goods"), "id", id);
        if (g == null) throw new ApiServer.Fail("该物料不存在或已下架");
        return g;
    }

    /** The chosen spec of a material; null for one without specs. */
    private static JsonObject variant(JsonObject g, String sort) {
        if (!g.has("variant") || g.getAsJsonArray("variant").size() == 0) return null;
        JsonObject v = find(g.getAsJsonArray("variant"), "sort", sort);
        if (v == null) throw new ApiServer.Fail("请选择商品规格");
        return v;
    }

    private static int quantity(ApiServer.Req r) {
        int q = r.i("quantity", 0);
        if (q < 1) throw new ApiServer.Fail("购买数量至少为1");
        return q;
    }

    /** A goods line (cart line or order product) of a material in a spec. */
    private static JsonObject product(JsonObject g, JsonObject variant, int quantity) {
        JsonObject p = new JsonObject();
        p.addProperty("material_id", ApiServer.str(g, "id"));
        p.addProperty("name", ApiServer.str(g, "name"));
        StringBuilder spec = new StringBuilder();
        if (variant != null) {
            for (JsonElement e : variant.getAsJsonArray("property")) {
                spec.append(spec.length() == 0 ? "" : " ").append(ApiServer.str(e.getAsJsonObject(), "value"));
            }
        }
        p.addProperty("property", spec.toString());
        p.addProperty("price", ApiServer.str(variant != null ? variant : g, "price"));
        p.add("icon", g.get("icon"));
        return p;
    }

    /** The delivery address offered for an order: the shop, at its certified address (MerchantBean). */
    private static JsonObject address(ApiServer.Req r) {
        JsonObject store = r.store(), certify = r.merchant().getAsJsonObject("certify"), a = new JsonObject();
        a.addProperty("shop_name", ApiServer.str(store, "shop_name"));
        a.addProperty("mobile", ApiServer.str(store, "mobile"));
        String p = ApiServer.str(certify, "province_name"), c = ApiServer.str(certify, "city_name"), d = ApiServer.str(certify, "county_name");
        a.addProperty("province", p);
        a.addProperty("city", c);
        a.addProperty("county", d);
        a.addProperty("area_str", (p + " " + c + " " + d).trim());
        a.addProperty("address", ApiServer.str(certify, "address") + ApiServer.str(certify, "street"));
        return a;
    }

    /** The "address" JSON the app sends with an order: contacts, mobile, address, province_id, city_id, county_id. */
    private static JsonObject orderAddress(ApiServer.Req r) {
        JsonObject a;
        try {
            a = JsonParser.parseString(r.need("address", "请填写收货地址")).getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiServer.Fail) throw e;
            throw new ApiServer.Fail("请填写收货地址");
        }
        if (ApiServer.str(a, "contacts").isEmpty()) throw new ApiServer.Fail("请输入收货人姓名");
        if (ApiServer.str(a, "mobile").isEmpty()) throw new ApiServer.Fail("请输入收货人电话");
        if (ApiServer.str(a, "address").isEmpty()) throw new ApiServer.Fail("请输入收货地址");
        return a;
    }

    private static JsonObject placeOrder(ApiServer s, ApiServer.Req r, JsonObject address, JsonArray products) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            total = total.add(new BigDecimal(ApiServer.str(p, "price")).multiply(new BigDecimal(ApiServer.str(p, "quantity"))));
        }
        String id = next(s);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", "WL" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id)));
        status(o, "1", "待付款");
        o.addProperty("contacts", ApiServer.str(address, "contacts"));
        o.addProperty("mobile", ApiServer.str(address, "mobile"));
        String area = "";
        for (String k : new String[]{"province_id", "city_id", "county_id"}) area += ApiServer.str(address, k);
        o.addProperty("address", area + ApiServer.str(address, "address"));
        o.addProperty("reality_amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.add("product", products);
        orders(s, r).asList().add(0, o); // newest first
        JsonObject done = new JsonObject();
        done.addProperty("code", ApiServer.str(o, "code"));
        done.addProperty("total", ApiServer.str(o, "reality_amount"));
        done.addProperty("balance", money(ApiServer.str(r.store(), "balance")));
        r.message = "下单成功";
        return done;
    }

    private static JsonObject order(ApiServer s, ApiServer.Req r, String key, String value) {
        JsonObject o = find(orders(s, r), key, value);
        if (o == null) throw new ApiServer.Fail("订单不存在");
        return o;
    }

    /** The order of param "code", which must still await payment. */
    private static JsonObject unpaid(ApiServer s, ApiServer.Req r) {
        JsonObject o = order(s, r, "code", r.need("code", "订单不存在"));
        if (!"1".equals(ApiServer.str(o, "status"))) throw new ApiServer.Fail("该订单不是待付款订单");
        return o;
    }

    private static void status(JsonObject o, String status, String name) {
        o.addProperty("status", status);
        o.addProperty("status_name", name);
    }

    private static String money(String value) {
        return value.isEmpty() ? "0.00" : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
