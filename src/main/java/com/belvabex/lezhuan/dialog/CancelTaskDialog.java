/*
 * Shows a centered confirm popup whose confirm button asks the server, through
 * HttpMethods.giveUpTask, to give up the task identified by the stored LOGID and UID values.
 * Callers construct it and call init() to show it. They learn of success only through empty
 * message 0 on their handler.
 */
package com.belvabex.lezhuan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.httputil.HttpMethods;
import com.belvabex.lezhuan.utils.httputil.ProgressSubscriber;
import com.belvabex.lezhuan.utils.httputil.SubscriberOnNextListener;

//取消你当前有任务的弹窗。
public class CancelTaskDialog {
    private Context context;
    private View view;
    private Dialog wordDialog;
    private TextView confirm,close;
    private Handler handler;
    public CancelTaskDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    /**
     * Rebuilds the view and the Dialog on each call, first dismissing an earlier popup that is
     * still showing, so repeated calls don't stack.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_cancel_task, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
        }
        wordDialog = new Dialog(context, R.style.dialog);
        // 去除标题.
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        close = (TextView) view.findViewById(R.id.tv_cancle);
        // Confirm leaves the popup open; only the close button, the back key or shutAutoDialog()
        // dismiss it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTask();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutAutoDialog();
            }
        });
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // The width is 90% of the display width, truncated to an int: a 1080 px screen gives
            // 972 px, and a 1081 px screen gives 972.9, which is also 972.
            params.width = (int) ((d.getWidth()) * 0.90);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(true);
            wordDialog.getWindow().setContentView(view);
        } catch (Exception e) {}
    }
    public void shutAutoDialog() {
        if (wordDialog != null) {
            wordDialog.dismiss();
        }
    }
    public void cancelTask(){
       // LOGID is the value GetTaskDialog saves after a task is claimed; the "" + prefix turns a
       // null from getStr into the text "null". Only a successful onNext sends message 0.
       HttpMethods.getInstance().giveUpTask(new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
           @Override
           public void onNext(String result) {
                handler.sendEmptyMessage(0);
           }
       },context),"" + SafePreference.getStr(context,"LOGID"),SafePreference.getStr(context,"UID"),"android");
    }
}
