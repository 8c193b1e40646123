// Stand-in for the merchant API server (see ApiServer): the endpoints of the balance, withdrawal, cards, statistics and distribution (jobs 23-27).
// Seed key "money": withdraw_pwd (per merchant id, used when the merchant object has no "withdraw_pwd"
// of its own), banks, accounts / fund / distribution_users / distribution_amounts (per merchant id),
// withdraw_desc, income_desc, ads and distribution_ad. Dated seed records carry "days_ago" instead of
// "addtime": the time is filled in, relative to now, when the record is first read.
// The balance is the store's "balance"; statistics are computed from the orders in seed "orders".
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.dw.localstoremerchant.standin.ApiServer.str;

final class MoneyRoutes {
    private static final String TIME = "yyyy-MM-dd HH:mm";
    private static final long DAY = 24L * 3600 * 1000;

    private MoneyRoutes() {
    }

    static void register(ApiServer s) {
        // ---------------------------------------------------------- balance and withdrawal (23, 24)
        s.route("account/fundDetails", r -> {
            JsonArray list = byMonth(mine(s, r, "fund"), r.p("year"), r.p("month"));
            return paged(list, r, 10);
        });
        s.route("common/withdraw", r -> str(money(s), "withdraw_desc"));
        s.route("account/withdrawal", r -> {
            JsonObject account = account(s, r, r.p("id"));
            if (account == null) throw new ApiServer.Fail("请选择提现账户");
            String pwd = str(r.merchant(), "withdraw_pwd");
            if (pwd.isEmpty()) pwd = str(obj(money(s), "withdraw_pwd"), id(r));
            if (pwd.isEmpty()) throw new ApiServer.Fail("请先设置提现密码");
            if (!pwd.equals(r.p("password"))) throw new ApiServer.Fail("提现密码错误");
            BigDecimal amount = money(r.p("amount"));
            if (amount.signum() <= 0) throw new ApiServer.Fail("请输入正确的提现金额");
            BigDecimal balance = money(str(r.store(), "balance"));
            if (amount.compareTo(balance) > 0) throw new ApiServer.Fail("提现金额不能超过账户余额");
            r.store().addProperty("balance", balance.subtract(amount).toPlainString());
            JsonObject line = new JsonObject();
            line.addProperty("id", String.valueOf(nextId(mine(s, r, "fund"))));
            String number = str(account, "account_number");
            line.addProperty("title", "提现到" + ("2".equals(str(account, "type")) ? "支付宝" : str(account, "open_bank"))
                    + "(尾号" + number.substring(Math.max(0, number.length() - 4)) + ")");
            line.addProperty("amount", "-" + amount.toPlainString());
            line.addProperty("type", "2");
            line.addProperty("addtime", time(0));
            prepend(mine(s, r, "fund"), line);
            r.message = "提现申请已提交";
            return "提现申请已提交，预计1-3个工作日到账";
        });

        // ---------------------------------------------------------- cards and Alipay accounts (25)
        s.route("account/accountList", r -> {
            String type = r.p("type");
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(s, r, "accounts")) {
                if (type.equals(str(e.getAsJsonObject(), "type"))) list.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.route("account/bankList", r -> money(s).getAsJsonArray("banks"));
        s.route("account/addBankCard", r -> {
            JsonObject bank = null;
            for (JsonElement e : money(s).getAsJsonArray("banks")) {
                if (str(e.getAsJsonObject(), "id").equals(r.p("bank_id"))) bank = e.getAsJsonObject();
            }
            if (bank == null) throw new ApiServer.Fail("请选择开户银行");
            String number = r.p("account_number").replace(" ", "");
            if (!number.matches("\\d{12,19}")) throw new ApiServer.Fail("请输入正确的银行卡号");
            String name = r.need("account_name", "请填写持卡人姓名");
            if (!r.p("mobile").matches("1\\d{10}")) throw new ApiServer.Fail("请填写正确的持卡人联系电话");
            for (JsonElement e : mine(s, r, "accounts")) {
                if (number.equals(str(e.getAsJsonObject(), "account_number"))) throw new ApiServer.Fail("该银行卡已绑定");
            }
            JsonObject a = newAccount(s, r, "1", name, number);
            a.addProperty("bank_id", str(bank, "id"));
            a.addProperty("open_bank", str(bank, "bank_name"));
            a.addProperty("icon", str(bank, "icon"));
            a.addProperty("mobile", r.p("mobile"));
            r.message = "添加成功";
            return null;
        });
        s.route("account/addAlipay", r -> {
            String number = r.need("account_number", "请填写支付宝账户");
            String name = r.need("account_name", "请填写支付宝用户名");
            for (JsonElement e : mine(s, r, "accounts")) {
                if (number.equals(str(e.getAsJsonObject(), "account_number"))) throw new ApiServer.Fail("该支付宝账户已绑定");
            }
            JsonObject a = newAccount(s, r, "2", name, number);
            a.addProperty("open_bank", "支付宝");
            a.addProperty("icon", str(money(s), "alipay_icon"));
            r.message = "添加成功";
            return null;
        });
        s.route("account/deleteAccount", r -> {
            JsonObject a = account(s, r, r.p("id"));
            if (a == null) throw new ApiServer.Fail("账户不存在");
            mine(s, r, "accounts").remove(a);
            r.message = "解绑成功";
            return null;
        });

        // ---------------------------------------------------------- financial statistics (26)
        s.route("store/statistics", r -> {
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            BigDecimal amount = BigDecimal.ZERO, monthAmount = BigDecimal.ZERO, reality = BigDecimal.ZERO, monthReality = BigDecimal.ZERO;
            int orders = 0, monthTotal = 0;
            Set<String> users = new HashSet<>();
            for (JsonObject o : doneOrders(s, id(r))) {
                orders++;
                users.add(first(o, "consumer_id", "user_id", "consumer_mobile", "consumer", "id"));
                amount = amount.add(income(o));
                reality = reality.add(paid(o));
                if (first(o, "addtime").startsWith(month)) {
                    monthTotal++;
                    monthAmount = monthAmount.add(income(o));
                    monthReality = monthReality.add(paid(o));
                }
            }
            JsonObject st = new JsonObject();
            st.addProperty("amount", amount.toPlainString());
            st.addProperty("user", String.valueOf(users.size()));
            st.addProperty("orders", String.valueOf(orders));
            st.addProperty("month_total", String.valueOf(monthTotal));
            st.addProperty("month_amount", monthAmount.toPlainString());
            st.addProperty("reality_amount", reality.toPlainString());
            st.addProperty("reality_month_amount", monthReality.toPlainString());
            return st;
        });
        // type 1: earnings per completed order (商家收益), type 2: what the customer actually paid (实收)
        s.route("store/statisticsDetail", r -> {
            boolean reality = "2".equals(r.p("type"));
            JsonArray list = new JsonArray();
            List<JsonObject> orders = doneOrders(s, id(r));
            orders.sort((a, b) -> first(b, "addtime").compareTo(first(a, "addtime")));
            for (JsonObject o : orders) {
                JsonObject line = new JsonObject();
                line.addProperty("title", (reality ? "订单实收" : "订单收益") + ("2".equals(str(o, "expense_type")) ? "（到店）" : "（配送）"));
                line.addProperty("code", str(o, "code"));
                line.addProperty("amount", (reality ? paid(o) : income(o)).toPlainString());
                line.addProperty("addtime", first(o, "addtime"));
                list.add(line);
            }
            return paged(byMonth(list, r.p("year"), r.p("month")), r, 10);
        });
        s.route("common/incomeDesc", r -> obj(money(s), "income_desc"));

        // ---------------------------------------------------------- promotion and distribution (27)
        s.route("common/ads", r -> money(s).getAsJsonArray("ads"));
        s.route("user/getDistributionAds", r -> {
            JsonObject ad = obj(money(s), "distribution_ad").deepCopy();
            ad.addProperty("url", str(ad, "url") + "?merchant_id=" + id(r));
            return ad;
        });
        s.route("user/distributionStatistic", r -> {
            long since = System.currentTimeMillis() - 30 * DAY;
            int userLast = 0;
            for (JsonElement e : mine(s, r, "distribution_users")) {
                if (after(e.getAsJsonObject(), since)) userLast++;
            }
            BigDecimal all = BigDecimal.ZERO, last = BigDecimal.ZERO;
            for (JsonElement e : mine(s, r, "distribution_amounts")) {
                BigDecimal a = money(str(e.getAsJsonObject(), "amount"));
                all = all.add(a);
                if (after(e.getAsJsonObject(), since)) last = last.add(a);
            }
            JsonObject st = new JsonObject();
            st.addProperty("userAll", mine(s, r, "distribution_users").size());
            st.addProperty("userLast", userLast);
            st.addProperty("amountAll", all.toPlainString());
            st.addProperty("amountLast", last.toPlainString());
            return st;
        });
        s.route("user/distributionUserLogList", r -> paged(mine(s, r, "distribution_users"), r, 10));
        s.route("user/distributionAmountLogList", r -> paged(mine(s, r, "distribution_amounts"), r, 10));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject money(ApiServer s) {
        JsonObject m = obj(s.db(), "money");
        if (!s.db().has("money")) s.db().add("money", m);
        return m;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String id(ApiServer.Req r) {
        return str(r.store(), "id");
    }

    /** This merchant's list under money.<key> (made empty when it has none); dated records get their addtime. */
    private static JsonArray mine(ApiServer s, ApiServer.Req r, String key) {
        JsonObject all = money(s).has(key) ? money(s).getAsJsonObject(key) : new JsonObject();
        money(s).add(key, all);
        if (!all.has(id(r))) all.add(id(r), new JsonArray());
        JsonArray list = all.getAsJsonArray(id(r));
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("days_ago")) {
                o.addProperty("addtime", time(o.get("days_ago").getAsDouble()));
                o.remove("days_ago");
            }
        }
        return list;
    }

    private static JsonObject account(ApiServer s, ApiServer.Req r, String id) {
        for (JsonElement e : mine(s, r, "accounts")) {
            if (!id.isEmpty() && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject newAccount(ApiServer s, ApiServer.Req r, String type, String name, String number) {
        JsonArray list = mine(s, r, "accounts");
        int id = 0;
        for (Map.Entry<String, JsonElement> e : obj(money(s), "accounts").entrySet()) {
            id = Math.max(id, nextId(e.getValue().getAsJsonArray()) - 1);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(id + 1));
        a.addProperty("type", type);
        a.addProperty("account_name", name);
        a.addProperty("account_number", number);
        list.add(a);
        return a;
    }

    private static int nextId(JsonArray list) {
        int id = 0;
        for (JsonElement e : list) {
            try {
                id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return id + 1;
    }

    /** Puts the record in front (lists are kept newest first). */
    private static void prepend(JsonArray list, JsonObject o) {
        JsonArray rest = list.deepCopy();
        while (list.size() > 0) list.remove(0);
        list.add(o);
        list.addAll(rest);
    }

    /** Records whose addtime lies in the year and month asked for (all when none is given). */
    private static JsonArray byMonth(JsonArray list, String year, String month) {
        if (year.isEmpty() || month.isEmpty()) return list;
        String prefix = year + "-" + (month.length() == 1 ? "0" + month : month);
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "addtime").startsWith(prefix)) out.add(e);
        }
        return out;
    }

    private static JsonObject paged(JsonArray list, ApiServer.Req r, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("page", Math.max(1, r.i("page", 1)));
        o.add("list", ApiServer.page(list, r, size));
        return o;
    }

    private static String time(double daysAgo) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(System.currentTimeMillis() - (long) (daysAgo * DAY)));
    }

    private static boolean after(JsonObject o, long since) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(str(o, "addtime")).getTime() >= since;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    // ------------------------------------------------------------------ orders (seed "orders", kept by the order part)

    /**
     * The completed orders (status 4 delivered or verified, 5 finished) of this merchant: seed "orders"
     * holds a list per merchant id (a plain list is read as merchant 1's unless an order names its store).
     */
    private static List<JsonObject> doneOrders(ApiServer s, String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement all = s.db().get("orders");
        JsonElement mine = all != null && all.isJsonObject() ? all.getAsJsonObject().get(merchantId) : all;
        if (mine == null || !mine.isJsonArray()) return out;
        for (JsonElement e : mine.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String owner = all.isJsonObject() ? merchantId : first(o, "store_id", "merchant_id");
            if (!(owner.isEmpty() ? "1" : owner).equals(merchantId)) continue;
            try {
                if (Integer.parseInt(str(o, "status")) >= 4) out.add(o);
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /** The first non-empty value among the keys, "" when none. */
    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return "";
    }

    /** What the merchant earns from the order. */
    private static BigDecimal income(JsonObject o) {
        return money(first(o, "merchant_refound", "reality_amount", "total_amount"));
    }

    /** What the customer actually paid for the order. */
    private static BigDecimal paid(JsonObject o) {
        return money(first(o, "reality_amount", "total_amount"));
    }
}
