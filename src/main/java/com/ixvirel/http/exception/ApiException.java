/*
 * Error type that carries a code and a message meant for the user. handle maps any Throwable to it
 * in a fixed order, so the subscribers and DefaultTransformer only deal with one error type.
 */
package com.ixvirel.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 接口异常：code 为服务器的 status 或 ErrorType 中的错误类型，message 为可显示的提示
 */
public class ApiException extends Exception {
    public int code;
    /**
     * Shadows Throwable's own message; getMessage below returns this field.
     */
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    /**
     * Overriding keeps getMessage equal to the display text, so e.message and e.getMessage() give
     * the same string in requestException.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 把任意异常转换为 ApiException（已经是 ApiException 的原样返回）
     */
    public static ApiException handle(Throwable e) {
        // Returning it unchanged lets handle run more than once on the same error, as happens when
        // an error from DefaultTransformer's flatMap passes onErrorResumeNext and then reaches a
        // subscriber.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // For a 502 response the code is ErrorType.HTTP_ERROR and the message includes 502.
        if (e instanceof HttpException) {
            // 服务器返回了非 2xx 的响应
            return new ApiException(e, ErrorType.HTTP_ERROR, "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试");
        }
        // MalformedJsonException 是 IOException，要在网络错误之前判断
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            return new ApiException(e, ErrorType.PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof IOException) {
            // 连接失败、超时、找不到主机等
            return new ApiException(e, ErrorType.NETWORD_ERROR, "网络连接失败，请检查网络后重试");
        }
        // Anything not matched above, such as a runtime exception in a mapping step, ends as
        // UNKNOWN.
        return new ApiException(e, ErrorType.UNKNOWN, "未知错误");
    }
}
