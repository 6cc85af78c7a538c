/*
 * Generic one-method callback that receives a value of type T.
 */
package com.belvabex.lezhuan.utils.httputil;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
