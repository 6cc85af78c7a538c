/*
 * Shows a confirm popup with text supplied by the caller and, on confirm, claims a task through
 * HttpMethods.getTask. It sends the task id, the stored UID, the device brand and version from
 * PhoneUtil, and "android". A successful reply is saved under LOGID in SafePreference, where
 * CancelTaskDialog later reads it, and then message 1 goes to the caller's handler.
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
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.httputil.HttpMethods;
import com.belvabex.lezhuan.utils.httputil.ProgressSubscriber;
import com.belvabex.lezhuan.utils.httputil.SubscriberOnNextListener;

//领取任务弹窗
public class GetTaskDialog {
    private Context context;
    private View view;
    private Dialog wordDialog;
    private TextView confirm,close;
    private Handler handler;
    private String taskid;
    private String des;
    private TextView tv_content;
    public GetTaskDialog(Context context,String taskid,String des,Handler handler) {
        this.context = context;
        this.taskid = taskid;
        this.des = des;
        this.handler = handler;
    }
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_get_task, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
        }
        wordDialog = new Dialog(context, R.style.dialog);
        // 去除标题.
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        close = (TextView) view.findViewById(R.id.tv_cancle);
        // The request starts before the popup closes. Its onNext uses only context and handler,
        // never the dialog, so dismissing right away does not get in its way.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTask();
                shutAutoDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutAutoDialog();
            }
        });
        // des is shown as given; setText runs on the detached view before show() attaches it as
        // content.
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(des);
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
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
    public void getTask(){
       // taskid is prefixed with "", so a null id is sent as the text "null".
       HttpMethods.getInstance().getTask(new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
           @Override
           public void onNext(String result) {
               // The save comes before the message, so a handler reacting to 1 can already read
               // the new LOGID; each later claim overwrites the previous value.
               SafePreference.save(context,"LOGID",result);
               handler.sendEmptyMessage(1);
           }
       },context),"" + taskid,SafePreference.getStr(context,"UID"), PhoneUtil.getBrand(), PhoneUtil.getVersion(),"android");
    }
}
