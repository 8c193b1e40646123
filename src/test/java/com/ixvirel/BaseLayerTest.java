/*
 * Tests the shared request and screen layers on their own, without the app's screens or the
 * server. ResponseInterceptor runs in front of a fake interceptor that answers every call with a
 * canned body, which shows how bodies are rewritten. DefaultTransformer and RxSubscriber are run
 * against a recording BaseView, which shows that data reaches onNext while failures become
 * ApiException codes, with loading and hide around them. A LoginActivity is then used to check how
 * requestException reacts to each code.
 */
package com.ixvirel;

import android.content.Intent;
import android.os.Looper;

import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.ixvirel.interceptor.ResponseInterceptor;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;

import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the base layers that every request and screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /** What ResponseInterceptor makes of a body the server sent. */
    private static String intercepted(String body) throws IOException {
        // The second interceptor never calls proceed. It answers every request with a 200 and the
        // given body, and ResponseInterceptor, added first, rewrites that response.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build())
                .build();
        // The URL is never contacted, because the canned interceptor answers before any network
        // step.
        return client.newCall(new Request.Builder().url("http://api.example/").build()).execute().body().string();
    }

    @Test
    public void responseInterceptorRewritesEmptiesAndTheReloginError() throws IOException {
        // Each empty form of data ([], {}, "", and [[]]) comes back as null.
        assertEquals("{\"status\":1,\"data\":null}", intercepted("{\"status\":1,\"data\":[]}"));
        assertEquals("{\"status\":1,\"data\":null}", intercepted("{\"status\":1,\"data\":{}}"));
        assertEquals("{\"status\":1,\"data\":null}", intercepted("{\"status\":1,\"data\":\"\"}"));
        assertEquals("{\"status\":1,\"data\":null}", intercepted("{\"status\":1,\"data\":[[]]}"));
        // A status of 0 with error_code 00001 becomes status -101 with only its message kept.
        // Another error code passes through unchanged.
        assertEquals("{\"status\":-101,\"message\":\"请先登录\"}",
                intercepted("{\"status\":0,\"message\":\"请先登录\",\"data\":{\"error_code\":\"00001\"}}"));
        String other = "{\"status\":0,\"message\":\"x\",\"data\":{\"error_code\":\"00002\"}}";
        assertEquals(other, intercepted(other));
        // A body that is not JSON still has its "[]" replaced by null, so the rewrite works on the
        // text and does not parse it.
        assertEquals("not json null", intercepted("not json []"));
    }

    /** A view that records what the subscriber tells it. */
    static class RecordingView implements BaseView {
        /**
         * Keeps the order of callbacks so the tests can check that loading comes before hide and
         * hide before error.
         */
        final List<String> calls = new ArrayList<>();
        ApiException error;

        public void showMessage(String message) {
        }

        public void showWarningMessage(String message) {
        }

        public void showSuccessMessage(String message) {
        }

        public void showErrorMessage(String message) {
        }

        public void requestException(ApiException apiException) {
            error = apiException;
            calls.add("error");
        }

        public void showLoading() {
            calls.add("loading");
        }

        public void hideLoading() {
            calls.add("hide");
        }
    }

    private static <T> List<Object> run(Observable<HttpResult<T>> source, RecordingView view) {
        List<Object> got = new ArrayList<>();
        source.compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<T>(view) {
            @Override
            public void onNext(T data) {
                got.add(data);
            }
        });
        // Delivery may not happen on the calling thread, so the wait ends on "hide", which every
        // run here records.
        waitUntil("the subscriber to finish", () -> view.calls.contains("hide"));
        return got;
    }

    private static <T> HttpResult<T> result(int status, String message, T data) {
        HttpResult<T> r = new HttpResult<>();
        r.setStatus(status);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    @Test
    public void transformerAndSubscriberHandOnDataOrTheError() {
        RecordingView ok = new RecordingView();
        assertEquals(List.of("shop"), run(Observable.just(result(1, "", "shop")), ok));
        assertEquals(List.of("loading", "hide"), ok.calls);

        RecordingView empty = new RecordingView();
        List<Object> none = run(Observable.just(result(1, "", (String) null)), empty);
        // A successful status with null data is still delivered once, as null, and not dropped.
        assertEquals(1, none.size());
        assertNull(none.get(0));

        RecordingView refused = new RecordingView();
        // Any status other than 1 skips onNext. It produces an ApiException with the same code and
        // message, recorded after loading and hide.
        assertTrue(run(Observable.just(result(1004, "余额不足", "x")), refused).isEmpty());
        assertEquals(List.of("loading", "hide", "error"), refused.calls);
        assertEquals(1004, refused.error.code);
        assertEquals("余额不足", refused.error.message);

        // the status ResponseInterceptor gives error_code 00001 is what requestException takes as RE_LOGIN
        RecordingView loggedOut = new RecordingView();
        run(Observable.just(result(-101, "请先登录", (String) null)), loggedOut);
        assertEquals(ErrorType.RE_LOGIN, loggedOut.error.code);

        RecordingView offline = new RecordingView();
        // An IOException from the source becomes NETWORD_ERROR instead of reaching onNext.
        run(Observable.<HttpResult<String>>error(new IOException("unreachable")), offline);
        assertEquals(ErrorType.NETWORD_ERROR, offline.error.code);
    }

    @Test
    public void requestExceptionActsByCode() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.requestException(new ApiException(1000, "服务器开小差了"));
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());
        screen.requestException(new ApiException(1000, "这是一条二十八个字或更长的很长很长很长很长很长的错误消息啊"));
        // The very long message is not shown. The latest toast still reads the previous short
        // message.
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());
        screen.requestException(new ApiException(1002, "网络不可用"));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        screen.requestException(new ApiException(7, "不显示"));
        // Code 7 shows no toast, so the latest toast is still the previous one.
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        screen.requestException(new ApiException(ErrorType.RE_LOGIN, "请重新登录"));
        // RE_LOGIN starts LoginActivity with LOGIN_PUSH_OUT set to true.
        Intent relogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra(BaseMvpActivity.LOGIN_PUSH_OUT, false));
        // The screen finishes only after the main looper runs what the call posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
