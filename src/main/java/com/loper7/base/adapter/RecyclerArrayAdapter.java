/*
 * Thin subclass that puts the EasyRecyclerView array adapter under this package name; it adds
 * nothing beyond passing the context up.
 */
package com.loper7.base.adapter;

import android.content.Context;

/**
 * 本包的 RecyclerArrayAdapter（TEasyRecyclerAdapter 的父类），沿用 EasyRecyclerView 的适配器：
 * 数据增删、加载更多和没有更多的尾部
 */
public abstract class RecyclerArrayAdapter<T> extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<T> {

    public RecyclerArrayAdapter(Context context) {
        super(context);
    }
}
