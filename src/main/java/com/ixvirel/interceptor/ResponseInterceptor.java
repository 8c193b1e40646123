/*
 * Reads each HTTP response body as text and rewrites it before later handling sees it. Empty
 * arrays, objects, data strings and items wrappers are replaced with null. If the JSON status is
 * not 1 and data holds an error_code of "00001", the whole body becomes a status -101 object with
 * the original message. The text is rewrapped with the original content type.
 */
package com.ixvirel.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // string() consumes the body, so the response must be rebuilt with a fresh body at the
        // end.
        String temp = responseBody.string();

        // Example: {"status":1,"data":[]} becomes {"status":1,"data":null}.
        if (temp.contains("[]")) {
            temp = temp.replace("[]", "null");
        }
        if (temp.contains("{}")) {
            temp = temp.replace("{}", "null");
        }
        if (temp.contains("\"data\":\"\"")) {
            temp = temp.replace("\"data\":\"\"", "\"data\":null");
        }
        if (temp.contains("[null]")) {
            temp = temp.replace("[null]", "null");
        }
        if (temp.contains("{null}")) {
            temp = temp.replace("{null}", "null");
        }
        if (temp.contains("{\"items\":\"\"}")) {
            temp = temp.replace("{\"items\":\"\"}", "null");
        }
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(temp);
            // A missing status reads as 0, which counts as not 1.
            int status = jsonObject.optInt("status");
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (status != 1 && jsonObjectData != null && jsonObjectData.has("error_code")) {
                //错误码 00001 时改写为状态 -101 的响应
                JSONObject jsonerr = new JSONObject();
                if (TextUtils.equals(jsonObjectData.optString("error_code"), "00001")) {
                    jsonerr.put("status", -101);
                    jsonerr.put("message", jsonObject.optString("message"));
                    jsonerr.put("data", null);
                    temp = jsonerr.toString();
                }
            }
        } catch (JSONException e) {
            // If parsing fails, the text with the replacements already made is still passed on.
            e.printStackTrace();
        }
        MediaType contentType = responseBody.contentType();
        response = response.newBuilder().body(ResponseBody.create(contentType, temp)).build();
        return response;
    }
}
