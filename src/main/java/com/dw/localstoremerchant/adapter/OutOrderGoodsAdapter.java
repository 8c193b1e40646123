/*
 * Shows order goods exactly as OrderGoodsAdapter does, inheriting its rows and layout without
 * change.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;

/**
 * 订单详情（OrderDetailsActivity）里的商品列表：与核销预览的商品行相同
 */
public class OutOrderGoodsAdapter extends OrderGoodsAdapter {

    public OutOrderGoodsAdapter(Context context) {
        super(context);
    }
}
