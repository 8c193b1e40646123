/*
 * Keeps a reference to one view between attach and dettach, for subclasses to use through mView.
 */
package com.ixvirel.basemvp;

/**
 * 说明：Presenter基类
 */
public class BasePresenter<V> {
    // 绑定的界面，dettach 之后为 null
    protected V mView;

    /**
     * 绑定界面。BaseMvpActivity / BaseMvpFragment 传入自身（它们的子类实现 V），所以参数为 Object
     */
    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        // The cast is unchecked because of erasure, so a view that does not implement V fails only
        // where mView is later used as a V.
        this.mView = (V) view;
    }

    /**
     * 解除绑定
     */
    public void dettach() {
        this.mView = null;
    }
}
