// Stand-in for the merchant API server (see ApiServer): the endpoints of the settings, shop manager, business hours, store images, location, certification, passwords and feedback (jobs 32-40).
package com.dw.localstoremerchant.standin;

final class StoreRoutes {
    private StoreRoutes() {
    }

    static void register(ApiServer s) {
    }
}
