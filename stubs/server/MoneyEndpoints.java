// Backend stand-in: withdrawals, real-name check, balance log, task records.
package server;

class MoneyEndpoints {

    static void register(BackendServer s, Store store) {
    }
}
