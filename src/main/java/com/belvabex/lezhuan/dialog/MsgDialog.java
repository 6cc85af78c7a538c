/*
 * init() puts the constructor's text into content_tv and shows a centered popup. Both buttons
 * route through shutAutoDialog(), which dismisses the popup and then ends the host Activity too.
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

//显示一条消息，关闭时结束当前页面
public class MsgDialog {
    private Context context;
    private View view;
    private Dialog wordDialog;
    private TextView confirm,close,contenttv;
    private Handler handler;
    /**
     * Starts as an empty string, but the only constructor always overwrites it, even with null.
     */
    private String msg = "";
    public MsgDialog(Context context,String message) {
        this.context = context;
        this.handler = handler;
        msg = message;
    }
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_msg, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
        }
        wordDialog = new Dialog(context, R.style.dialog);
        // 去除标题
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        close = (TextView) view.findViewById(R.id.tv_cancle);
        contenttv = (TextView) view.findViewById(R.id.content_tv);
        contenttv.setText(msg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutAutoDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shutAutoDialog();
            }
        });
        // The context must be an Activity here and again in shutAutoDialog(), which casts it a
        // second time.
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
    /**
     * Cancelling with the back key closes the popup without passing through this method, so only
     * the two buttons finish the Activity. The finish runs even if the dialog was never created.
     */
    public void shutAutoDialog() {
        if (wordDialog != null) {
            wordDialog.dismiss();
        }
        ((Activity)context).finish();
    }
}
