/*
 * Builds a popup from the dialog_cancel_network layout whose two buttons act differently:
 * tv_confirm only closes it, while tv_cancle first sends empty message 1 to the caller's handler
 * and then closes it.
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
 * 网络异常弹窗
 * */
public class NetworkDialog {
	private Context context;
	private View view;
	private Dialog wordDialog;
	private TextView confirm,close;
	private Handler handler;
	
	public NetworkDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.dialog_cancel_network, null);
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
		// Message 1 is sent before dismissal; closing with the back key sends nothing, so the
		// handler hears only from this button.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handler.sendEmptyMessage(1);
				shutAutoDialog();
			}
		});
		// The context must be an Activity; any failure after show() is caught and ignored.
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
	 * Private, so callers can't close the popup directly; it goes away through its buttons or the
	 * back key.
	 */
	private void shutAutoDialog() {
		if (wordDialog != null) {
			wordDialog.dismiss();
		}
	}

}
