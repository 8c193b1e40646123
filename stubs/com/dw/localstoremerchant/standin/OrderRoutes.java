// Stand-in for the merchant API server (see ApiServer): the endpoints of the orders, order details, after-sale and comments (jobs 15-18).
// Seed keys: "orders", "after_sales", "comments", each a map of merchant id -> records.
// The scan-to-verify routes (HomeRoutes) may use orders(), findOrder(), detail() and setStatus() below.
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.dw.localstoremerchant.standin.ApiServer.str;

final class OrderRoutes {
    private static final int PAGE = 10;
    /** OrderDetailBean's fields, all the detail answer carries. */
    private static final String[] DETAIL = {"id", "code", "status", "status_str", "tips", "expense_type", "shipping_type",
            "pay_type_str", "addtime", "portrait", "consumer", "consumer_mobile", "consumer_portrait", "address_all",
            "arrivetime", "expect_take_time", "remark", "total_amount", "reality_amount", "merchant_refound", "product",
            "param", "income", "shortage_handing", "shipping_info"};
    private static final String[] AFTER_DETAIL = {"code", "order_id", "order_code", "status", "status_name", "addtime",
            "refund_amount", "reason", "remark", "complete_remark", "pic", "consumer_mobile", "web_service_tel", "product"};
    private static final String[] AFTER_ROW = {"id", "code", "title", "icon", "quantity", "refund_amount", "status", "status_name"};

    private OrderRoutes() {
    }

