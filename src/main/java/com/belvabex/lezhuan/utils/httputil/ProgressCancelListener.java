/*
 * One-method interface; implementers receive onCancelProgress with no arguments.
 */
package com.belvabex.lezhuan.utils.httputil;

/**
 * 进度框被取消时的回调
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
