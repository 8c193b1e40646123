package com.ixvirel.http.exception;

/**
 * 错误类型
 */

public interface ErrorType {
    //成功
    int SUCCESS = 1;
    //需要重新登录
    int RE_LOGIN = 121;
    //未知错误
    int UNKNOWN = 1000;
    //解析错误
    int PARSE_ERROR = 1001;
    //网络错误
    int NETWORD_ERROR = 1002;
    //协议出错
    int HTTP_ERROR = 1003;
    //操作错误
    int OPERATE_ERROR = 1004;
}
