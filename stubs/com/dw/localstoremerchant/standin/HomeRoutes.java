// Stand-in for the merchant API server (see ApiServer): the endpoints of the home screen, scan to verify, verify records and messages (jobs 6-10).
// Orders are the order part's (OrderRoutes, seed "orders"): order/orderDetail is served there; here
// order/checkOrder verifies an in-shop order ("3" -> "4", with its "confirmtime"). Seed key "verify",
// per merchant id: "coupons" customers hold (CouponBean fields, "AB..." codes; "used_time" empty until
// verified). The verify records are the in-shop orders and coupons with a verify time, newest first.
// Seed key "messages", per merchant id: type 1/2 system messages, 3/4 order and after-sale messages;
// viewed "1" unread, "2" read (system messages once their details are read, order messages once
// listed). The store's unread counts (message_number, order_message_number,
// system_message_number) follow reads and deletes. The home screen's store info is user/getUserInfo.
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.dw.localstoremerchant.standin.ApiServer.str;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        // ---------------------------------------------------------- verify orders (8, 9)
        s.route("order/checkOrder", r -> {
            JsonObject order = OrderRoutes.findOrder(s, r, r.need("id", "订单不存在"), "");
            if (order == null || !"2".equals(str(order, "expense_type"))) throw new ApiServer.Fail("订单不存在");
            String status = str(order, "status");
            if (!str(order, "confirmtime").isEmpty() || toInt(status) >= 4) throw new ApiServer.Fail("该订单已核销，不能重复核销");
            if (!"3".equals(status)) throw new ApiServer.Fail("该订单当前不能核销");
            order.addProperty("confirmtime", now());
            OrderRoutes.setStatus(s, r, order, "4");
            r.message = "核销成功";
            return null;
        });
        s.route("order/checkOrderList", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : OrderRoutes.orders(s, r)) {
                JsonObject o = e.getAsJsonObject();
                if ("2".equals(str(o, "expense_type")) && !str(o, "confirmtime").isEmpty()) {
                    records.add(record(str(o, "code"), str(o, "reality_amount"), str(o, "confirmtime")));
                }
            }
            for (JsonElement e : coupons(s, r)) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "used_time").isEmpty()) {
                    records.add(record(str(c, "verification_code"), str(c, "money"), str(c, "used_time")));
                }
            }
            records.sort((x, y) -> str(y, "confirmtime").compareTo(str(x, "confirmtime")));
            JsonArray list = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject rec : records) {
                amount = amount.add(new BigDecimal(str(rec, "reality_amount")));
                list.add(rec);
            }
            JsonObject o = new JsonObject();
            o.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("total", String.valueOf(records.size()));
            o.add("list", ApiServer.page(list, r, 10));
            return o;
        });

        // ---------------------------------------------------------- verify coupons (8, 9)
        s.route("store/getCouponInfo", r -> coupon(s, r));
        s.route("store/doCouponCheck", r -> {
            coupon(s, r).addProperty("used_time", now());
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
            o.add("list", ApiServer.page(list, r, 10).deepCopy());
            if (orders) {
                // order messages open the order itself, not messageDetail: listed once, they count as read
                for (JsonElement e : ApiServer.page(list, r, 10)) e.getAsJsonObject().addProperty("viewed", "2");
                count(s, r);
            }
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

    private static JsonArray messages(ApiServer s, ApiServer.Req r) {
        JsonObject byMerchant = s.db().getAsJsonObject("messages");
        String id = str(r.store(), "id");
        if (!byMerchant.has(id)) byMerchant.add(id, new JsonArray());
        return byMerchant.getAsJsonArray(id);
    }

    private static JsonArray coupons(ApiServer s, ApiServer.Req r) {
        JsonObject byMerchant = s.db().getAsJsonObject("verify");
        String id = str(r.store(), "id");
        if (!byMerchant.has(id)) byMerchant.add(id, new JsonObject());
        JsonObject own = byMerchant.getAsJsonObject(id);
        if (!own.has("coupons")) own.add("coupons", new JsonArray());
        return own.getAsJsonArray("coupons");
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The coupon of the code sent, when it can still be verified. */
    private static JsonObject coupon(ApiServer s, ApiServer.Req r) {
        JsonObject c = find(coupons(s, r), "verification_code", r.need("verification_code", "请输入核销码"));
        if (c == null) throw new ApiServer.Fail("核销码无效，未找到优惠券");
        if (!str(c, "used_time").isEmpty()) throw new ApiServer.Fail("该优惠券已核销，不能重复核销");
        if (str(c, "end_time").compareTo(now()) < 0) throw new ApiServer.Fail("该优惠券已过期");
        return c;
    }

    private static JsonObject record(String code, String amount, String time) {
        JsonObject rec = new JsonObject();
        rec.addProperty("code", code);
        rec.addProperty("reality_amount", amount);
        rec.addProperty("confirmtime", time);
        return rec;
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
