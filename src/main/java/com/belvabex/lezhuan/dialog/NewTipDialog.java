/*
 * Shows a centered popup built from the dialog_newtip layout; both buttons and the back key only
 * close it, and nothing is sent or saved. init() builds and shows the popup, and shutAutoDialog()
 * is public so the caller can close it as well.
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

/**
 * 新手提示框
 * */
public class NewTipDialog {
	private Context context;
	private View view;
	private Dialog wordDialog;
	private TextView confirm,close;
	private Handler handler;
	public NewTipDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.dialog_newtip, null);
		// Calling init() again dismisses a popup that is still showing before building a new one,
		// so this object has at most one visible at a time.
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
				shutAutoDialog();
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
			// The width is 90% of the display width, truncated to an int: a 720 px wide screen
			// gives 648 px.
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
}
