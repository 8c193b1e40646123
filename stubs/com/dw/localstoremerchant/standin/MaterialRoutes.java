// Stand-in for the merchant API server (see ApiServer): the endpoints of the material purchasing, cart, pay and material orders (jobs 28-31).
package com.dw.localstoremerchant.standin;

final class MaterialRoutes {
    private MaterialRoutes() {
    }

    static void register(ApiServer s) {
    }
}
