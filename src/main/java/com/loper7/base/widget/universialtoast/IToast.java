/*
 * Declares a chainable gravity setter and four show methods that differ only in the style they
 * apply.
 */
package com.loper7.base.widget.universialtoast;

/**
 * 提示框：普通、成功、失败、警告四种样式，只是文字的底色不同
 */
public interface IToast {

    IToast setGravity(int gravity, int xOffset, int yOffset);

    void show();

    void showSuccess();

    void showError();

    void showWarning();
}
