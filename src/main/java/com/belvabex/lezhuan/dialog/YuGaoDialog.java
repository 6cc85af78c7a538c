/*
 * Shows a centred, untitled notice from the dialog_yugao layout, in which both buttons do the same
 * thing: dismiss it. The constructor stores the context and handler, init() inflates, wires and
 * shows the dialog, and shutAutoDialog() closes it.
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

/**
 * 预告
 */

public class YuGaoDialog {
	private Context context;
	private View view;
	private TextView confirm,close;
	private Dialog wordDialog;
	private Handler handler;

	
	
	public YuGaoDialog(Context context,Handler handler) {
	    this.context = context;

	    this.handler=handler;
	}
		
	public void init() {
		view = LayoutInflater.from(context).inflate(R.layout.dialog_yugao, null);
		
		// A repeat call to init() dismisses the earlier dialog before a new one replaces it in
		// wordDialog.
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
				shutAutoDialog();
			}
		});
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				shutAutoDialog();
			}
		});
		try {
			wordDialog.show();
			// The context must be an Activity. Otherwise this cast throws after show(), the catch
			// absorbs the exception, and the width and content steps are skipped.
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
		// Does nothing if init() has never run, since wordDialog is then null.
		if (wordDialog!=null) {
			wordDialog.dismiss();
		}
	}
}
