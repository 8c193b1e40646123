/*
 * Gson fills this envelope from every response through the converter set in ServiceFactory, and
 * DefaultTransformer checks status and unwraps data. A missing status key leaves the int at 0,
 * because Gson keeps a field's default when the key is absent.
 */
package com.ixvirel.bean;

/**
 * 接口返回的统一外层结构：{"status": int, "message": String, "data": T}
 */
public class HttpResult<T> {
    // 状态码，ErrorType.SUCCESS 表示成功
    private int status;
    // 提示信息
    private String message;
    // 数据，可能为 null
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
