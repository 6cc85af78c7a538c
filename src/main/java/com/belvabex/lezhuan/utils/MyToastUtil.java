package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtil {
	// 复用同一个Toast，新消息直接替换旧消息
	private static Toast mToast = null; 

	public static void  toastMsg(Context context,String text)
	{ 
		if(mToast ==null){
			// The application context stays tied to the shared Toast for all later messages.
			mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		mToast.setText(text);
		mToast.show();
	}
	 
}
