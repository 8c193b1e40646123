/*
 * Posts multipart form requests and turns the JSON reply into callbacks on an OnResponseListener.
 * A caller creates an instance with an Activity and a BaseView, then calls initiate for image
 * uploads or initiateByVideo for video uploads, and sets the listener with setOnResponseListener.
 * The listener field is read only inside the asynchronous callbacks, so it can be attached after
 * initiate returns this in the same call chain. Every request carries the stored login's session
 * id. Failures and successes are handed back to the UI thread with runOnUiThread.
 */
package com.dw.localstoremerchant.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.UIHelper;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.utils.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OKHttpRequest {
    /**
     * Used to show the offline toast and to post callback work to the UI thread.
     */
    private Activity activity;
    /**
     * Shown a loading state when a request starts, hidden again in both OkHttp callbacks, and
     * shown the error text on any failure path.
     */
    private BaseView mView;
    /**
     * May be null; each callback checks it before calling, so a request without a listener still
     * updates the view.
     */
    private OnResponseListener onResponseListener;

    public OKHttpRequest(Activity activity, BaseView baseView) {
        this.activity = activity;
        this.mView = baseView;
    }

    public OKHttpRequest initiate(final String apiPath, final Map<String, Object> params) {
        // When offline, only a toast is shown: no loading state, no request and no listener call.
        if (!NetworkUtil.isNetworkAvailable()){
            UIHelper.makeToast(activity, "似乎已断开于互联网的连接").showError();
        } else {
            mView.showLoading();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The session id is added before the caller's fields. A params key named sessionid
            // therefore adds a second part rather than replacing this one.
            builder.addFormDataPart("sessionid", LoginManager.getInstance().getLogin().getSessionid());
            for (String key : params.keySet()) {
                if (params.get(key) instanceof File){
                    // The file's own name is sent as the part's filename.
                    builder.addFormDataPart(key,((File) params.get(key)).getName(), RequestBody.create(MediaType.parse("image/*"), (File) params.get(key)));
                }else {
                    // Null values are sent as an empty string, and others through toString; for
                    // example, an Integer 5 is sent as "5".
                    builder.addFormDataPart(key, params.get(key)==null?"":params.get(key).toString());
                }
            }

            Request request = new Request.Builder().url(apiPath).post(builder.build()).build();
            Logger.d(apiPath + "  " + request.body().toString());
            // A fresh client is built for every call, and enqueue runs the callbacks on an OkHttp
            // worker thread, which is why each UI step below is posted back with runOnUiThread.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Any transport failure, such as a timeout, shows the same disconnection
                    // message, while the listener receives the real IOException.
                    Logger.e(e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            mView.showErrorMessage("似乎已断开于互联网的连接");
                            if (onResponseListener != null){
                                onResponseListener.onFailure(e);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    mView.hideLoading();
                    // The body can be read only once, so the text is kept in result for both
                    // logging and parsing.
                    String result = response.body().string();
                    Logger.d(result);
                    try {
                        final JSONObject jsonObject = new JSONObject(result);
                        // optInt gives 0 when status is missing or not numeric, so the reply then
                        // takes the failure branch; a status of 1 becomes "1" and takes the
                        // success branch.
                        String status = jsonObject.optInt("status") + "";
                        if ("1".equals(status)) {
                            // When the data object contains error_code, neither listener method is
                            // called; only the value "00001" leads to any action.
                            if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").has("error_code")) {
                                if (TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"), "00001")) {
                                    // The login screen is started from AppManager's current
                                    // activity rather than from this.activity, with LOGIN_PUSH_OUT
                                    // set to true, and then the current activity is finished.
                                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class);
                                    intent.putExtra(BaseMvpActivity.LOGIN_PUSH_OUT, true);
                                    AppManager.getAppManager().currentActivity().startActivity(intent);
                                    AppManager.getAppManager().finishActivity();
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onResponseListener != null){
                                            // The listener receives the whole reply object, not
                                            // just its data field.
                                            onResponseListener.onSuccess(jsonObject);
                                        }
                                    }
                                });
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server's message field is both shown and wrapped in an
                                    // Exception for the listener.
                                    mView.showErrorMessage(jsonObject.optString("message"));
                                    if (onResponseListener != null){
                                        onResponseListener.onFailure(new Exception(jsonObject.optString("message")));
                                    }
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // This catches JSON parse errors and anything else thrown in the try
                        // block, and shows the exception's message to the user.
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showErrorMessage(e.getMessage());
                                if (onResponseListener != null){
                                    onResponseListener.onFailure(e);
                                }
                            }
                        });
                    }
                }
            });
        }
        return this;
    }

    public OKHttpRequest initiateByVideo(final String apiPath, final Map<String, Object> params) {
        if (!NetworkUtil.isNetworkAvailable()){
            UIHelper.makeToast(activity, "似乎已断开于互联网的连接").showError();
        } else {
            mView.showLoading();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("sessionid", LoginManager.getInstance().getLogin().getSessionid());
            for (String key : params.keySet()) {
                if (params.get(key) instanceof File){
                    builder.addFormDataPart(key,((File) params.get(key)).getName(), RequestBody.create(MediaType.parse("video/*"), (File) params.get(key)));
                }else {
                    builder.addFormDataPart(key, params.get(key)==null?"":params.get(key).toString());
                }
            }

            Request request = new Request.Builder().url(apiPath).post(builder.build()).build();
            Logger.d(apiPath + "  " + request.body().toString());
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e(e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            mView.showErrorMessage("似乎已断开于互联网的连接");
                            if (onResponseListener != null){
                                onResponseListener.onFailure(e);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    mView.hideLoading();
                    try {
                        // The body is parsed before it is logged, so a reply that is not JSON is
                        // never logged and only shows up through the caught exception.
                        final JSONObject jsonObject = new JSONObject(response.body().string());
                        Logger.d(jsonObject.toString());
                        String status = jsonObject.optInt("status") + "";
                        if ("1".equals(status)) {
                            if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").has("error_code")) {
                                if (TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"), "00001")) {
                                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class);
                                    intent.putExtra(BaseMvpActivity.LOGIN_PUSH_OUT, true);
                                    AppManager.getAppManager().currentActivity().startActivity(intent);
                                    AppManager.getAppManager().finishActivity();
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onResponseListener != null){
                                            onResponseListener.onSuccess(jsonObject);
                                        }
                                    }
                                });
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showErrorMessage(jsonObject.optString("message"));
                                    if (onResponseListener != null){
                                        onResponseListener.onFailure(new Exception(jsonObject.optString("message")));
                                    }
                                }
                            });
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showErrorMessage(e.getMessage());
                                if (onResponseListener != null){
                                    onResponseListener.onFailure(e);
                                }
                            }
                        });
                    }
                }
            });
        }
        return this;
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /**
     * Both methods run on the UI thread. onFailure receives an IOException for transport errors,
     * an Exception carrying the server message for a non-1 status, or the exception caught while
     * handling the reply.
     */
    public interface OnResponseListener{
        void onSuccess(JSONObject data);
        void onFailure(Exception e);
    }
}
