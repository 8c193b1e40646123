// Stand-in for the merchant API server (see ApiServer): the endpoints of the discount settings, coupons, red envelopes and full cut (jobs 19-22).
// Seed key "promotions": "desc" (the help page, HTML) and "by_merchant" (merchant id -> coupons, bonus,
// full_cut). Minimum consumption and first-order discount are store settings: min_consume is the one the
// shop manager shows (seed "store_settings"), first_order_reduce is in the store object.
// Coupons and envelopes keep their dates ("yyyy-MM-dd") and an "ended" flag; their state is worked out
// on each answer: "1" ended (ended, or past end_time), "2" not started (before start_time), "3" in progress.
// A red envelope's amount is the total paid for all of its envelopes (editing the count leaves it).
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Locale;

final class DiscountRoutes {
    private DiscountRoutes() {
    }

    static void register(ApiServer s) {
        // ---- job 19: discount settings
        s.route("promotion/getInfo", r -> {
            JsonObject p = promo(s, r), o = new JsonObject();
            int bonusCount = 0;
            for (JsonElement e : p.getAsJsonArray("bonus")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("paid").getAsBoolean() && !"1".equals(status(b))) bonusCount++;
            }
            o.addProperty("bonusCount", String.valueOf(bonusCount));
            for (String k : new String[]{"min_consume", "first_order_reduce"}) {
                String v = ApiServer.str(holder(s, r, k), k);
                o.addProperty(k, v.isEmpty() ? "0.00" : plain2(money(v, "金额有误")));
            }
            return o;
        });
        s.route("common/discountDesc", r -> s.db().getAsJsonObject("promotions").get("desc"));
        s.route("promotion/editPromotion", r -> {
            String key = r.p("keyword");
            if (!key.equals("min_consume") && !key.equals("first_order_reduce")) throw new ApiServer.Fail("不支持的设置项");
            String value = r.need("value", "请输入金额");
            if (!value.matches("\\d{1,6}(\\.\\d{1,2})?")) throw new ApiServer.Fail("请输入正确的金额");
            holder(s, r, key).addProperty(key, value);
            r.message = "设置成功";
            return null;
        });

