package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.NewCodeJson;
import com.belvabex.lezhuan.bean.YouxinbeanTaojin;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import java.util.LinkedHashMap;

/**
 * Screen that posts task logs, fetches game details and shows a confirm dialog whose checkbox
 * choice decides between a server call and opening GameActivity.
 */
public class QiandaoInfoActivity extends BaseActivity {

    private Context context;

    private int task_iding=0;
    private PhoneUtil util;
    private int gameId = 0;
    private String gametoken;

    /**
     * Starts false so unboxing in the click handler never sees null; being a field, a checked
     * state carries over to the next dialog.
     */
    private Boolean selest = false;

    public void postLogShiwan() {
        util = PhoneUtil.getInstance(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        // taskId is sent as a string and is "0" until task_iding is set.
        map.put("taskId", task_iding+"");
        map.put("phoneType", PhoneUtil.getBrand());
        // Installation state of QuickTaskDetailActivity.APP_PACKAGE_NAME is sent as the string "1"
        // or "0".
        if(QuickTaskDetailActivity.isAppInstalled(context,QuickTaskDetailActivity.APP_PACKAGE_NAME)){
            map.put("appInstalled","1");
        }else{
            map.put("appInstalled","0");
        }
        // If reading the IMEI throws, uuId is sent empty so the log request still goes out.
        try {
            map.put("uuId", util.getIMEI());
        } catch (Exception e) {
            map.put("uuId", "");
            e.printStackTrace();
        }
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString7("", "app/earnLog/createTaskLog", map),
                handler_shiwan, NewCodeJson.class, 5, 1);
    }

    public void postLogGaoe() {
        util = PhoneUtil.getInstance(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("taskId", task_iding+"");
        map.put("operating", "1");
        try {
            map.put("uuId", util.getIMEI());
        } catch (Exception e) {
            map.put("uuId", "");
            e.printStackTrace();
        }
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString7("", "app/earnLog/getHighValTask", map),
                handler_gaoe, AllBean.class, 5, 1);
    }

    private void getyouxidetail() {
        Myproessgress.show(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("gameId", gameId + "");
        // gametoken is put as it stands, so an unset token goes in as null.
        map.put("token", gametoken);
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString5("", "app/cottle/getTaoJinGameInfo", map),
                handleryouxidetail,
                YouxinbeanTaojin.class, 5, 1);
    }

    private void showAreyousureDialog(String des) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_areyousurethree, null);// 得到加载view
        final Dialog wordDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_titletwo = (TextView) v.findViewById(R.id.tv_titletwo);

        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        CheckBox cb_tip = (CheckBox) v.findViewById(R.id.cb_tip);
        tv_titletwo.setText(des);

        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selest = isChecked;
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
                // Checked: only getNosend() runs and no game opens. Unchecked: GameActivity
                // starts.
                if (selest) {
                    getNosend();
                } else {
                    Intent i = new Intent(QiandaoInfoActivity.this.context, GameActivity.class);
                    QiandaoInfoActivity.this.startActivity(i);
                }
            }
        });

        try {
            wordDialog.show();

            // The cast requires context to be an Activity; if it is not, the exception lands in
            // the empty catch after show() has already run.
            WindowManager mWm = ((Activity) context).getWindowManager();
            Display display = mWm.getDefaultDisplay();
            WindowManager.LayoutParams mWmParams = wordDialog.getWindow().getAttributes();
            mWmParams.gravity = Gravity.CENTER;
            // The dialog is 90% of the display width, for example 1080 px gives 972 px; the cast
            // truncates any fraction.
            mWmParams.width = (int) (display.getWidth() * 0.9); // 宽度0.9
            wordDialog.getWindow().setAttributes(mWmParams);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(v);
            wordDialog.setCanceledOnTouchOutside(true); // 外触摸点关闭dialog

        } catch (Exception e) {

        }
    }


    public void getNosend() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

        map.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString6("", "app/updateGoldBeanTip", map),
                handlerNo,
                CodeJson.class, 4, 1);
    }


}
