/*
 * Builds and shows a centred, untitled prompt whose body text is the des passed in. Confirming
 * sends an empty message with what 1 to the caller's Handler and then closes the dialog, while
 * cancelling only closes it. The constructor only stores values: init() must be called to inflate
 * the layout and show the dialog, and shutAutoDialog() dismisses whatever dialog init() last
 * created.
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
 * 领取任务提示
 */

public class QuickListdialog {
		private Context context;
		private View view;
		private TextView confirm,close,tv_content;
		private Dialog wordDialog;
		private String taskid;
	    private String des;
		private Handler handler;
		
		public QuickListdialog(Context context, String taskid, String des, Handler handler) {
		    this.context = context;
		    this.taskid=taskid;
		    this.des=des;
		    this.handler=handler;
	
		}
			
		public void init() {
			view = LayoutInflater.from(context).inflate(R.layout.dialog_get_task, null);
			
			// Calling init() again on the same object dismisses the dialog it showed before
			// replacing it, so two are not left open.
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
					// The message goes out before the dialog is dismissed, and the handler decides
					// what confirming does.
					handler.sendEmptyMessage(1);
					shutAutoDialog();
				}
			});
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					shutAutoDialog();
				}
			});
			tv_content= (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText(des);
			try {
				wordDialog.show();
				WindowManager m = ((Activity)context).getWindowManager();
				Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
				WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
				params.gravity= Gravity.CENTER;
				// Width is 90% of the display width, truncated: a 1080-pixel-wide screen gives
				// 972.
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
		
	

}