        // ---- job 20: coupons
        s.route("promotion/cashCoupon", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : newestFirst(promo(s, r).getAsJsonArray("coupons"))) {
                JsonObject c = e.getAsJsonObject();
                if (!r.p("status").isEmpty() && !r.p("status").equals(status(c))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "merchant_id", "money", "condition", "number", "valid_day", "start_time", "end_time", "desc"}) {
                    o.add(k, c.get(k));
                }
                o.addProperty("surplus_number", surplus(c));
                o.addProperty("status", status(c));
                list.add(o);
            }
            return page(r, list);
        });
        s.route("promotion/cashCouponInfo", r -> {
            JsonObject c = find(promo(s, r).getAsJsonArray("coupons"), r.p("coupon_id"), "优惠券不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"merchant_id", "valid_day", "number", "start_time", "end_time"}) o.add(k, c.get(k));
            o.addProperty("surplus_number", surplus(c));
            o.addProperty("status", status(c));
            o.add("description", c.get("desc"));
            o.add("data", ApiServer.page(newestFirst(c.getAsJsonArray("records")), r, 10));
            return o;
        });
        s.route("promotion/addCashCoupon", r -> {
            BigDecimal money = money(r.need("money", "请输入优惠金额"), "请输入正确的优惠金额");
            BigDecimal condition = money(r.need("condition", "请输入使用条件"), "请输入正确的使用条件");
            JsonObject p = promo(s, r), c = new JsonObject(), running = null;
            // the coupon settings form sends no count nor dates: they stay those of the newest running coupon
            if (r.p("number").isEmpty()) {
                for (JsonElement e : newestFirst(p.getAsJsonArray("coupons"))) {
                    if (running == null && "3".equals(status(e.getAsJsonObject()))) running = e.getAsJsonObject();
                }
            }
            int number = count(running != null ? ApiServer.str(running, "number") : r.need("number", "请输入发放个数"), "发放个数必须大于0");
            int validDay = count(r.need("valid_day", "请输入有效期"), "有效期必须大于0天");
            if (money.signum() <= 0) throw new ApiServer.Fail("优惠金额必须大于0");
            if (money.compareTo(condition) >= 0) throw new ApiServer.Fail("优惠金额必须小于使用条件");
            String[] dates = running != null ? new String[]{ApiServer.str(running, "start_time"), ApiServer.str(running, "end_time")} : dates(r);
            c.addProperty("id", nextId(s, "coupons"));
            c.addProperty("merchant_id", ApiServer.str(r.store(), "id"));
            c.addProperty("money", plain(money));
            c.addProperty("condition", plain(condition));
            c.addProperty("number", String.valueOf(number));
            c.addProperty("valid_day", String.valueOf(validDay));
            c.addProperty("start_time", dates[0]);
            c.addProperty("end_time", dates[1]);
            c.addProperty("desc", "满" + plain(condition) + "元减" + plain(money) + "元");
            c.addProperty("ended", false);
            c.addProperty("addtime", now());
            c.add("records", new JsonArray());
            p.getAsJsonArray("coupons").add(c);
            r.message = "添加成功";
            return null;
        });
        s.route("promotion/endCoupon", r -> {
            JsonObject c = find(promo(s, r).getAsJsonArray("coupons"), r.p("coupon_id"), "优惠券不存在");
            if ("1".equals(status(c))) throw new ApiServer.Fail("该优惠券已结束");
            c.addProperty("ended", true);
            r.message = "活动已结束";
            return null;
        });

        // ---- job 21: red envelopes
        s.route("promotion/payType", r -> {
            JsonArray list = new JsonArray();
            String[][] types = {{"1", "余额支付"}, {"2", "微信支付"}, {"3", "支付宝支付"}};
            for (String[] t : types) {
                JsonObject o = new JsonObject();
                o.addProperty("key", t[0]);
                o.addProperty("value", t[1]);
                list.add(o);
            }
            return list;
        });
        s.route("promotion/bonusList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : newestFirst(promo(s, r).getAsJsonArray("bonus"))) {
                JsonObject b = e.getAsJsonObject();
                // an envelope waiting for its WeChat/Alipay payment is not handed out yet
                if (!b.get("paid").getAsBoolean()) continue;
                if (!r.p("status").isEmpty() && !r.p("status").equals(status(b))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "amount", "number", "start_time", "end_time", "addtime"}) o.add(k, b.get(k));
                o.addProperty("receive_number", String.valueOf(b.getAsJsonArray("records").size()));
                o.addProperty("status", status(b));
                list.add(o);
            }
            return page(r, list);
        });
        s.route("promotion/bonusInfo", r -> {
            JsonObject b = bonus(s, r), o = new JsonObject();
            for (String k : new String[]{"id", "amount", "number", "start_time", "end_time"}) o.add(k, b.get(k));
            o.addProperty("receive_number", String.valueOf(b.getAsJsonArray("records").size()));
            o.addProperty("status", status(b));
            o.add("data", ApiServer.page(newestFirst(b.getAsJsonArray("records")), r, 10));
            return o;
        });
        s.route("promotion/sendBonus", r -> {
            BigDecimal amount = money(r.need("amount", "请输入红包金额"), "请输入正确的红包金额");
            int number = count(r.need("number", "请输入发放个数"), "发放个数必须大于0");
            checkEach(amount, number);
            String[] dates = dates(r);
            String payType = r.need("pay_type", "请选择支付方式");
            JsonObject store = r.store(), b = new JsonObject();
            String code = "HB" + System.currentTimeMillis() + nextId(s, "bonus");
            b.addProperty("id", nextId(s, "bonus"));
            b.addProperty("code", code);
            b.addProperty("amount", plain2(amount));
            b.addProperty("number", String.valueOf(number));
            b.addProperty("start_time", dates[0]);
            b.addProperty("end_time", dates[1]);
            b.addProperty("addtime", now());
            b.addProperty("pay_type", payType);
            b.addProperty("ended", false);
            b.add("records", new JsonArray());
            BigDecimal balance = money(ApiServer.str(store, "balance").isEmpty() ? "0" : ApiServer.str(store, "balance"), "余额有误");
            JsonObject pay = new JsonObject();
            pay.addProperty("code", code);
            pay.addProperty("amount", plain2(amount));
            switch (payType) {
                case "1":
                    checkPayPassword(r);
                    if (balance.compareTo(amount) < 0) throw new ApiServer.Fail("余额不足");
                    balance = balance.subtract(amount);
                    store.addProperty("balance", plain2(balance));
                    b.addProperty("paid", true);
                    r.message = "已发送红包";
                    break;
                case "2": {
                    // paid only when the WeChat payment is made; the stand-in server is not told of it
                    b.addProperty("paid", false);
                    // These WeChat Pay fields are fixed or built from the envelope code rather
                    // than obtained from WeChat's order service, and paysign is not a real
                    // signature, so the WeChat SDK cannot complete a payment with them.
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "wx_standin_appid");
                    wx.addProperty("partnerid", "1900000109");
                    wx.addProperty("prepayid", "wx" + code);
                    wx.addProperty("package", "Sign=WXPay");
                    wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                    wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("paysign", "STANDIN" + code);
                    pay.add("wxpay", wx);
                    break;
                }
                case "3":
                    b.addProperty("paid", false);
                    // This Alipay order string carries no sign or sign_type, which Alipay's app
                    // payment requires, so the Alipay SDK cannot complete a payment with it.
                    pay.addProperty("alipay", "app_id=standin&method=alipay.trade.app.pay&biz_content="
                            + "{\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + plain2(amount) + "\",\"subject\":\"红包\"}");
                    break;
                default:
                    throw new ApiServer.Fail("请选择支付方式");
            }
            pay.addProperty("balance", plain2(balance));
            promo(s, r).getAsJsonArray("bonus").add(b);
            return pay;
        });
        s.route("promotion/editBonus", r -> {
            JsonObject b = bonus(s, r);
            if (!"2".equals(status(b))) throw new ApiServer.Fail("只有未开始的红包可以编辑");
            int number = count(r.need("number", "请输入发放个数"), "发放个数必须大于0");
            checkEach(new BigDecimal(ApiServer.str(b, "amount")), number);
            String[] dates = dates(r);
            b.addProperty("number", String.valueOf(number));
            b.addProperty("start_time", dates[0]);
            b.addProperty("end_time", dates[1]);
            r.message = "已编辑";
            return null;
        });
        s.route("promotion/endBonus", r -> {
            JsonObject b = bonus(s, r);
            if ("1".equals(status(b))) throw new ApiServer.Fail("该红包已结束");
            b.addProperty("ended", true);
            r.message = "活动已结束";
            return null;
        });

        // ---- job 22: full cut
        s.route("promotion/fullCut", r -> promo(s, r).get("full_cut"));
        s.route("promotion/addFullCut", r -> {
            String[] dates = dates(r);
            JsonArray rules;
            try {
                rules = JsonParser.parseString(r.need("rule", "请填写满减活动规则")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiServer.Fail("满减活动规则有误");
            }
            if (rules.size() == 0) throw new ApiServer.Fail("请填写满减活动规则");
            if (rules.size() > 3) throw new ApiServer.Fail("满减活动规则最多三档");
            JsonArray kept = new JsonArray();
            for (JsonElement e : rules) {
                JsonObject rule = e.getAsJsonObject(), o = new JsonObject();
                BigDecimal max = money(ApiServer.str(rule, "max_money"), "请输入正确的满减金额");
                BigDecimal cut = money(ApiServer.str(rule, "money"), "请输入正确的减免金额");
                if (cut.signum() <= 0) throw new ApiServer.Fail("减免金额必须大于0");
                if (cut.compareTo(max) >= 0) throw new ApiServer.Fail("减免金额必须小于满减金额");
                o.addProperty("max_money", plain(max));
                o.addProperty("money", plain(cut));
                kept.add(o);
            }
            JsonObject fullCut = new JsonObject();
            fullCut.addProperty("start_time", dates[0]);
            fullCut.addProperty("end_time", dates[1]);
            fullCut.add("rule", kept);
            promo(s, r).add("full_cut", fullCut);
            r.message = "保存成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** The merchant's promotions (made empty on first use for a merchant the seed does not have). */
    private static JsonObject promo(ApiServer s, ApiServer.Req r) {
        JsonObject all = s.db().getAsJsonObject("promotions").getAsJsonObject("by_merchant");
        String id = ApiServer.str(r.store(), "id");
        JsonObject p = all.getAsJsonObject(id);
        if (p == null) {
            p = new JsonObject();
            p.add("coupons", new JsonArray());
            p.add("bonus", new JsonArray());
            JsonObject fullCut = new JsonObject();
            fullCut.addProperty("start_time", "");
            fullCut.addProperty("end_time", "");
            fullCut.add("rule", new JsonArray());
            p.add("full_cut", fullCut);
            all.add(id, p);
        }
        return p;
    }

    /**
     * Where a store setting is kept: min_consume with the shop manager settings (seed
     * "store_settings", StoreRoutes), first_order_reduce in the store object.
     */
    private static JsonObject holder(ApiServer s, ApiServer.Req r, String key) {
        if (!key.equals("min_consume")) return r.store();
        JsonObject all = s.db().getAsJsonObject("store_settings");
        String id = ApiServer.str(r.store(), "id");
        if (all != null && all.has(id)) return all.getAsJsonObject(id);
        return promo(s, r);
    }

    private static String status(JsonObject o) {
        String today = LocalDate.now().toString();
        if (o.get("ended").getAsBoolean() || ApiServer.str(o, "end_time").compareTo(today) < 0) return "1";
        if (ApiServer.str(o, "start_time").compareTo(today) > 0) return "2";
        return "3";
    }

    private static String surplus(JsonObject c) {
        return String.valueOf(Integer.parseInt(ApiServer.str(c, "number")) - c.getAsJsonArray("records").size());
    }

    private static JsonObject page(ApiServer.Req r, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("page", Math.max(1, r.i("page", 1)));
        o.add("list", ApiServer.page(list, r, 10));
        return o;
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    private static JsonObject find(JsonArray list, String id, String missing) {
        for (JsonElement e : list) {
            if (ApiServer.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiServer.Fail(missing);
    }

    private static JsonObject bonus(ApiServer s, ApiServer.Req r) {
        JsonObject b = find(promo(s, r).getAsJsonArray("bonus"), r.p("bonus_id"), "红包不存在");
        if (!b.get("paid").getAsBoolean()) throw new ApiServer.Fail("红包不存在");
        return b;
    }

    /** Next id of coupons or bonus, over all merchants. */
    private static String nextId(ApiServer s, String list) {
        int max = 0;
        for (java.util.Map.Entry<String, JsonElement> m : s.db().getAsJsonObject("promotions").getAsJsonObject("by_merchant").entrySet()) {
            for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray(list)) {
                max = Math.max(max, Integer.parseInt(ApiServer.str(e.getAsJsonObject(), "id")));
            }
        }
        return String.valueOf(max + 1);
    }

    private static BigDecimal money(String text, String message) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.Fail(message);
        }
    }

    /** A whole count above 0, else the message. */
    private static int count(String text, String message) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n > 0) return n;
        } catch (NumberFormatException e) {
            // falls through to the message
        }
        throw new ApiServer.Fail(message);
    }

    /** Each envelope gets at least 0.01. */
    private static void checkEach(BigDecimal amount, int number) {
        if (amount.signum() <= 0) throw new ApiServer.Fail("红包金额必须大于0");
        if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(number))) < 0) {
            throw new ApiServer.Fail("单个红包金额不能少于0.01元");
        }
    }

    /** start_time and end_time as "yyyy-MM-dd", the end not before the start nor before today. */
    private static String[] dates(ApiServer.Req r) {
        String start = r.need("start_time", "请选择开始时间"), end = r.need("end_time", "请选择结束时间");
        for (String d : new String[]{start, end}) {
            try {
                LocalDate.parse(d);
            } catch (RuntimeException e) {
                throw new ApiServer.Fail("时间格式有误");
            }
        }
        if (end.compareTo(start) < 0) throw new ApiServer.Fail("结束时间不能早于开始时间");
        if (end.compareTo(LocalDate.now().toString()) < 0) throw new ApiServer.Fail("结束时间不能早于今天");
        return new String[]{start, end};
    }

    /** The pay password is the withdraw password (merchant "withdraw_pwd", store flag withdraw_password 2). */
    private static void checkPayPassword(ApiServer.Req r) {
        String password = ApiServer.str(r.merchant(), "withdraw_pwd");
        if (!"2".equals(ApiServer.str(r.store(), "withdraw_password")) || password.isEmpty()) {
            throw new ApiServer.Fail("请先设置支付密码");
        }
        if (!password.equals(r.p("pay_password"))) throw new ApiServer.Fail("支付密码错误");
    }

    private static String plain(BigDecimal v) {
        v = v.stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
    }

    private static String plain2(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date());
    }
}
