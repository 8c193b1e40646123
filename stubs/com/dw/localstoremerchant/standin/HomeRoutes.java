// Stand-in for the merchant API server (see ApiServer): the endpoints of the home screen, scan to verify, verify records and messages (jobs 6-10).
package com.dw.localstoremerchant.standin;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
    }
}
