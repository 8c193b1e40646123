// Stand-in for the merchant API server (see ApiServer): the endpoints of the settings, shop manager, business hours, store images, location, certification, passwords and feedback (jobs 32-40).
// Seed keys: store_settings and feedback (by store id), shop_categories, areas (by parent id), model_desc, app_version.
package com.dw.localstoremerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class StoreRoutes {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private StoreRoutes() {
    }

    static void register(ApiServer s) {
        // ---- shop manager
        s.route("store/storeInfo", r -> {
            JsonObject store = r.store(), out = settings(s, r).deepCopy(), c = r.merchant().getAsJsonObject("certify");
            for (String k : new String[]{"shop_name", "portrait", "shipping_type", "auto_take"}) out.add(k, store.get(k));
            if (c != null) {
                out.addProperty("area", str(c, "province_name") + str(c, "city_name") + str(c, "county_name"));
                out.addProperty("address", str(c, "address") + str(c, "street"));
            }
            return out;
        });
        s.route("store/setStore", r -> {
            String key = r.p("keyword"), value = r.need("value", "请输入设置内容");
            switch (key) {
                case "store_tel":
                    if (!value.matches("[0-9-]{7,13}")) throw new ApiServer.Fail("请输入正确的店铺电话");
                    settings(s, r).addProperty(key, value);
                    break;
                case "expect_arrive_time":
                    if (!value.matches("[1-9]\\d{0,2}")) throw new ApiServer.Fail("请输入正确的送达时间");
                    settings(s, r).addProperty(key, value);
                    break;
                case "min_consume":
                    if (!value.matches("\\d{1,6}(\\.\\d{1,2})?")) throw new ApiServer.Fail("请输入正确的起送价格");
                    settings(s, r).addProperty(key, value);
                    break;
                case "description":
                    if (value.length() > 500) throw new ApiServer.Fail("商家介绍不能超过500字");
                    certify(r).addProperty(key, value);
                    break;
                case "shipping_type":
                case "auto_take":
                    r.store().addProperty(key, flag(value));
                    break;
                default:
                    throw new ApiServer.Fail("不支持的设置项");
            }
            return null;
        });
        // The business switch posts to promotion/editPromotion, which DiscountRoutes serves for
        // its own keywords: those go on to the handler it registered.
        ApiServer.Handler promotion = s.routes.get("promotion/editPromotion");
        s.route("promotion/editPromotion", r -> {
            if (!"business".equals(r.p("keyword"))) {
                if (promotion == null) throw new ApiServer.Fail("不支持的设置项");
                return promotion.handle(r);
            }
            settings(s, r).addProperty("business", flag(r.p("value")));
            return null;
        });
        s.route("user/portrait", r -> {
            String url = s.save(upload(r, "portrait"));
            r.store().addProperty("portrait", url);
            r.message = "头像已更改";
            return url;
        });
        s.route("store/addVideo", r -> {
            String url = s.save(upload(r, "video"));
            settings(s, r).addProperty("video", url);
            r.message = "店铺视频已上传";
            return url;
        });

        // ---- business hours: business_week arrives as day numbers "1,3,5" (周一 = 1), time as [{"start","end"}]
        s.route("store/setBusinessWeek", r -> {
            StringBuilder week = new StringBuilder();
            for (String d : r.need("business_week", "请选择至少一个周营业日").split(",")) {
                int i = d.trim().matches("[1-7]") ? Integer.parseInt(d.trim()) : 0;
                if (i == 0) throw new ApiServer.Fail("营业日错误");
                if (week.indexOf(DAYS[i - 1]) < 0) week.append(week.length() > 0 ? "、" : "").append(DAYS[i - 1]);
            }
            settings(s, r).addProperty("business_week", week.toString());
            return null;
        });
        s.route("store/setBusinessTime", r -> {
            JsonArray times = new JsonArray();
            for (JsonElement e : array(r.need("time", "您还没有选择营业时间"))) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                String start = str(t, "start"), end = str(t, "end");
                if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || start.compareTo(end) >= 0) {
                    throw new ApiServer.Fail("营业时间段错误：" + start + "-" + end);
                }
                o.addProperty("business_time_start", start);
                o.addProperty("business_time_end", end);
                times.add(o);
            }
            if (times.size() == 0 || times.size() > 3) throw new ApiServer.Fail("请选择1到3个营业时间段");
            settings(s, r).add("business_time", times);
            return null;
        });

        // ---- store images: the files go through store/imgsTemp first (served by GoodsRoutes), the url list is then saved
        s.route("store/addStoreAds", r -> {
            settings(s, r).add("shop_ads", images(r));
            return null;
        });
        s.route("store/addStoreImg", r -> {
            settings(s, r).add("shop_imgs", images(r));
            return null;
        });

        // ---- certification
        s.route("certification/shopCategory", r -> s.db().get("shop_categories"));
        s.route("common/getLocation", r -> {
            JsonElement list = s.db().getAsJsonObject("areas").get(r.p("parent_id"));
            return list == null ? new JsonArray() : list;
        });
        s.route("common/description", r -> s.db().get("model_desc"));
        s.route("certification/certifyInfo", r -> {
            JsonObject c = r.merchant().getAsJsonObject("certify");
            if (c == null) throw new ApiServer.Fail("您还没有提交认证信息");
            return c;
        });
        s.route("certification/shopCertification", r -> {
            JsonObject c = new JsonObject(), store = r.store();
            String category = r.need("category_id", "请选择店铺类型");
            String categoryName = null;
            for (JsonElement e : s.db().getAsJsonArray("shop_categories")) {
                if (str(e.getAsJsonObject(), "id").equals(category)) categoryName = str(e.getAsJsonObject(), "name");
            }
            if (categoryName == null) throw new ApiServer.Fail("请选择店铺类型");
            String shopType = r.p("shop_type");
            if (!shopType.matches("[123]")) throw new ApiServer.Fail("请选择店铺支持类型");
            c.addProperty("shop_type", shopType);
            c.addProperty("shop_type_name", "3".equals(category) ? "展示商家"
                    : new String[]{"送货上门", "到店消费", "外卖+到店"}[Integer.parseInt(shopType) - 1]);
            c.addProperty("category_id", category);
            c.addProperty("shop_name", r.need("shop_name", "请填写店铺名称"));
            String parent = "1";
            for (String level : new String[]{"province", "city", "county"}) {
                String id = r.need(level, "请选择店铺所属区域"), name = areaName(s, parent, id);
                if (name == null) throw new ApiServer.Fail("请选择店铺所属区域");
                c.addProperty(level, id);
                c.addProperty(level + "_name", name);
                parent = id;
            }
            c.addProperty("address", r.need("address", "请选择店铺地址"));
            c.addProperty("street", r.need("street", "请填写店铺详细地址"));
            c.addProperty("latitude", r.p("latitude"));
            c.addProperty("longitude", r.p("longitude"));
            c.addProperty("id_name", r.need("id_name", "请填写店铺法人姓名"));
            String idNumber = r.need("identification", "请填写店铺法人身份证号");
            if (!idNumber.matches("\\d{17}[\\dXx]")) throw new ApiServer.Fail("请填写正确的法人身份证号");
            c.addProperty("identification", idNumber);
            String license = r.files.containsKey("license") ? s.save(r.files.get("license")) : r.need("license", "请选择店铺营业执照");
            JsonObject lic = new JsonObject();
            lic.addProperty("og", license);
            lic.addProperty("sm", license);
            c.add("license", lic);
            JsonArray others = new JsonArray();
            for (int i = 1; r.files.containsKey("img" + i) || !r.p("img" + i).isEmpty(); i++) {
                others.add(r.files.containsKey("img" + i) ? s.save(r.files.get("img" + i)) : r.p("img" + i));
            }
            c.add("other_documents", others);
            JsonObject old = r.merchant().getAsJsonObject("certify");
            c.addProperty("description", old == null ? "" : str(old, "description"));
            r.merchant().add("certify", c);
            store.addProperty("category_id", category);
            store.addProperty("shop_name", str(c, "shop_name"));
            store.addProperty("shop_status", "3"); // waiting for review
            store.addProperty("reason", "");
            r.message = "提交成功，请耐心等待审核";
            return null;
        });

        // ---- withdraw password (merchant "withdraw_pwd"; store withdraw_password 2 once set) and login password
        s.route("user/getWithdrawPasswordVerifyCode", r -> {
            String mobile = r.p("mobile");
            if (!mobile.equals(str(r.store(), "mobile"))) throw new ApiServer.Fail("请使用注册手机号获取验证码");
            s.checkCaptcha(r);
            return s.sendSms(r, "withdraw", mobile);
        });
        s.route("store/setWithdrawPassword", r -> {
            Map<String, String> codes = s.smsCodes;
            String key = "withdraw:" + str(r.store(), "mobile"), code = codes.get(key);
            if (code == null || !code.equals(r.p("code"))) throw new ApiServer.Fail("短信验证码错误");
            r.merchant().addProperty("withdraw_pwd", payPassword(r));
            r.store().addProperty("withdraw_password", 2);
            codes.remove(key);
            r.message = "设置支付密码成功";
            return null;
        });
        s.route("store/withdrawPassword", r -> {
            String old = str(r.merchant(), "withdraw_pwd");
            if (old.isEmpty()) throw new ApiServer.Fail("您还没有设置支付密码");
            if (!old.equals(r.p("old_password"))) throw new ApiServer.Fail("原支付密码错误");
            r.merchant().addProperty("withdraw_pwd", payPassword(r));
            r.message = "修改支付密码成功";
            return null;
        });
        s.route("user/password", r -> {
            if (!str(r.merchant(), "password").equals(r.p("old_password"))) throw new ApiServer.Fail("原密码错误");
            String password = r.p("password");
            if (!password.matches("[\\x21-\\x7E]{6,20}")) throw new ApiServer.Fail("请输入正确格式的密码");
            if (!password.equals(r.p("re_password"))) throw new ApiServer.Fail("两次输入的密码不一致");
            r.merchant().addProperty("password", password);
            r.message = "修改密码成功";
            return null;
        });

        // ---- feedback, version
        s.route("store/feedback", r -> {
            String content = r.need("content", "请输入反馈内容");
            if (content.length() > 300) throw new ApiServer.Fail("反馈内容不能超过300字");
            JsonObject f = new JsonObject();
            f.addProperty("content", content);
            f.addProperty("reply", "");
            f.addProperty("status", "1");
            f.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonArray list = new JsonArray();
            list.add(f);
            list.addAll(feedback(s, r));
            s.db().getAsJsonObject("feedback").add(id(r), list);
            r.message = "提交成功";
            return null;
        });
        s.route("store/feedbackList", r -> {
            JsonObject o = new JsonObject();
            o.add("list", ApiServer.page(feedback(s, r), r, 10));
            return o;
        });
        s.route("user/getAppVersionInfo", r -> s.db().get("app_version"));
    }

    // ------------------------------------------------------------------ helpers

    private static String id(ApiServer.Req r) {
        return ApiServer.str(r.store(), "id");
    }

    private static String str(JsonObject o, String key) {
        return ApiServer.str(o, key);
    }

    /** The store's shop manager settings (a blank set for a store the seed does not have). */
    private static JsonObject settings(ApiServer s, ApiServer.Req r) {
        JsonObject all = s.db().getAsJsonObject("store_settings");
        if (!all.has(id(r))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"store_tel", "min_consume", "expect_arrive_time", "video", "business_week"}) o.addProperty(k, "");
            o.addProperty("business", "1");
            o.add("business_time", new JsonArray());
            o.add("shop_ads", new JsonArray());
            o.add("shop_imgs", new JsonArray());
            all.add(id(r), o);
        }
        return all.getAsJsonObject(id(r));
    }

    private static JsonObject certify(ApiServer.Req r) {
        if (r.merchant().getAsJsonObject("certify") == null) r.merchant().add("certify", new JsonObject());
        return r.merchant().getAsJsonObject("certify");
    }

    private static JsonArray feedback(ApiServer s, ApiServer.Req r) {
        JsonElement list = s.db().getAsJsonObject("feedback").get(id(r));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** A switch value: "1" off, "2" on. */
    private static String flag(String value) {
        if (!value.equals("1") && !value.equals("2")) throw new ApiServer.Fail("设置值错误");
        return value;
    }

    private static JsonArray array(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiServer.Fail("数据格式错误");
        }
    }

    /** The "images" field: a JSON array of image urls, as store/imgsTemp returned them. */
    private static JsonArray images(ApiServer.Req r) {
        JsonArray images = array(r.p("images").isEmpty() ? "[]" : r.p("images"));
        if (images.size() > 15) throw new ApiServer.Fail("最多上传15张图片");
        for (JsonElement e : images) {
            if (!e.isJsonPrimitive() || !e.getAsString().startsWith("http")) throw new ApiServer.Fail("图片地址错误");
        }
        return images;
    }

    private static ApiServer.Upload upload(ApiServer.Req r, String name) {
        ApiServer.Upload u = r.files.get(name);
        if (u == null || u.bytes.length == 0) throw new ApiServer.Fail("请选择要上传的文件");
        return u;
    }

    private static String areaName(ApiServer s, String parent, String id) {
        JsonElement list = s.db().getAsJsonObject("areas").get(parent);
        if (list == null) return null;
        for (JsonElement e : list.getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        }
        return null;
    }

    private static String payPassword(ApiServer.Req r) {
        String password = r.p("password");
        if (!password.matches("\\d{6}")) throw new ApiServer.Fail("支付密码只能为6位数字");
        if (!password.equals(r.p("re_password"))) throw new ApiServer.Fail("两次输入的密码不一致");
        return password;
    }
}
