// Stand-in for the merchant API server (see ApiServer): the endpoints of the orders, order details, after-sale and comments (jobs 15-18).
package com.dw.localstoremerchant.standin;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(ApiServer s) {
    }
}
