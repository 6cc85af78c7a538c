/*
 * Shows the same give-up confirm popup as CancelTaskDialog, but posts the request through HttpUtil
 * to app/task/giveUp, using the task from a TaskDetailBean record and a log id given by the
 * caller. The handler is handed to HttpUtil along with AllBean.class and the numbers 5 and 1; this
 * class does nothing with the reply itself. Nothing shows until init() is called.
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
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;

//取消你当前有任务的弹窗。
public class CancelTaskDialog2 {
    private Context context;
    private View view;
    private Dialog wordDialog;
    private TextView confirm,close;
    private Handler handler;
    private TaskDetailBean.DataBean bean;
    private String logid;
    public CancelTaskDialog2(Context context,TaskDetailBean.DataBean bean, String logid, Handler handler) {
        this.context = context;
        this.bean = bean;
        this.handler = handler;
        this.logid = logid;
    }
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
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a progress indicator and disables confirm before sending, so a second tap
                // can't fire a second give-up request; neither step is undone in this class.
                Myproessgress.show(context);
                confirm.setEnabled(false);
                cancelTask();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutAutoDialog();
            }
        });
        // Same steps as the other popups: the context must be an Activity, the width is 90% of the
        // display, and any exception after show() is caught and ignored.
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

    // 参数：taskId 任务id，userId 用户id，logId 任务日志id
    public void cancelTask(){
       // A LinkedHashMap keeps insertion order, so the parameters reach urlString5 as userId,
       // taskId, logId, or as userId, logId when bean is null and taskId is left out.
       LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        //传值
        params.put("userId", SafePreference.getStr(context, "UID"));
        if (bean != null) {
            // A non-null bean must have non-null task basic info, or this line throws.
            params.put("taskId", bean.getTaskBasicInfo().getId());
        }
        params.put("logId",logid);
        new HttpUtil<AllBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/giveUp", params),
                handler, AllBean.class, 5, 1);

    }
}
