// Backend stand-in: daily sign-in, newbie tasks, invitations.
package server;

class SignInEndpoints {

    static void register(BackendServer s, Store store) {
    }
}
