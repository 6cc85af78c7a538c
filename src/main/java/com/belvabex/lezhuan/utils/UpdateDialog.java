/*
 * Shows a fixed, non-cancelable dialog built from the dialog_gengxintwo layout and drives its
 * ProgressBar. showHorizontal must run first: it creates the dialog and finds the bar, setProgress
 * then moves the bar, and dismissDialog closes it; before showHorizontal both calls do nothing.
 */
package com.belvabex.lezhuan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.belvabex.lezhuan.R;

public class UpdateDialog {
	private Context context;
	private ProgressDialog progressDialog;
	private Dialog wordDialog;

	public UpdateDialog(Context context) {
		this.context = context;

	}

	private ProgressBar pb;

	// 设置进度条对话框风格
	public void showHorizontal() {
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.dialog_gengxintwo, null);
		wordDialog = new Dialog(context, R.style.dialog);
		wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pb = (ProgressBar) inflate.findViewById(R.id.pb);
		try {

			wordDialog.show();
			// The context must be an Activity; if the cast fails, the exception is swallowed and
			// sizing and content are skipped.
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = wordDialog.getWindow()
					.getAttributes(); //获取对话框当前的参数值
			p.gravity = Gravity.CENTER;
			// With a 1080-pixel-wide display, 1080 × 0.9 = 972.0, cast to 972 pixels.
			p.width = (int) (d.getWidth() * 0.9); //宽度为屏幕的0.9
			wordDialog.getWindow().setAttributes(p);
			wordDialog.setCancelable(false);
			wordDialog.getWindow().setContentView(inflate);
			wordDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
		}
	}

	public void setProgress(int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
		if (pb != null) {
			pb.setProgress(progress);
		}
	}

	public void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (wordDialog != null) {
			wordDialog.dismiss();
		}
	}

}
