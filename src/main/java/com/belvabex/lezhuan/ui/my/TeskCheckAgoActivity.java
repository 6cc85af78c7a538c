/*
 * Shows one task record that is under review. initView reads taskId, logId and audit from the
 * intent. initData posts the getTaskInfo request, and handlerData passes the reply to initValue,
 * which builds the status label, the tutorial, one text row tagged "key"+i per input and the photo
 * slots. Only after that does it post getLogInfo. handlerInfo then fills those rows and slots from
 * the earlier submission, starts the review countdown and sets canFix. Timer tasks post to
 * mHandler, so every countdown tick runs on the main thread. When canFix is true, the button opens
 * TeskCheckActivity. The upload path runs upfile, then postFile, then handler_post.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.RenWuJiLuAdapter;
import com.belvabex.lezhuan.adapter.SelectPhotoAdapter;
import com.belvabex.lezhuan.adapter.ShowPhotoAdapter;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.LogInfoBean;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.bean.UpImageBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.Bimp;
import com.belvabex.lezhuan.utils.GlideEngine;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.httputil.ApiService;
import com.belvabex.lezhuan.utils.httputil.Client;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.lzy.imagepicker.ImagePicker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 待审核任务查询页面
 * */
public class TeskCheckAgoActivity extends BaseActivity {
	/**
	 * ButterKnife fills these fields from R.layout.activity_tesk_check_ago in onCreate. Each one
	 * stays null until ButterKnife.bind has run.
	 */
	@Bind(R.id.reback_rl)
	RelativeLayout rebackRl;
	@Bind(R.id.iv_app_icon)
	RoundImageView ivAppIcon;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_fenshu)
	TextView tvFenshu;
	@Bind(R.id.tv_money)
	TextView tvMoney;
	@Bind(R.id.tv_state)
	TextView tv_state;
	@Bind(R.id.tv_states)
	TextView tv_states;
	@Bind(R.id.tv_desc)
	TextView tv_desc;
	@Bind(R.id.tv_subdesc)
	TextView tv_subdesc;
	@Bind(R.id.reback)
	ImageView reback;
	@Bind(R.id.mylist2)
	MyListView mylist2;
	@Bind(R.id.tv_yuan)
	TextView tv_yuan;
	@Bind(R.id.gwebView)
	WebView webView;
	@Bind(R.id.mylist)
	MyListView mylist;
	@Bind(R.id.tv_grade)
	TextView tv_grade;
	@Bind(R.id.tv_auditTime)
	TextView tv_auditTime;
	@Bind(R.id.ope_desc)
	TextView ope_desc;
	@Bind(R.id.btn_lingqu)
	TextView btn_lingqu;
	@Bind(R.id.content_ll)
	LinearLayout contentLl;

	/**
	 * Adapter for the tutorial list, built from guiDatas in initValue.
	 */
	private TaskDetailLiuAdapter adapter;
	private List<TaskDetail.GuideBeanX> guiDatas;
	private Context context;
	/**
	 * Both ids come from int intent extras, turned into strings. When an extra is missing the
	 * value becomes "0".
	 */
	private String taskId="";
	private String logId="";
	/**
	 * initView overwrites this with the intent's audit string. initValue parses it as an int, and
	 * other code compares it with "2" and "4", so it must hold a numeric string.
	 */
	private String audit="2";
	private TaskDetailBean entity;
	private LogInfoBean entityTwo;
	/**
	 * Seconds left in the review countdown. time2 shows it and lowers it by one on each tick.
	 */
	private long timee=0;
	/**
	 * Seconds left in the resubmission window, worked out in handlerInfo from the resubmit time.
	 * time3 counts it down.
	 */
	private long timeeThree=0;
	/**
	 * Submission type from the task info. Any value other than 3 adds text inputs, and any value
	 * other than 2 adds photo slots, so 1 gets both, 2 gets text only and 3 gets photos only.
	 */
	private int Comittype=1;
	private int inputsize=0;
	private int inPhont=0;
	/**
	 * Index i matches slot i in pic. Slots start as empty-path File objects, and are replaced by
	 * the downloaded earlier picture or by the newly compressed pick.
	 */
	private ArrayList<File> filepaths=new ArrayList<File>();
	private SelectPhotoAdapter adaterTwo;
	/**
	 * Example image URLs, one for each photo slot, taken from the task's exampleimg split on ";".
	 */
	private List<String> pic=new ArrayList<>();
	/**
	 * URLs of pictures already submitted, taken from the log's comitpic. Both photo adapters
	 * receive this list.
	 */
	List<String> picTwo=new ArrayList<>();
	private ShowPhotoAdapter adater;
	/**
	 * Gates the button click. handlerInfo sets it to true only while the resubmit time is still
	 * ahead, and time3 clears it when that window ends.
	 */
	private Boolean canFix=true;
	/**
	 * Drives taskTwo once a second after handlerInfo schedules it.
	 */
	Timer timerTwo=new Timer();
	Timer timerThree=new Timer();
	private PhotoView ivShowInf;
	/**
	 * Source URL of the image last tapped in the web view; showBigImgDialog and the QR decoder
	 * read it.
	 */
	private String image_url;
	ImagePicker imagePicker = ImagePicker.getInstance();
	private static final int IMAGE_PICKER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tesk_check_ago);
		ButterKnife.bind(this);
		// permitAll lifts the thread-policy checks for the main thread, including the
		// network-on-main-thread exception, for the life of the process.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Order matters: initView must set taskId before initData sends it, and setListener only
		// needs btn_lingqu, which is bound above.
		initView();
		initData();
		setListener();
	}

	@Override
	protected void initView() {
		context = this;
		defaultInit(this, "待审核的任务");
		// Prefixing "" turns the int extra into a String for the request parameters and the
		// follow-up intent.
		taskId=""+getIntent().getIntExtra("taskId",0);
		logId=""+getIntent().getIntExtra("logId",0);
		audit=getIntent().getStringExtra("audit");
	}
	/**
	 * Same object as entity.getData(). initValue also keeps it in taskDetail for the submit path.
	 */
	private TaskDetailBean.DataBean bean;
	@Override
	protected void initData() {
		LinkedHashMap<String,Object> params=new LinkedHashMap<>();
		params.put("taskId",taskId);
		new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params), handlerData,TaskDetailBean.class,5,1);
	}
	/**
	 * Receives the getTaskInfo reply. what 1 carries the JSON in the data extra; any other what
	 * carries an error text in msg.
	 */
	Handler handlerData = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.getData().getString("msg");
			switch (msg.what) {
				case 1:
					Gson gson = new Gson();
					entity = gson.fromJson(msg.getData().getString("data"), TaskDetailBean.class);
					// The log request is sent only after initValue has built the "key" rows and
					// the filepaths slots, because handlerInfo fills exactly those.
					if (entity.getCode() == 200) {
						bean = entity.getData();
						initValue(entity.getData());
						LinkedHashMap<String,Object> paramsTwo=new LinkedHashMap<>();
						paramsTwo.put("logId",""+logId);
						paramsTwo.put("userId", SafePreference.getStr(context,"UID"));
						new HttpUtil<LogInfoBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getLogInfo", paramsTwo), handlerInfo,LogInfoBean.class,5,1);
					} else {
						MyToastUtil.toastMsg(context, msgstr);
					}
					break;
				default:
					MyToastUtil.toastMsg(context, msgstr);
					break;
			}
		}
	};
	/**
	 * Receives the getLogInfo reply. It restores the earlier submission and decides whether the
	 * record can still be changed.
	 */
	Handler handlerInfo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.getData().getString("msg");
			switch (msg.what) {
				case 1:
					Gson gson = new Gson();
					entityTwo = gson.fromJson(msg.getData().getString("data"), LogInfoBean.class);
					if (entityTwo!=null){
						if (entityTwo.getCode() == 200) {
							// For audit "4" the rejection reason is shown at once and no countdown
							// starts.
							if (audit.equals("4")){
								tv_states.setText(entityTwo.getData().getRejectReason());
							}else{
								try {
									SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String time = sd.format(new Date());
									System.out.println("输出当前时间:"+time);
									// Formatting the current time to seconds and parsing it back
									// drops the milliseconds, so unixTimestamp is now rounded down
									// to a whole second.
									long unixTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
									// aa is the time elapsed since the finish time, plus 10
									// seconds. For example, a finish one hour ago gives 3,600,000
									// + 10,000 = 3,610,000 ms.
									long aa = unixTimestamp - (Long.parseLong(RenWuJiLuAdapter.dateToStamp(entityTwo.getData().getFinishtime())) - 10000);
									// bb is the review allowance: auditTime days converted to
									// milliseconds, so 1 gives 86,400,000.
									long bb = entityTwo.getData().getAuditTime()*24*60*60*1000;
									// Seconds left: with the values above, (86,400,000 -
									// 3,610,000) / 1000 = 82,790. A non-positive result makes
									// time2 show the rejection reason instead.
									timee = (bb - aa) / 1000;
									// time2 is called once here so the text appears at once,
									// rather than after the first timer delay of one second.
									time2();
									timerTwo.schedule(taskTwo, 1000, 1000);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							// Each submitted picture is downloaded on its own thread. The result
							// is drawn and saved on the UI thread, into the row with the same
							// index.
							if (entityTwo.getData().getComitpic()!=null){
								String[] re = entityTwo.getData().getComitpic().split(";");
								List<String> stringB = Arrays.asList(re);
								for (int i = 0; i <stringB.size(); i++) {
									picTwo.add(stringB.get(i));
									final int index = i;
									final String picUrl = stringB.get(i);
									new Thread(new Runnable() {
										@Override
										public void run() {
											final Bitmap bitmap = returnBitMap(picUrl);
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													try {
														// Finds the ImageView that the current adapter
														// tagged "photo"+index inside list row index. Any
														// exception here, such as a row that has not been
														// created yet, is caught and printed.
														ImageView view = (ImageView) mylist2.getChildAt(index).findViewWithTag("photo" + index);
														view.setImageBitmap(bitmap);
														// Saving the download into slot index lets upfile
														// resend an earlier picture that the user did not
														// replace.
														filepaths.set(index,saveFile(bitmap,"kuaile"+index));
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
										}
									}).start();
								}
							}
							// Earlier text answers are split on ";" and put back in order into the
							// rows tagged "key"+i. Answers with no matching row are skipped.
							if (entityTwo.getData().getDescribe()!=null){
								List<String> stringC = Arrays.asList(entityTwo.getData().getDescribe().split(";"));
								for (int i = 0; i < stringC.size(); i++) {
									EditText editText = (EditText) contentLl.findViewWithTag("key" + i);
									if (editText != null) {
										editText.setText(stringC.get(i));
									}
								}
							}
							// Each outcome here replaces the picker adapter from initValue with a
							// ShowPhotoAdapter over picTwo. Only a resubmit time still in the
							// future leaves the button usable.
							if (entityTwo.getData().getResubmitStatus()){
								if (entityTwo.getData().getResubmitTime()!=null){
									// A resubmit time of "0", like a null one or resubmitStatus
									// false, locks the record. The button turns gray, is disabled
									// and shows the status label.
									if (entityTwo.getData().getResubmitTime().equals("0")){
										canFix=false;
										adater=new ShowPhotoAdapter(context, picTwo, new Handler(){
											public void handleMessage(Message msg) {
												System.out.println("==msg===" + msg.what);
											};
										});
										mylist2.setAdapter(adater);
										adater.notifyDataSetChanged();

										btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
										btn_lingqu.setEnabled(false);
										btn_lingqu.setText(tv_state.getText().toString());
									}else{
										try {
											SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											String time = sd.format(new Date());
											System.out.println("输出当前时间:"+time);
											long unixTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
											// Milliseconds until the resubmit deadline; a positive
											// value means changes are still allowed.
											long aa =Long.parseLong(RenWuJiLuAdapter.dateToStamp(entityTwo.getData().getResubmitTime())) - unixTimestamp ;
											timeeThree = aa / 1000;
											if (aa>0){
												canFix=true;
												adater=new ShowPhotoAdapter(context, picTwo, new Handler(){
													public void handleMessage(Message msg) {
														System.out.println("==msg===" + msg.what);
													};
												});
												mylist2.setAdapter(adater);
												adater.notifyDataSetChanged();
												btn_lingqu.setText("任务修改");
											}else{
												canFix=false;
												adater=new ShowPhotoAdapter(context, picTwo, new Handler(){
													public void handleMessage(Message msg) {
														System.out.println("==msg===" + msg.what);
													};
												});
												mylist2.setAdapter(adater);
												adater.notifyDataSetChanged();
												btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
												btn_lingqu.setEnabled(false);
												btn_lingqu.setText(tv_state.getText().toString());
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}

									}
								}else{
									canFix=false;
									adater=new ShowPhotoAdapter(context, picTwo, new Handler(){
										public void handleMessage(Message msg) {
											System.out.println("==msg===" + msg.what);
										};
									});
									mylist2.setAdapter(adater);
									adater.notifyDataSetChanged();

									btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
									btn_lingqu.setEnabled(false);
									btn_lingqu.setText(tv_state.getText().toString());
								}
							}else{
								canFix=false;
								adater=new ShowPhotoAdapter(context, picTwo, new Handler(){
									public void handleMessage(Message msg) {
										System.out.println("==msg===" + msg.what);
									};
								});
								mylist2.setAdapter(adater);
								adater.notifyDataSetChanged();
								btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
								btn_lingqu.setEnabled(false);
								btn_lingqu.setText(tv_state.getText().toString());
							}
						} else {
							MyToastUtil.toastMsg(context, msgstr);
						}
					}
					break;
				default:
					MyToastUtil.toastMsg(context, msgstr);
					break;
			}
		}
	};
	/**
	 * Downloads and decodes one image URL over HttpURLConnection on the caller's thread. It
	 * returns null when an IOException occurs, so callers run it off the UI thread.
	 */
	public static Bitmap returnBitMap(String url) {
		Bitmap bitmap = null;
		try {
			URL myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			// The content length is read only to size the read buffer below.
			int length = conn.getContentLength();// 获取文件大小
			conn.connect();
			// 得到输入流
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is, length);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 halves both width and height, so a 1000x800 image decodes as 500x400,
			// a quarter of the pixels.
			options.inSampleSize = 2;
			// 解码生成图片
			Rect rect = new Rect(0, 0, 0, 0);
			bitmap = BitmapFactory.decodeStream(bis, rect, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Shows timee as days, hours, minutes and seconds, then counts down by one second. Once it
	 * reaches zero, it shows the rejection reason instead.
	 */
	private void time2() {
		if (timee > 0) {
			// Example: timee 90,061 gives 1 day, 90,061/3600 = 25 % 24 = 1 hour, 1501 % 60 = 1
			// minute and 1 second.
			long tian = timee / 60 / 60 / 24;
			long hh=0;
			if (tian== 0){
				// With zero days the hour count is already below 24, so the % 60 form gives the
				// same value as % 24.
				hh = timee / 60 / 60 % 60;
			}else{
				hh = timee / 60 / 60 % 24;
			}

			long mm = timee / 60 % 60;
			long ss = timee % 60;
			tv_states.setText(tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒内完成审核");
			timee--;

		} else {
			tv_states.setText(entityTwo.getData().getRejectReason());
		}
	}
	/**
	 * Runs on the Timer thread, so it only posts what 1 to mHandler; the text change then happens
	 * in time2 on the main thread.
	 */
	TimerTask taskTwo = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	};

	/**
	 * Same breakdown as time2, applied to timeeThree and written on the button. At zero it locks
	 * the button, shows the state title and clears canFix.
	 */
	private void time3() {
		if (timeeThree > 0) {
			long tian = timeeThree / 60 / 60 / 24;
			long hh=0;
			if (tian== 0){
				hh = timeeThree / 60 / 60 % 60;
			}else{
				hh = timeeThree / 60 / 60 % 24;
			}
			long mm = timeeThree / 60 % 60;
			long ss = timeeThree % 60;
			// The audit "2" text adds a note that the record is still being reviewed; any other
			// audit value gets the shorter text.
			if (audit.equals("2")){
				btn_lingqu.setText("审核中，可修改一次 \n剩余时间倒计时："+tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒");
			}else{
				btn_lingqu.setText("可修改一次 \n剩余时间倒计时："+tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒");
			}
			timeeThree--;


		} else {
			btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
			btn_lingqu.setEnabled(false);
			btn_lingqu.setText(entityTwo.getData().getStateDescribeTitle());
			canFix=false;
		}
	}

	/**
	 * Posts what 3 so that time3 runs on the main thread.
	 */
	TimerTask taskThree = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);
		}
	};


	/**
	 * Main-thread switch for work started elsewhere: 1 and 3 are countdown ticks from the Timer
	 * tasks, and 2019 comes from the JavaScript image click.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					time2();
					break;
				case 3:
					time3();
					break;
				case 2019:
					showBigImgDialog();
					break;
				default:
					break;
			}

		}
	};

	@Override
	protected void setListener() {
		// Clicks do nothing unless canFix is set. Both branches pass the same extras to
		// TeskCheckActivity and then finish, so this screen leaves the back stack.
		btn_lingqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (canFix){
					if (audit.equals("2")){
						Intent intent = new Intent(context, TeskCheckActivity.class);
						intent.putExtra("taskId",taskId);
						intent.putExtra("logId",logId);
						intent.putExtra("audit",audit);
						intent.putExtra("ing", 0);
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent(context, TeskCheckActivity.class);
						intent.putExtra("audit",audit);
						intent.putExtra("taskId",taskId);
						intent.putExtra("logId",logId);
						intent.putExtra("ing", 0);
						startActivity(intent);
						finish();
					}
				}
			}
		});

	}

	/**
	 * Fills the whole screen from the task info and builds the dynamic input rows and photo slots
	 * that handlerInfo and upfile depend on.
	 */
	public void initValue(TaskDetailBean.DataBean taskDetail) {
		// Codes 1 to 8 select a fixed status label. Any other number leaves tv_state unchanged,
		// and a non-numeric audit throws NumberFormatException.
		switch (Integer.parseInt(audit)) {
			case 1:
				tv_state.setText("进行中");
				break;
			case 2:
				tv_state.setText("待审核");
				break;
			case 3:
				tv_state.setText("已发奖");
				break;
			case 4:
				tv_state.setText("已驳回");
				break;
			case 5:
				tv_state.setText("已过期");
				break;
			case 6:
				tv_state.setText("已结束");
				break;
			case 7:
				tv_state.setText("已放弃");
				break;
			case 8:
				tv_state.setText("留存任务");
				break;
		}


		// When the first tutorial has tutorType "1", its HTML is shown in the web view and the
		// tutorial list is hidden.
		if (taskDetail.getTutorialInfos() != null && taskDetail.getTutorialInfos().size() != 0) {
			if (taskDetail.getTutorialInfos().get(0).getTutorType() != null) {
				if (taskDetail.getTutorialInfos().get(0).getTutorType().equals("1")) {
					String data = taskDetail.getTutorialInfos().get(0).getTutorial();
					webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
					webView.setVisibility(View.VISIBLE);
					mylist.setVisibility(View.GONE);
				}
			}
		}



		tv_grade.setText(taskDetail.getTaskBasicInfo().getGrade());
		tv_auditTime.setText(taskDetail.getTaskBasicInfo().getAuditTime()
				+ "个工作日");

		// Builds one guide entry per tutorial, each holding the tutorial text and its picture URLs
		// split on ";".
		guiDatas = new ArrayList<TaskDetail.GuideBeanX>();
		for (int i = 0; taskDetail.getTutorialInfos() != null && i < taskDetail.getTutorialInfos().size(); i++) {
			TaskDetail.GuideBeanX guideBean = new TaskDetail.GuideBeanX();
			guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
			List<String> pic=new ArrayList<>();
			if (taskDetail.getTutorialInfos().get(i).getPicurl()!=null){
				String[] re = taskDetail.getTutorialInfos().get(i).getPicurl().split(";");
				for (String string : re) {
					pic.add(string);
				}
			}
			guideBean.setPic(pic);
			guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());

			guiDatas.add(guideBean);
		}
		adapter = new TaskDetailLiuAdapter(context, guiDatas,
				taskDetail.getTaskBasicInfo().getIssee() + "");
		mylist.setAdapter(adapter);
		// Glide is skipped while the activity is finishing, so no image load starts for a closing
		// screen.
		if (!this.isFinishing()) {
			Glide.with(context).load(taskDetail.getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(ivAppIcon);
		}
			this.taskDetail = taskDetail;
			tvName.setText(taskDetail.getTaskBasicInfo().getName());
			// A remark that is the literal text "null" is treated as missing and shown as empty.
			if (taskDetail.getTaskBasicInfo().getRemark()!=null&&!taskDetail.getTaskBasicInfo().getRemark().equals("null")){
				ope_desc.setText(taskDetail.getTaskBasicInfo().getRemark());
			}else{
				ope_desc.setText("");
			}

			tv_desc.setText(taskDetail.getTaskBasicInfo().getDescribe());
			// A non-empty reward text replaces the numeric amount, and the unit label is hidden
			// because the text carries its own wording.
			if (taskDetail.getTaskBasicInfo().getRewordtext() != null && !taskDetail.getTaskBasicInfo().getRewordtext().equals("")) {
				tvMoney.setText(taskDetail.getTaskBasicInfo().getRewordtext());
				tv_yuan.setVisibility(View.GONE);
			} else {
				tvMoney.setText(taskDetail.getTaskBasicInfo().getExpendpice());
				tv_yuan.setVisibility(View.VISIBLE);
			}
			tvFenshu.setText("剩余" + taskDetail.getTaskBasicInfo().getSurwork() + "份");

			Comittype = taskDetail.getTaskBasicInfo().getComittype();
			if (Comittype != 3) {
				List<String> title = new ArrayList<String>();
				List<String> place = new ArrayList<String>();
				List<TaskDetail.InputBeanX> inpusts = new ArrayList<TaskDetail.InputBeanX>();

				if (taskDetail.getTaskBasicInfo().getComitname() != null) {
					String[] re = taskDetail.getTaskBasicInfo().getComitname().split(";");
					for (String string : re) {
						title.add(string);
					}
				}
				if (taskDetail.getTaskBasicInfo().getComittext() != null) {
					String[] re = taskDetail.getTaskBasicInfo().getComittext().split(";");
					for (String string : re) {
						place.add(string);
					}
				}
				// Titles and placeholders are paired by index, so comittext needs at least as many
				// ";" entries as comitname; otherwise place.get throws.
				for (int i = 0; i < title.size(); i++) {
					TaskDetail.InputBeanX beanX = new TaskDetail.InputBeanX();
					beanX.setPlaceholder(place.get(i));
					beanX.setTitle(title.get(i));
					inpusts.add(beanX);
				}
				inputsize = inpusts.size();
				for (int i = 0; i < inpusts.size(); i++) {
					TaskDetail.InputBeanX bean = inpusts.get(i);
					LinearLayout linearLayout = new LinearLayout(context);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					WindowManager wm = this.getWindowManager();
					int width = wm.getDefaultDisplay().getWidth();
					TextView showtext = new TextView(this);
					showtext.setText(bean.getTitle());
					// The label takes a quarter of the screen width and the field two thirds; for
					// a 1080 px screen that is 270 and 720 px.
					showtext.setWidth(width / 4);
					showtext.setTextColor(getResources().getColor(R.color.bk_text));
					showtext.setTextSize(16);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
					params.leftMargin = 20;
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 75);
					params2.leftMargin = 20;
					EditText editText = new EditText(context);
					editText.setHint(bean.getPlaceholder());
					editText.setTextSize(16);
					// The "key"+i tag is how handlerInfo later finds this field to fill in an
					// earlier answer.
					editText.setTag("key" + i);
					editText.setWidth(width / 3 * 2);
					editText.setBackgroundResource(R.drawable.app_new_conners);
					editText.setTextColor(getResources().getColor(R.color.bk_text));
					linearLayout.addView(showtext, params);
					linearLayout.addView(editText, params2);
					contentLl.addView(linearLayout, params);
				}
			} else {
				inputsize = 0;

				contentLl.setVisibility(View.GONE);
			}

			// Each example image adds its URL to pic and an empty-path File to filepaths, so slot
			// i has a placeholder that upfile skips until a file replaces it.
			if (Comittype != 2) {
				if (taskDetail.getTaskBasicInfo().getExampleimg() != null) {
					final String[] re = taskDetail.getTaskBasicInfo().getExampleimg().split(";");
					for (String string : re) {
						pic.add(string);
						File file=new File("");
						filepaths.add(file);
					}
				}
				inPhont = pic.size();
				adaterTwo = new SelectPhotoAdapter(context, pic, picTwo, new Handler() {
					public void handleMessage(Message msg) {
						System.out.println("==msg===" + msg.what);
						// The adapter sends the tapped slot's index as msg.what. It is stored in
						// position so that onActivityResult knows which slot the picked photo
						// fills.
						position = msg.what;
						EasyPhotos.createAlbum(TeskCheckAgoActivity.this,false, GlideEngine.getInstance()).setPuzzleMenu(false).start(REQUEST_EXTERNAL_STRONGE);
					}

					;
				});
				mylist2.setAdapter(adaterTwo);
			} else {
				inPhont = 0;

				mylist2.setVisibility(View.GONE);
			}

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.requestFocus();
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);

			// JavaScript calls to this object arrive off the main thread, so showBigImg only
			// stores the URL and posts 2019 for the dialog.
			webView.addJavascriptInterface(new JsCallJavaObj() {
				@JavascriptInterface
				@Override
				public void showBigImg(final String url) {
					image_url = url;
					Message message = new Message();
					message.what = 2019;
					mHandler.sendMessage(message);
				}

			}, "jsCallJavaObj");
			// After every page load, the image click script is injected again so that new img
			// elements also report taps.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					setWebImageClick(view);
				}
			});
	}



	private TaskDetailBean.DataBean taskDetail;


	private interface JsCallJavaObj {
		void showBigImg(String url);
	}

	/**
	 * Sets each img element's onclick to pass its src to jsCallJavaObj.showBigImg, which needs the
	 * interface registered under that exact name.
	 */
	private void setWebImageClick(WebView view) {
		String jsCode = "javascript:" +
				"(function(){" +
				"var imgs=document.getElementsByTagName(\"img\");" +
				"for(var i=0;i<imgs.length;i++){" +
				"imgs[i].onclick=function(){" +
				"window.jsCallJavaObj.showBigImg(this.src);" +
				"}" +
				"}" +
				"})()";
		webView.loadUrl(jsCode);
	}

	/**
	 * Opens a full-screen zoomable view of image_url. Tapping it or the exit icon closes it, and a
	 * long press opens a bottom sheet with options to read a QR code, save the picture or cancel.
	 */
	private void showBigImgDialog() {
		final Dialog dialog = new Dialog(context, R.style.BottomDialog);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sharetofriend_and, null);
		dialog.setContentView(contentView);
		ivShowInf = (PhotoView) contentView.findViewById(R.id.iv_show_info);
		ImageView im_exit = (ImageView) contentView.findViewById(R.id.im_exit);
		// Zoom is limited to between half and double size.
		ivShowInf.setMinimumScale(Float.parseFloat("0.5"));
		ivShowInf.setMaximumScale(Float.parseFloat("2"));
		ivShowInf.setZoomable(true);
		Glide.with(context).load(image_url).placeholder(R.drawable.white).into(ivShowInf);
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
		contentView.setLayoutParams(layoutParams);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		im_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ivShowInf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ivShowInf.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
				View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_erweima, null);
				bottomDialog.setContentView(contentView);
				TextView tv_erweima = (TextView) contentView.findViewById(R.id.tv_erweima);
				TextView tv_savephoto = (TextView) contentView.findViewById(R.id.tv_savephoto);
				TextView tv_finsh = (TextView) contentView.findViewById(R.id.tv_finsh);
				tv_erweima.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Any text decoded from the QR code is opened as a VIEW intent in a
							// browsable activity; an empty result shows a toast instead.
							String s = QRUtils.getInstance().decodeQRcode(image_url);

							dialog.dismiss();
							bottomDialog.dismiss();
							if (s != null && !s.equals("")) {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								Uri content_url = Uri.parse(s);
								intent.setData(content_url);
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "未能识别图中二维码", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				tv_savephoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Saves what the PhotoView currently draws, including any zoom, rather
						// than the original file.
						saveImageToGallery(context, createViewBitmap(ivShowInf), dialog, bottomDialog);
					}
				});
				tv_finsh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bottomDialog.dismiss();
						dialog.dismiss();
					}
				});
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
				contentView.setLayoutParams(layoutParams);
				bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
				bottomDialog.setCanceledOnTouchOutside(true);
				bottomDialog.show();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

	}

	/**
	 * 生成Bitmap
	 */
	public Bitmap createViewBitmap(View v) {
		// Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
				v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds, adds it
	 * to MediaStore and asks the media scanner to index it. Both dialogs close only after the file
	 * has been written.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp, Dialog dialog, Dialog dialogt) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			// When writing fails, the method returns early, so both dialogs stay open.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// 其次把文件插入到系统图库
		try {
			// A failure to insert into MediaStore is only printed; the success toast still
			// appears.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(file)));
		Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		dialogt.dismiss();
	}

	/**
	 * Request code passed to the EasyPhotos album and matched in onActivityResult.
	 */
	private static int REQUEST_EXTERNAL_STRONGE = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// MPermissionUtils gets the result first, then the base class.
		MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Asks for confirmation before submitting. The checkbox stores its state under "isChecked",
	 * and confirming starts the upload that matches Comittype.
	 */
	private void showAreyousureDialog(final String des) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_areyousure, null);
		final Dialog wordDialog = new Dialog(context, R.style.dialog);
		wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView tv_dissmiss = (TextView) view.findViewById(R.id.tv_dissmiss);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		CheckBox cb_tip = (CheckBox) view.findViewById(R.id.cb_tip);
		cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SafePreference.save(context, "isChecked", true);
				} else {
					SafePreference.save(context, "isChecked", false);
				}
			}
		});
		tv_dissmiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wordDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Myproessgress.show(TeskCheckAgoActivity.this);
				// For types other than 2 the pictures are uploaded first and their URL goes to
				// postFile; type 2 posts text only, with an empty picture string.
				if (Comittype != 2)
					upfile(des, taskDetail.getTaskBasicInfo().getId() + "");
				else
					postFile("", des, taskDetail.getTaskBasicInfo().getId() + "");
			}
		});
		try {
			wordDialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay();
			WindowManager.LayoutParams params = wordDialog.getWindow()
					.getAttributes();
			params.gravity = Gravity.CENTER;
			// The dialog is made 90% of the screen width, and any exception thrown while it is
			// being sized is ignored.
			params.width = (int) (d.getWidth() * 0.9);
			wordDialog.getWindow().setAttributes(params);
			wordDialog.setCancelable(false);
			wordDialog.getWindow().setContentView(view);
			wordDialog.setCanceledOnTouchOutside(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends every filled slot in one multipart request. When the reply has code 200, it passes the
	 * returned picture data on to postFile.
	 */
	public void upfile(final String des, final String taskId) {
		HashMap<String, RequestBody> map = new HashMap<>();//要上传文件集合；
		for (int i = 0; i < filepaths.size(); i++) {
			// Empty-path placeholders are skipped, so only slots that got a download or a new pick
			// are sent.
			if (!filepaths.get(i).toString().equals("")) {
				File file = filepaths.get(i);
				// The part name embeds the filename: slot 0 with a.jpg becomes files";
				// filename="0a.jpg. The index prefix keeps the map keys distinct.
				map.put("files\"; filename=\"" + i + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
			}
		}
		// When no slot is filled, nothing is sent, a toast asks for pictures and the progress
		// dialog is closed.
		if (map.size() == 0) {
			Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
			Myproessgress.dismiss();
		} else {
			ApiService mApi =  Client.getServiceClient();
			// The upload runs on the io scheduler and its callbacks arrive on the main thread.
			mApi.updateImages(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted() {
							System.out.println("===onCompleted==");
						}

						@Override
						public void onError(Throwable e) {
							System.out.println("===onError==" + e);
							Myproessgress.dismiss();
							Toast.makeText(context, "连接超时!", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onNext(String codeJson) {
							System.out.println("===onError==" + codeJson);
							// The reply is sorted by substring checks before Gson parses it.
							if (codeJson.contains("code\":200")) {
								Gson gson = new Gson();
								UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
								if (datas != null) {
									String url = datas.getData();
									postFile(url, des, taskId);
								}
							} else if (codeJson.contains("result_code\":1")) {
								Myproessgress.dismiss();
								Gson gson = new Gson();
								UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
								Toast.makeText(context, datas.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					});
		}
	}


	/**
	 * Receives the updateHighTask reply and always closes the progress dialog first. A success, or
	 * any non-1 what, finishes the activity.
	 */
	Handler handler_post = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.getData().getString("msg");
			Myproessgress.dismiss();
			switch (msg.what) {
				case 1:
					Gson gson = new Gson();
					AllBean entit = gson.fromJson(msg.getData().getString("data"), AllBean.class);
					if (entit != null) {
						if (entit.getCode() == 200) {
							// A 200 code alone is not success: data must also be true, otherwise
							// the server message is shown.
							if (entit.isData()) {
								MyToastUtil.toastMsg(context, "提交成功!");
								finish();
							} else {
								MyToastUtil.toastMsg(context, entit.getMessage());
							}
						} else {
							Toast.makeText(context, entit.getMessage(), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "提交失败!", Toast.LENGTH_LONG).show();
					}
					break;
				default:
					MyToastUtil.toastMsg(context, msgstr);
					finish();
					break;
			}
		}
	};

	/**
	 * Posts the user id, logId, text answers and picture URL string to updateHighTask;
	 * handler_post handles the reply.
	 */
	public void postFile(String image_url, String des, String taskId) {
		LinkedHashMap<String,Object> params=new LinkedHashMap<>();
		params.put("userId", SafePreference.getStr(context,"UID"));
		params.put("logId",""+logId);
		params.put("text",des);
		params.put("pictures",image_url);
		new HttpUtil<AllBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/updateHighTask", params), handler_post,AllBean.class,5,1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//返回照片路径集合，可用于Glide加载等操作
		if(requestCode == REQUEST_EXTERNAL_STRONGE){
			if (data != null){
				ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
				data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
				// Luban leaves files under 100 KB uncompressed, writes its output under getPath,
				// and does not compress empty paths or GIFs.
				Luban.with(this)
						.load(resultPaths.get(0))                                   //传人要压缩的图片
						.ignoreBy(100)                                  //忽略不压缩图片的大小
						.setTargetDir(getPath())                        //设置压缩后文件存储位置
						.filter(new CompressionPredicate() {
							@Override
							public boolean apply(String path) {
								return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
							}
						})
						.setCompressListener(new OnCompressListener() { //设置回调
							@Override
							public void onStart() {
							}
							@Override
							public void onSuccess(File file) {
								// position is read when compression ends, so it must still be the
								// slot that was tapped when the album opened.
								filepaths.set(position,file);

							}

							@Override
							public void onError(Throwable e) {
							}
						}).launch();
				// The preview uses the same "photo"+position tag lookup as the download path; a
				// failed decode is caught and printed.
				ImageView view=(ImageView) mylist2.getChildAt(position).findViewWithTag("photo"+position);
				try {
					view.setImageBitmap(Bimp.getLoacalBitmap(resultPaths.get(0)));
				} catch (Exception e) {
					e.printStackTrace();
				}


			}

		}


	}

	/**
	 * Returns the Luban output folder with a trailing slash. mkdirs creates any missing parents,
	 * and its result is ignored.
	 */
	private String getPath() {
		String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
		File file = new File(path);
		if (file.mkdirs()) {
		}
		return path;
	}
	/**
	 * Index of the photo slot being replaced, set by the picker adapter's handler.
	 */
	private int position=0;
	/**
	 * Writes the bitmap as a quality-80 JPEG under kuaile in external storage and returns the
	 * file. mkdir creates only that last folder.
	 */
	public static File saveFile(Bitmap bm, String filename) throws IOException {
		String path=TeskCheckAgoActivity.getSDPath()+"/kuaile/";
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File myCaptureFile = new File(path+ filename+".jpg");
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);//采用压缩转档方法
		bos.flush();
		bos.close();
		return myCaptureFile;
	}
	/**
	 * Returns the external storage root when it is mounted. Otherwise sdDir stays null and
	 * toString throws NullPointerException to the caller.
	 */
	public static String getSDPath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		if   (sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();   //获取跟目录
		}
		return   sdDir.toString();
	}

}
