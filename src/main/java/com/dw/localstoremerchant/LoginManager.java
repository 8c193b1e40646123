/*
 * Keeps the signed-in merchant's LoginBean and the latest StoreInfoBean in memory, and mirrors
 * both to a private SharedPreferences file as Gson JSON. The singleton reads that file when it is
 * created and writes both keys again after every change, so a restarted app is still logged in.
 * autoLoginInfo merges fresh shop data into the saved login, and isLogin, hasWithOutPassword,
 * getMerchantType and isAuthed answer questions from that merged data. loginOut empties memory and
 * the file, and loginOutToLoginActivity also restarts the screen stack at LoginActivity.
 */
package com.dw.localstoremerchant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dw.localstoremerchant.bean.LoginBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.ui.home.auth.AuthActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthGuideActivity;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.dw.localstoremerchant.widget.HSelector;
import com.google.gson.Gson;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.BaseApplication;

/**
 * 登录信息管理：保存登录返回的 LoginBean（sessionid、手机号、商家分类、认证状态、支付密码标记），
 * 和首页最近一次取到的店铺信息 StoreInfoBean。两者都以 JSON 存在 SharedPreferences 里，
 * 重启应用后仍然保持登录；退出登录时清除。
 */
public class LoginManager {
    /**
     * The file holds only these two keys, which is why loginOut can clear the whole file.
     */
    private static final String PREFS_NAME = "login_manager";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_STORE = "store_info";

    /**
     * 商家分类 category_id 为 "3" 的是展示商家（认证时选了展示商家会跳过经营模式这一步）
     */
    private static final String CATEGORY_SHOW = "3";

    /**
     * 店铺认证状态 shop_status：0未认证 1认证失败 2认证成功 3待认证
     */
    private static final String AUTH_NONE = "0";
    private static final String AUTH_FAILED = "1";
    private static final String AUTH_SUCCESS = "2";
    private static final String AUTH_WAITING = "3";

    /**
     * 支付（提现）密码标记 withdraw_password：1 未设置，2 已设置（0 为服务端没有给出，按未设置处理）
     */
    private static final int PASSWORD_NOT_SET = 1;
    private static final int PASSWORD_SET = 2;

    /**
     * Replaced whenever BaseApplication hands back a different object, so each manager stays tied
     * to one Application.
     */
    private static LoginManager instance;

    private final Gson gson = new Gson();
    /**
     * 读取时所在的 Application；应用重新创建后重新从 SharedPreferences 读取
     */
    private final Context application;
    /**
     * Null means logged out, and it is also null when the stored JSON cannot be parsed.
     */
    private LoginBean login;
    private StoreInfoBean storeInfoBean;

