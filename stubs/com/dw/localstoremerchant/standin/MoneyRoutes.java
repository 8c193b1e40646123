// Stand-in for the merchant API server (see ApiServer): the endpoints of the balance, withdrawal, cards, statistics and distribution (jobs 23-27).
package com.dw.localstoremerchant.standin;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(ApiServer s) {
    }
}
