// Backend stand-in: task logs: taking a task, proof, review, rewards.
package server;

class TaskLogEndpoints {

    static void register(BackendServer s, Store store) {
    }
}
