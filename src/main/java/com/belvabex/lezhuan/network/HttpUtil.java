/*
 * Sends POST requests with afinal's FinalHttp and reports each outcome to a caller-supplied
 * Handler as a Message. Both post methods check connectivity first. With no active network they
 * send what 1001 with a msg text at once; otherwise they post with a 180-second timeout and attach
 * a callback. On failure the callback sends what 1003. On success it dismisses any progress dialog
 * held in pd, picks a handling path from the type argument, and then dismisses the dialog field.
 * The two callback classes share this logic and the instance's pd and dialog fields.
 */
package com.belvabex.lezhuan.network;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 访问服务器获取json
 */
public class HttpUtil<T extends Serializable> {
	/**
	 * Shared with both inner callbacks, which dismiss and null it when a request finishes.
	 */
	private ProgressDialog pd;
	Dialog dialog;

	/**
	 * 网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only when the system reports an active network that is available. A null
		// context, a missing service, no active network or an exception while querying all give
		// false.
		boolean  localObject = false;
		if (context != null) {
			ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (localConnectivityManager != null) {
				try {
					NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
					if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()) ) {
						return true;
					}
					localObject = false;
				} catch (Exception localException) {
					localException.printStackTrace();
					localObject = false;
				}
			}
		}
		return localObject;
	}
	
	/**
	 * 访问网络
	 */
	public void postAccessServer(final Context context, String urlpath, final Handler handler, Class<T> clazz, int type,int pagenum) {
		// The message and bundle are used only in the offline branch, where they are sent
		// synchronously on the calling thread.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		System.out.println("==11111=="+isNetworkAvailable(context));
		if (isNetworkAvailable(context)) {
			FinalHttp http=new FinalHttp();
			http.addHeader("user-agent", "Android");
			// The timeout is in milliseconds: 180000 is three minutes.
			http.configTimeout(180000);
			http.post(urlpath, new MyCallBack(handler,context, clazz,pagenum,type));
		} else {
			bundle.putString("msg", "请检查网络连接！");
			msg.what = 1001;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	

	/**
	 * 没有进度条，用来访问网络
	 */
	public void postAccessServerNoDialog(final Context context, String urlpath, final Handler handler, Class<T> clazz, int type,int pagenum) {
		// Same flow as postAccessServer but with MyCallBackNoDialog; the offline text differs by
		// one character.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if (isNetworkAvailable(context)) {
			FinalHttp http=new FinalHttp();
			http.addHeader("user-agent", "Android");
			http.configTimeout(180000);
			http.post(urlpath, new  MyCallBackNoDialog(handler,context, clazz,pagenum,type));
		} else {
			bundle.putString("msg", "请检查网络链接！");
			msg.what = 1001;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	

	/**
	 * 回调函数
	 */
	class  MyCallBack extends AjaxCallBack<String> {
		private Handler handler;
		private Context ctx;
		private Class clazz;
		private int pagenum;
		private int type;
		private boolean cancelable=true;
		
		/**
		 * clazz and pagenum are only passed on to JsonUtil, and pagenum matters for type 3 only.
		 */
		public MyCallBack(Handler handler ,Context context,Class<T> clazz,int pagenum,int type){
			this.handler=handler;
			this.ctx=context;
			this.clazz=clazz;
			this.pagenum=pagenum;
			this.type=type;
		}
		/**
		 * 返回错误
		 */
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			System.out.println("==网络请求失败=="+t.getMessage()+"==="+strMsg+"===="+errorNo);
			// pd is dismissed and nulled first so that a later callback does not dismiss it again.
			if (pd!=null) {
				pd.dismiss();
				pd=null;
			}
			Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("msg", "网络请求失败，请稍后再试！");
            msg.what = 1003;
            msg.setData(bundle);
            handler.sendMessage(msg);
		}

		@Override
		public void onLoading(long count, long current) {
		}
		/**
		 * 开始服务器访问
		 */
		@Override
		public void onStart() {
			System.out.println("==网络请求开始==");
		}
		/**
		 * 服务器返回参数
		 */
		@Override
		public void onSuccess(String t) {
    		// The dismiss is wrapped so that an exception from it does not stop the result below
    		// from being delivered.
    		if (pd!=null) {
    			try {
    				pd.dismiss();
					pd=null;
				} catch (Exception e) {
					e.printStackTrace();
				}
    			
			}  
			System.out.println("==网络请求成功=="+t+"====");
			Class mclass=clazz;
			
			// Types 1 to 4, 6 and 7 hand the body to JsonUtil, which reports to the handler; any
			// other type sends nothing on success.
			switch (type) {
				case 1://返回为msg ，code 
					JsonUtil.jsonReturnNoData(t, handler);
					break;
				case 2://返回值为object
					new JsonUtil<T>().jsonToObject(t, handler,ctx,mclass);
					break;
				case 3://返回值为集合
					new JsonUtil<T>().jsonToListNotSaveDB(t, handler,ctx,mclass,pagenum);
					break;
				case 4://返回值为没有data的msg,code
					new JsonUtil<T>().jsonToObjectNoData(t, handler,ctx,mclass);
					break;
				case 5://为了不让解析，void的类
					// Type 5 skips parsing: the handler gets what 1 with the raw response text
					// under data.
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("msg", "网络访问成功");
					bundle.putString("data", t);
					msg.what = 1;
					msg.setData(bundle);
					handler.sendMessage(msg);
					break;
				case 6:
					new JsonUtil<T>().jsonToSingleDataObject(t, handler,ctx,mclass);
					break;
				case 7:
					new JsonUtil<T>().jsonToSingleDataObjectTwo(t, handler,ctx,mclass);
					break;

			}
			
			// The dialog field is closed after the result is dispatched, whatever the type.
			if (dialog!=null) {
				dialog.dismiss();
			}
			
			
		}
	}
	/**
	 * 回调函数 没有进度条
	 */
	class  MyCallBackNoDialog extends AjaxCallBack<String> {
		private Handler handler;
		private Context ctx;
		private Class clazz;
		private int pagenum;
		private int type;
		/**
		 * Holds the same request settings as MyCallBack; only the pd handling and the failure
		 * logging differ.
		 */
		public MyCallBackNoDialog(Handler handler ,Context context,Class<T> clazz,int pagenum,int type){
			this.handler=handler;
			this.ctx=context;
			this.clazz=clazz;
			this.pagenum=pagenum;
			this.type=type;
		}
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			// Failure logs only the throwable's message, then sends what 1003 as MyCallBack does.
			System.out.println("==网络请求失败=="+t.getMessage());
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("msg", "网络请求失败，请稍后再试！");
			msg.what = 1003;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}

		@Override
		public void onLoading(long count, long current) {
		}

		@Override
		public void onStart() {
			System.out.println("==网络请求开始==");
		}

		@Override
		public void onSuccess(String t) {
			if (pd!=null) {
				pd.dismiss();
				pd=null;
			}  
			System.out.println("==网络请求成功=="+t+"====");
			Class mclass=clazz;
			switch (type) {
				case 1://返回为msg ，code
					JsonUtil.jsonReturnNoData(t, handler);
					break;
				case 2://返回值为object
					new JsonUtil<T>().jsonToObject(t, handler,ctx,mclass);
					break;
				case 3://返回值为集合
					new JsonUtil<T>().jsonToListNotSaveDB(t, handler,ctx,mclass,pagenum);
					break;
				case 4://返回值为没有data的msg,code
					new JsonUtil<T>().jsonToObjectNoData(t, handler,ctx,mclass);
					break;
				case 5://为了不让解析，void的类
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("msg", "网络访问成功");
					bundle.putString("data", t);
					msg.what = 1;
					msg.setData(bundle);
					handler.sendMessage(msg);
					break;
				case 6:
					new JsonUtil<T>().jsonToSingleDataObject(t, handler,ctx,mclass);
					break;
				case 7:
					new JsonUtil<T>().jsonToSingleDataObjectTwo(t, handler,ctx,mclass);
					break;

			}
			
			if (dialog!=null) {
				dialog.dismiss();
			}
				
			
		}

		
	}
}
