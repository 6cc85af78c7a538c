/*
 * Ties a request's Rx lifecycle to a progress dialog. onStart builds the dialog, onCompleted or
 * onError dismisses it, and a user cancel goes through onCancelProgress to unsubscribe. Values in
 * between go straight to the listener, which may be null.
 */
package com.belvabex.lezhuan.utils.httputil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Shows a progress dialog while the request runs, hands the result to the listener and toasts
 * errors. Cancelling the dialog unsubscribes.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private final SubscriberOnNextListener<T> listener;
    private final Context context;
    private ProgressDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart() {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onCancelProgress();
            }
        });
        dialog.show();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // Only ApiException text comes from the server; any other failure, such as a network or
        // parse error, gets the generic message.
        String text = e instanceof ApiException ? e.getMessage() : "网络请求失败，请稍后再试！";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // Skips unsubscribe when the subscription has already ended.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void dismissDialog() {
        // Null-checked and then cleared, so a second terminal call, or one made without onStart,
        // does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
