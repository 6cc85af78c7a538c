// Backend stand-in: games: play time rewards, game recharge rewards, the game SDK's config files.
package server;

class GameEndpoints {

    static void register(BackendServer s, Store store) {
    }
}