    static void register(ApiServer s) {
        // ---------------------------------------------------------------- orders
        s.route("order/orderList", r -> {
            JsonArray all = orders(s, r), list = new JsonArray();
            String type = r.p("expense_type"), status = r.p("status");
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "expense_type").equals(type) && (status.isEmpty() || status.equals("0") || str(o, "status").equals(status))) {
                    list.add(row(o));
                }
            }
            JsonObject operate = new JsonObject();
            operate.addProperty("delPayNumber", count(all, "1", "1"));
            operate.addProperty("delAcceptNumber", count(all, "1", "2"));
            operate.addProperty("delShipNumber", count(all, "1", "3"));
            operate.addProperty("storePayNumber", count(all, "2", "1"));
            operate.addProperty("storeCheckNumber", count(all, "2", "3"));
            JsonObject out = new JsonObject();
            out.add("operate", operate);
            out.add("list", ApiServer.page(list, r, PAGE));
            return out;
        });
        s.route("order/orderDetail", r -> {
            String id = r.p("id"), code = r.p("verification_code");
            JsonObject o = findOrder(s, r, id.equals("0") ? "" : id, code.equals("0") ? "" : code);
            if (o == null) throw new ApiServer.Fail(id.isEmpty() || id.equals("0") ? "核销码无效" : "订单不存在");
            return detail(o);
        });
        s.route("order/takeOrder", r -> {
            JsonObject o = order(s, r, r.p("id"));
            if (!str(o, "status").equals("2")) throw new ApiServer.Fail("订单状态已变更，请刷新后重试");
            setStatus(s, r, o, "3");
            r.message = "接单成功";
            return null;
        });
        s.route("order/delivery", r -> {
            JsonObject o = order(s, r, r.p("id"));
            if (!str(o, "status").equals("3") || !str(o, "expense_type").equals("1") || !str(o, "shipping_type").equals("1")) {
                throw new ApiServer.Fail("订单状态已变更，请刷新后重试");
            }
            o.addProperty("arrivetime", now("yyyy-MM-dd HH:mm"));
            setStatus(s, r, o, "4");
            r.message = "订单已送达";
            return null;
        });
        s.route("order/delOrder", r -> {
            JsonObject o = order(s, r, r.p("id"));
            if (Integer.parseInt(str(o, "status")) < 5) throw new ApiServer.Fail("订单未完成，不能删除");
            orders(s, r).remove(o);
            r.message = "删除成功";
            return null;
        });
        s.route("order/orderTracking", r -> {
            JsonObject o = order(s, r, r.p("order_id"));
            StringBuilder html = new StringBuilder("<h3>订单 ").append(str(o, "code")).append("</h3>");
            JsonObject courier = o.getAsJsonObject("shipping_info");
            if (courier != null && !str(courier, "name").isEmpty()) {
                html.append("<p>骑手：").append(str(courier, "name")).append("（").append(str(courier, "mobile")).append("）</p>");
            } else if (str(o, "shipping_type").equals("1")) {
                html.append("<p>商家配送</p>");
            }
            JsonArray steps = o.getAsJsonArray("tracking");
            if (steps == null || steps.size() == 0) {
                html.append("<p>暂无配送信息</p>");
            } else {
                html.append("<ul>");
                for (JsonElement e : steps) {
                    JsonObject t = e.getAsJsonObject();
                    html.append("<li>").append(str(t, "time")).append(" ").append(str(t, "text")).append("</li>");
                }
                html.append("</ul>");
            }
            return html.toString();
        });

        // ---------------------------------------------------------------- after-sale
        s.route("order/afterSaleList", r -> {
            JsonArray list = new JsonArray();
            String status = r.p("status");
            for (JsonElement e : afterSales(s, r)) {
                JsonObject a = e.getAsJsonObject();
                if (status.isEmpty() || status.equals("0") || str(a, "status").equals(status)) list.add(pick(after(a), AFTER_ROW));
            }
            return ApiServer.page(list, r, PAGE);
        });
        s.route("order/afterSaleDetail", r -> {
            for (JsonElement e : afterSales(s, r)) {
                if (str(e.getAsJsonObject(), "id").equals(r.p("id"))) return pick(after(e.getAsJsonObject()), AFTER_DETAIL);
            }
            throw new ApiServer.Fail("售后单不存在");
        });
        s.route("order/agreeRefund", r -> {
            JsonObject a = pendingAfterSale(s, r);
            a.addProperty("status", "2");
            syncCounts(s, r);
            r.message = "已同意退款";
            return null;
        });
        s.route("order/refuseRefund", r -> {
            String reason = r.need("reason", "请填写拒绝原因");
            JsonObject a = pendingAfterSale(s, r);
            a.addProperty("status", "4");
            a.addProperty("complete_remark", reason);
            syncCounts(s, r);
            r.message = "已拒绝退款";
            return null;
        });

        // ---------------------------------------------------------------- comments
        s.route("store/comment", r -> {
            JsonArray all = comments(s, r);
            int[] stars = new int[6];
            int today = 0, good = 0, bad = 0;
            double score = 0, service = 0;
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                double sc = Double.parseDouble(str(c, "score"));
                score += sc;
                service += Double.parseDouble(str(c, "service_score"));
                stars[Math.max(1, Math.min(5, (int) Math.round(sc)))]++;
                if (c.get("days_ago").getAsInt() == 0) {
                    today++;
                    if (sc >= 4) good++;
                    if (sc <= 2) bad++;
                }
                if (c.has("tags")) for (JsonElement t : c.getAsJsonArray("tags")) tags.merge(t.getAsString(), 1, Integer::sum);
            }
            JsonObject out = new JsonObject();
            out.addProperty("avg", all.size() == 0 ? "0" : String.format("%.1f", score / all.size()));
            out.addProperty("service_avg", all.size() == 0 ? "0" : String.format("%.1f", service / all.size()));
            out.addProperty("todayTotal", String.valueOf(today));
            out.addProperty("goodTotal", String.valueOf(good));
            out.addProperty("badTotal", String.valueOf(bad));
            String[] names = {"", "oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
            for (int i = 1; i <= 5; i++) out.addProperty(names[i], String.valueOf(stars[i]));
            JsonArray marks = new JsonArray();
            for (Map.Entry<String, Integer> t : tags.entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("tags", t.getKey());
                m.addProperty("count", String.valueOf(t.getValue()));
                marks.add(m);
            }
            out.add("tags", marks);
            return out;
        });
        s.route("store/getCommentList", r -> {
            int type = r.i("type", 1);
            JsonArray list = new JsonArray();
            for (JsonElement e : comments(s, r)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                double sc = Double.parseDouble(str(c, "score"));
                if (type == 2 && sc < 4 || type == 3 && sc > 2) continue;
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -c.get("days_ago").getAsInt());
                c.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + str(c, "time"));
                for (String k : new String[]{"service_score", "days_ago", "time", "tags"}) c.remove(k);
                list.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("page", Math.max(1, r.i("page", 1)));
            out.add("list", ApiServer.page(list, r, PAGE));
            return out;
        });
        s.route("store/reply", r -> {
            String content = r.need("content", "请输入回复内容");
            for (JsonElement e : comments(s, r)) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "id").equals(r.p("id"))) continue;
                if (!str(c, "reply").isEmpty()) throw new ApiServer.Fail("该评价已回复");
                c.addProperty("reply", content);
                r.message = "回复成功";
                return null;
            }
            throw new ApiServer.Fail("评价不存在");
        });
    }

    // -------------------------------------------------------------------- orders, shared with the verify routes

    /** The logged-in merchant's orders (live, newest first). */
    static JsonArray orders(ApiServer s, ApiServer.Req r) {
        return perMerchant(s, r, "orders");
    }

    /** An order of the merchant by id, else (id empty) by verification code; null when none. */
    static JsonObject findOrder(ApiServer s, ApiServer.Req r, String id, String verificationCode) {
        for (JsonElement e : orders(s, r)) {
            JsonObject o = e.getAsJsonObject();
            if (!id.isEmpty() ? str(o, "id").equals(id)
                    : !verificationCode.isEmpty() && str(o, "verification_code").equals(verificationCode)) return o;
        }
        return null;
    }

    /** The order as OrderDetailBean reads it. */
    static JsonObject detail(JsonObject o) {
        return pick(texts(o), DETAIL);
    }

    /** Moves the order to a new status (e.g. a verified in-shop order "3" -> "4") and updates the store's counters. */
    static void setStatus(ApiServer s, ApiServer.Req r, JsonObject o, String status) {
        o.addProperty("status", status);
        syncCounts(s, r);
    }

    // -------------------------------------------------------------------- helpers

    private static JsonObject order(ApiServer s, ApiServer.Req r, String id) {
        JsonObject o = id.isEmpty() ? null : findOrder(s, r, id, "");
        if (o == null) throw new ApiServer.Fail("订单不存在");
        return o;
    }

    private static JsonArray perMerchant(ApiServer s, ApiServer.Req r, String key) {
        String id = str(r.store(), "id");
        JsonObject byMerchant = s.db().getAsJsonObject(key);
        if (!byMerchant.has(id)) byMerchant.add(id, new JsonArray());
        return byMerchant.getAsJsonArray(id);
    }

    private static JsonArray afterSales(ApiServer s, ApiServer.Req r) {
        return perMerchant(s, r, "after_sales");
    }

    private static JsonArray comments(ApiServer s, ApiServer.Req r) {
        return perMerchant(s, r, "comments");
    }

    private static int count(JsonArray orders, String expenseType, String status) {
        int n = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "expense_type").equals(expenseType) && str(o, "status").equals(status)) n++;
        }
        return n;
    }

    /** The store's home counters: orders to take or deliver, after-sale requests waiting. */
    private static void syncCounts(ApiServer s, ApiServer.Req r) {
        JsonArray orders = orders(s, r);
        int waiting = 0;
        for (JsonElement e : afterSales(s, r)) if (str(e.getAsJsonObject(), "status").equals("3")) waiting++;
        r.store().addProperty("operation_order_number", count(orders, "1", "2") + count(orders, "1", "3"));
        r.store().addProperty("service_order_number", waiting);
    }

    /** Fills the texts that follow from the state: status_str, tips, the take deadline. */
    private static JsonObject texts(JsonObject o) {
        boolean delivery = str(o, "expense_type").equals("1"), merchantShips = str(o, "shipping_type").equals("1");
        JsonObject courier = o.getAsJsonObject("shipping_info");
        boolean hasCourier = courier != null && !str(courier, "name").isEmpty();
        String status, tips;
        switch (str(o, "status")) {
            case "1":
                status = "待付款";
                tips = "等待用户付款，超时将自动取消";
                break;
            case "2":
                status = "待接单";
                tips = "新订单，请尽快接单";
                // take deadline (seconds): 15 minutes after the merchant first sees the order
                if (!o.has("expect_take_time")) o.addProperty("expect_take_time", String.valueOf(System.currentTimeMillis() / 1000 + 15 * 60));
                break;
            case "3":
                status = delivery ? "配送中" : "待核销";
                tips = !delivery ? "用户到店后请核对核销码" : merchantShips ? "商家配送中，送达后请确认送达"
                        : hasCourier ? "骑手正在配送" : "等待骑手接单";
                break;
            case "4":
                status = delivery ? "已送达" : "已核销";
                tips = "等待用户评价";
                break;
            default:
                status = "已完成";
                tips = "订单已完成";
                break;
        }
        o.addProperty("status_str", status);
        o.addProperty("tips", tips);
        return o;
    }

    /** The list row (OrderBean) of an order: its first goods and the goods count. */
    private static JsonObject row(JsonObject o) {
        JsonObject out = pick(texts(o), new String[]{"id", "code", "total_amount", "status", "tips", "merchant_day_index",
                "expect_take_time", "shipping_type", "expense_type", "shipping_info"});
        out.addProperty("status_desc", str(o, "status_str"));
        JsonArray goods = o.getAsJsonArray("product");
        int count = 0;
        for (JsonElement g : goods) count += g.getAsJsonObject().get("quantity").getAsInt();
        JsonObject first = goods.get(0).getAsJsonObject();
        out.add("name", first.get("name"));
        out.add("icon", first.get("icon"));
        out.add("quantity", first.get("quantity"));
        out.addProperty("product_count", String.valueOf(count));
        return out;
    }

    private static JsonObject after(JsonObject a) {
        String status = str(a, "status");
        a.addProperty("status_name", status.equals("2") ? "已退款" : status.equals("3") ? "待处理" : "已拒绝");
        a.addProperty("web_service_tel", "400-000-0000");
        return a;
    }

    private static JsonObject pendingAfterSale(ApiServer s, ApiServer.Req r) {
        String code = r.need("code", "售后单不存在");
        for (JsonElement e : afterSales(s, r)) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "code").equals(code)) continue;
            if (!str(a, "status").equals("3")) throw new ApiServer.Fail("该售后单已处理");
            return a;
        }
        throw new ApiServer.Fail("售后单不存在");
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (from.has(k)) out.add(k, from.get(k).deepCopy());
        return out;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
