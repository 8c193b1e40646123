// Stand-in for the merchant API server (see ApiServer): the endpoints of the discount settings, coupons, red envelopes and full cut (jobs 19-22).
package com.dw.localstoremerchant.standin;

final class DiscountRoutes {
    private DiscountRoutes() {
    }

    static void register(ApiServer s) {
    }
}
