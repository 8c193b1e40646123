// Stand-in for the merchant API server (see ApiServer): the endpoints of the home screen, scan to verify, verify records and messages (jobs 6-10).
// Seed key "verify", per merchant id: "orders" (in-shop orders, OrderDetailBean fields plus their
// "verification_code", "AA..."; status "3" waits to be verified, "5" is verified), "coupons" (coupons
// customers hold, CouponBean fields, "AB..." codes; "used_time" empty until verified) and "records"
// (what was verified, oldest first; listed newest first). Orders of the order part (seed "orders", an array) are looked up
// by code as well when present. Seed key "messages", per merchant id: type 1/2 system messages, 3/4
// order and after-sale messages; viewed "1" unread, "2" read. The store's unread counts
// (message_number, order_message_number, system_message_number) follow reads and deletes.
// The home screen's store info is user/getUserInfo (ApiServer).
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dw.localstoremerchant.standin.ApiServer.str;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        // ---------------------------------------------------------- verify orders (8, 9)
        s.route("order/orderDetail", r -> {
            String code = r.p("verification_code"), id = r.p("id");
            JsonObject order = null;
            if (!code.isEmpty() && !"0".equals(code)) order = order(s, r, "verification_code", code);
            else if (!id.isEmpty() && !"0".equals(id)) order = order(s, r, "id", id);
            if (order == null) throw new ApiServer.Fail(code.isEmpty() || "0".equals(code) ? "订单不存在" : "核销码无效，未找到订单");
            return order;
        });
        s.route("order/checkOrder", r -> {
            JsonObject order = order(s, r, "id", r.need("id", "订单不存在"));
            if (order == null) throw new ApiServer.Fail("订单不存在");
            int status = toInt(str(order, "status"));
            if (status >= 5) throw new ApiServer.Fail("该订单已核销，不能重复核销");
            if (status != 3) throw new ApiServer.Fail("该订单当前不能核销");
            order.addProperty("status", "5");
            order.addProperty("status_str", "已完成");
            order.addProperty("confirmtime", now());
            record(s, r, str(order, "code"), str(order, "reality_amount"));
            r.message = "核销成功";
            return null;
        });
        s.route("order/checkOrderList", r -> {
            JsonArray records = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement e : mine(s, r, "verify", "records")) {
                amount = amount.add(new BigDecimal(str(e.getAsJsonObject(), "reality_amount")));
                records.add(e);
            }
            for (int i = 0, j = records.size() - 1; i < j; i++, j--) { // newest first
                JsonElement e = records.get(i);
                records.set(i, records.get(j));
                records.set(j, e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("total", String.valueOf(records.size()));
            o.add("list", ApiServer.page(records, r, 10));
            return o;
        });

        // ---------------------------------------------------------- verify coupons (8, 9)
        s.route("store/getCouponInfo", r -> coupon(s, r));
        s.route("store/doCouponCheck", r -> {
            JsonObject coupon = coupon(s, r);
            coupon.addProperty("used_time", now());
            record(s, r, str(coupon, "verification_code"), str(coupon, "money"));
            r.message = "核销成功";
            return null;
        });

        // ---------------------------------------------------------- messages (10)
        s.route("store/getMessageList", r -> {
            boolean orders = r.i("type", 1) >= 3;
            JsonArray list = new JsonArray();
            for (JsonElement e : messages(s, r)) {
                if ((toInt(str(e.getAsJsonObject(), "type")) >= 3) == orders) list.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("list", ApiServer.page(list, r, 10));
            return o;
        });
        s.route("store/messageDetail", r -> {
            JsonObject m = find(messages(s, r), "id", r.p("id"));
            if (m == null) throw new ApiServer.Fail("消息不存在或已删除");
            m.addProperty("viewed", "2");
            count(s, r);
            String detail = str(m, "detail");
            return detail.isEmpty() ? "<h3>" + str(m, "title") + "</h3><p>" + str(m, "content") + "</p>" : detail;
        });
        s.route("store/delMessage", r -> {
            JsonArray all = messages(s, r);
            JsonObject m = find(all, "id", r.p("id"));
            if (m == null) throw new ApiServer.Fail("消息不存在或已删除");
            all.remove(m);
            count(s, r);
            r.message = "删除成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** The array under key/merchant id[/list] of the live data, made when missing. */
    private static JsonArray mine(ApiServer s, ApiServer.Req r, String key, String list) {
        JsonObject byMerchant = s.db().getAsJsonObject(key);
        if (byMerchant == null) s.db().add(key, byMerchant = new JsonObject());
        String id = str(r.store(), "id");
        if (list == null) {
            if (!byMerchant.has(id)) byMerchant.add(id, new JsonArray());
            return byMerchant.getAsJsonArray(id);
        }
        if (!byMerchant.has(id)) byMerchant.add(id, new JsonObject());
        JsonObject own = byMerchant.getAsJsonObject(id);
        if (!own.has(list)) own.add(list, new JsonArray());
        return own.getAsJsonArray(list);
    }

    private static JsonArray messages(ApiServer s, ApiServer.Req r) {
        return mine(s, r, "messages", null);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** This merchant's order by a field: first the in-shop orders of "verify", then seed "orders". */
    private static JsonObject order(ApiServer s, ApiServer.Req r, String field, String value) {
        JsonObject o = find(mine(s, r, "verify", "orders"), field, value);
        JsonElement all = s.db().get("orders");
        if (o != null || all == null || !all.isJsonArray()) return o;
        String merchant = str(r.store(), "id");
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            String owner = str(x, "merchant_id");
            if (str(x, field).equals(value) && (owner.isEmpty() ? "1" : owner).equals(merchant)) return x;
        }
        return null;
    }

    /** The coupon of the code sent, when it can still be verified. */
    private static JsonObject coupon(ApiServer s, ApiServer.Req r) {
        JsonObject c = find(mine(s, r, "verify", "coupons"), "verification_code", r.need("verification_code", "请输入核销码"));
        if (c == null) throw new ApiServer.Fail("核销码无效，未找到优惠券");
        if (!str(c, "used_time").isEmpty()) throw new ApiServer.Fail("该优惠券已核销，不能重复核销");
        if (str(c, "end_time").compareTo(now()) < 0) throw new ApiServer.Fail("该优惠券已过期");
        return c;
    }

    private static void record(ApiServer s, ApiServer.Req r, String code, String amount) {
        JsonObject rec = new JsonObject();
        rec.addProperty("code", code);
        rec.addProperty("reality_amount", amount);
        rec.addProperty("confirmtime", now());
        mine(s, r, "verify", "records").add(rec);
    }

    /** Sets the store's unread counts from its messages. */
    private static void count(ApiServer s, ApiServer.Req r) {
        int order = 0, system = 0;
        for (JsonElement e : messages(s, r)) {
            JsonObject m = e.getAsJsonObject();
            if (!"1".equals(str(m, "viewed"))) continue;
            if (toInt(str(m, "type")) >= 3) order++;
            else system++;
        }
        r.store().addProperty("message_number", String.valueOf(order + system));
        r.store().addProperty("order_message_number", String.valueOf(order));
        r.store().addProperty("system_message_number", String.valueOf(system));
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
