/*
 * Callback that passes a flag string and a path string to a listener.
 */
package com.belvabex.lezhuan.ui.tasks;

public interface ListenerDynamic {
    void listener(String flag, String path);
}
