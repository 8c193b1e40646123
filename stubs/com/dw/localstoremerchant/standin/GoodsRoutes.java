// Stand-in for the merchant API server (see ApiServer): the endpoints of the goods and showcase goods (jobs 11-14).
package com.dw.localstoremerchant.standin;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(ApiServer s) {
    }
}
