/*
 * Shows a popup built from the dialog_cancel_tasklist layout. On confirm it posts to qxtasklog.do
 * through HttpUtil with the stored LOGIDING and UID values, then closes at once. The reply is left
 * to HttpUtil and to the handler passed with CodeJson.class and the numbers 4 and 1.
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
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;

//提示用户终止进行中的任务
public class HomeQuickCancleDialog {
    private Context context;
    private View view;
    private Dialog wordDialog;
    private TextView confirm,close;
    private Handler handler;
    private String taskid;
    private String des;
    public HomeQuickCancleDialog(Context context, String taskid, String des, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.taskid = taskid;
        this.des = des;
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_cancel_tasklist, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
        }
        wordDialog = new Dialog(context, R.style.dialog);
        // 去除标题.
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        close = (TextView) view.findViewById(R.id.tv_cancle);
        // The request is posted before dismissal and nothing waits for it, so the popup closes
        // whether or not the server accepts the cancel.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTask();
                shutAutoDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutAutoDialog();
            }
        });
        // Same sizing as the other popups: 90% of the display width. The context must be an
        // Activity, and exceptions after show() are caught and ignored.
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
    public void cancelTask(){
        // The parameter named taskId is filled from the LOGIDING preference, not from LOGID; the
        // LinkedHashMap keeps taskId ahead of userId when the map is handed to urlString2.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        //传值
        params.put("taskId", SafePreference.getStr(context, "LOGIDING"));
        params.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString2("", "qxtasklog.do", params),
                handler, CodeJson.class, 4, 1);
    }
}
