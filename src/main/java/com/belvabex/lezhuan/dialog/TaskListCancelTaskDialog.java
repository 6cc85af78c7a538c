/*
 * Asks the user to confirm giving up a task. On confirm it posts the current user's ID, with the
 * task and log IDs, to app/task/giveUp, and the result arrives on the caller's Handler. init()
 * builds and shows the dialog after the constructor has stored the IDs. Confirm starts the request
 * and closes the dialog, while cancel closes it and also dismisses the Myproessgress indicator.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;

/**
 * 任务列表-放弃任务
 */

public class TaskListCancelTaskDialog {
	private Context context;
	private View view;
	private TextView confirm,close;
	private Dialog wordDialog;
	private String taskid;
	private String logid;
	private Handler handler;
	private String des;
	
	
	public TaskListCancelTaskDialog(Context context,String taskid,String logid,Handler handler) {
	    this.context = context;
	  
	    this.handler=handler;
	    this.taskid=taskid;
	    this.logid=logid;
	}
		
	public void init() {
		view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_tasklist, null);
		
		if (wordDialog!=null&&wordDialog.isShowing()) {
			wordDialog.dismiss();
		}
		wordDialog=new Dialog(context, R.style.dialog);
		wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		confirm= (TextView) view.findViewById(R.id.tv_confirm);
		close= (TextView) view.findViewById(R.id.tv_cancle);
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The request is asynchronous, so closing the dialog right after it does not stop
				// the reply from reaching the handler.
				cancelTask();
				shutAutoDialog();
			}
		});
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				shutAutoDialog();
				// Only this path dismisses Myproessgress; the confirm path leaves that to whatever
				// handles the reply.
				Myproessgress.dismiss();
			}
		});
		
		try {
			wordDialog.show();
			WindowManager m = ((Activity)context).getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
			WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
			params.gravity= Gravity.CENTER;
			params.width =(int) (d.getWidth() * 0.9);
			wordDialog.getWindow().setAttributes(params);  
			wordDialog.setCancelable(true);
			wordDialog.getWindow().setContentView(view);
		} catch (Exception e) {
			
		}
	}
	/*点击关闭窗口*/
	public void shutAutoDialog(){
		if (wordDialog!=null) {
			wordDialog.dismiss();
		}
	}

   // 放弃任务
	public void cancelTask(){
		LinkedHashMap<String, Object> params=new LinkedHashMap<>();
		// The user ID comes from SafePreference under the key UID, and the map keeps insertion
		// order when it is handed to urlString5.
		params.put("userId", SafePreference.getStr(context, "UID"));
		params.put("taskId", taskid);
		params.put("logId", logid);
		HttpUtil httpUtil=new HttpUtil();
		// Type 5 makes HttpUtil skip parsing and send what 1 with the raw body under data. No
		// network gives what 1001, and a failed request gives what 1003.
		httpUtil.postAccessServer(context, WebUrlUtil.urlString5("","app/task/giveUp",params), handler, AllBean.class, 5, 1);
	}
	
	
}
