/*
 * Contract a screen offers its presenter: four levels of user message, handling of API errors, and
 * showing or hiding the loading dialog.
 */
package com.ixvirel.basemvp;

import com.ixvirel.http.exception.ApiException;

/**
 * 说明：MVP基类
 */
public interface BaseView {
    void showMessage(String message);

    void showWarningMessage(String message);

    void showSuccessMessage(String message);

    void showErrorMessage(String message);

    public void requestException(ApiException apiException);

    /**
     * 显示网络请求loading等待对话框
     */
    public void showLoading();

    /**
     * 隐藏网络请求loading等待对话框
     */
    public void hideLoading();


}
