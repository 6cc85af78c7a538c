/*
 * Lets a caller tell its implementer when to show or hide.
 */
package com.belvabex.lezhuan.utils;

public interface FloatCallBack {
    void show();

    void hide();
}