    /**
     * When there is no application yet, getPreferences returns null and both fields start out
     * null.
     */
    private LoginManager() {
        application = BaseApplication.getBaseApplication();
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            login = fromJson(sp.getString(KEY_LOGIN, null), LoginBean.class);
            storeInfoBean = fromJson(sp.getString(KEY_STORE, null), StoreInfoBean.class);
        }
    }

    public static synchronized LoginManager getInstance() {
        // A new Application object causes a fresh read of the preferences instead of reuse of
        // state loaded under the old one.
        if (instance == null || instance.application != BaseApplication.getBaseApplication()) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * 登录成功后保存登录信息
     */
    public void setLogin(LoginBean login) {
        // The caller's bean is kept as it is, not copied, so later autoLoginInfo calls change that
        // same object.
        this.login = login;
        // 换了账号，上一个账号的店铺信息不再有效
        this.storeInfoBean = null;
        save();
    }

    /**
     * 当前登录信息，未登录时为 null
     */
    public LoginBean getLogin() {
        return login;
    }

    public boolean isLogin() {
        // A bean without a sessionid counts as logged out.
        return login != null && !TextUtils.isEmpty(login.getSessionid());
    }

    /**
     * 用最新的店铺信息更新保存的登录信息（认证状态、商家分类、支付密码标记等），sessionid 不变
     */
    public void autoLoginInfo(StoreInfoBean store) {
        // Store info is only merged into an existing login, so with no login nothing is saved
        // either.
        if (store == null || login == null) {
            return;
        }
        // Only non-empty fields are copied, so a partial store response never blanks out a saved
        // value.
        if (!TextUtils.isEmpty(store.getMobile())) {
            login.setMobile(store.getMobile());
        }
        if (!TextUtils.isEmpty(store.getJpush_code())) {
            login.setJpush_code(store.getJpush_code());
        }
        if (!TextUtils.isEmpty(store.getCategory_id())) {
            login.setCategory_id(store.getCategory_id());
        }
        if (!TextUtils.isEmpty(store.getShop_status())) {
            login.setShop_status(store.getShop_status());
        }
        // A withdraw_password of 0 means the server left it out, so the saved flag is kept.
        if (store.getWithdraw_password() != 0) {
            login.setWithdraw_password(store.getWithdraw_password());
        }
        // save writes both keys, so an earlier setStoreInfoBean is persisted again here.
        save();
    }

    /**
     * 设置支付密码成功后更新本地标记
     */
    public void autoLoginInfo(boolean hasWithOutPassword) {
        if (login == null) {
            return;
        }
        // true stores 2 and false stores 1, so hasWithOutPassword then returns true or false.
        login.setWithdraw_password(hasWithOutPassword ? PASSWORD_SET : PASSWORD_NOT_SET);
        save();
    }

    /**
     * 是否已设置支付密码
     */
    public boolean hasWithOutPassword() {
        // 0 (not given) and 1 both count as not set.
        return login != null && login.getWithdraw_password() == PASSWORD_SET;
    }

    public void setStoreInfoBean(StoreInfoBean storeInfoBean) {
        this.storeInfoBean = storeInfoBean;
        save();
    }

    public StoreInfoBean getStoreInfoBean() {
        return storeInfoBean;
    }

    /**
     * 商家类型：1 有订单的店铺，2 展示商家
     */
    public int getMerchantType() {
        // Only category_id "3" gives 2. Any other id, or no login at all, gives 1.
        if (login != null && TextUtils.equals(login.getCategory_id(), CATEGORY_SHOW)) {
            return 2;
        }
        return 1;
    }

    /**
     * 店铺是否已认证。未认证时在这里提示，并引导去认证，调用方只需在返回 true 时继续。
     */
    public boolean isAuthed(final BackHelper backHelper) {
        // A null status, whether from no login or no shop_status, falls through to the final "not
        // submitted" branch.
        String status = login == null ? null : login.getShop_status();
        if (TextUtils.equals(status, AUTH_SUCCESS)) {
            return true;
        }
        // With no context to show a dialog, the method still returns false but prompts nothing.
        if (backHelper == null || backHelper.getContext() == null) {
            return false;
        }
        Context context = backHelper.getContext();
        if (TextUtils.equals(status, AUTH_WAITING)) {
            HSelector.alert(context, "您的认证信息已提交，请等待管理员审核！");
        } else if (TextUtils.equals(status, AUTH_FAILED)) {
            // The failure reason comes from the last saved store info. Without one, the message
            // leaves out the "：reason" part.
            String reason = storeInfoBean == null ? null : storeInfoBean.getReason();
            HSelector.choose(context, "抱歉，您的审核未通过" + (TextUtils.isEmpty(reason) ? "" : "：" + reason) + "，是否重新提交认证？",
                    "取消", "重新认证", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(AuthActivity.class);
                        }
                    });
        } else {
            HSelector.choose(context, "您还没有提交认证信息，认证通过后才能使用该功能，是否前往认证？",
                    "取消", "前往认证", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(AuthGuideActivity.class);
                        }
                    });
        }
        return false;
    }

    /**
     * 清除登录信息
     */
    public void loginOut() {
        // Memory is cleared first, so isLogin is false at once, even before the asynchronous apply
        // finishes.
        login = null;
        storeInfoBean = null;
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            // clear() drops every key in this preferences file, both login and store info.
            sp.edit().clear().apply();
        }
    }

    /**
     * 清除登录信息并回到登录页，之前打开的页面全部关闭
     */
    public void loginOutToLoginActivity() {
        loginOut();
        Context context = BaseApplication.getBaseApplication();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because an Application context starts the activity, and CLEAR_TASK
        // finishes every activity already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Mirrors the two fields: a null field removes its key. apply() writes in the background, so
     * the call returns before the disk write.
     */
    private void save() {
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (login == null) {
            editor.remove(KEY_LOGIN);
        } else {
            editor.putString(KEY_LOGIN, gson.toJson(login));
        }
        if (storeInfoBean == null) {
            editor.remove(KEY_STORE);
        } else {
            editor.putString(KEY_STORE, gson.toJson(storeInfoBean));
        }
        editor.apply();
    }

    /**
     * Empty input and any parse exception both give null, so corrupt stored data behaves like no
     * data.
     */
    private <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null before the application exists. Callers then skip both reading and writing.
     */
    private static SharedPreferences getPreferences() {
        Context context = BaseApplication.getBaseApplication();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
