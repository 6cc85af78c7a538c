/*
 * Persists app settings and login state as key-value pairs in one private SharedPreferences file
 * named configlezhuan, which every method opens afresh on the given Context. The generic save and
 * the getStr, getBoolean and getInteger readers do the storage work; the named accessors below
 * only fix a key and a type and delegate to them. A key must be read with the same type it was
 * written with, because SharedPreferences throws ClassCastException on a type mismatch, so each
 * getter and saver pair shares one key and one type. Missing keys fall back to defaults: empty
 * string, false, 0, or a given value.
 */
package com.belvabex.lezhuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SafePreference {

    /**
     * Chooses the typed put by the runtime class of value: a String, Boolean or Integer is written
     * under key, primitives from callers arrive autoboxed, and any other type, such as Long or
     * Float, writes nothing. Each branch opens a fresh editor and calls commit, which writes to
     * disk synchronously on the calling thread and whose boolean result is ignored.
     */
    public static void save(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        if (value != null) {
            if (value instanceof String) {
                sp.edit().putString(key, (String) value).commit();
            } else if (value instanceof Boolean) {
                sp.edit().putBoolean(key, (Boolean) value).commit();
            } else if (value instanceof Integer) {
                sp.edit().putInt(key, (Integer) value).commit();
            }
        } else {
            // A null value is stored as an empty string rather than removing the key, so getStr
            // then returns the same empty string as for a missing key, while reading this key with
            // getInt or getBoolean would throw ClassCastException.
            sp.edit().putString(key, "").commit();
        }
    }

    /**
     * Removes every key in the file at once, including login flags, passwords, token and the
     * first-run flag, so getBooleanFirst reads true again afterwards.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static String getStr(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        // Missing keys yield the empty string rather than null, which is also what save stores for
        // a null value.
        return sp.getString(key, "");
    }

    /**
     * Reads an int, not a string, with default 0; it returns the same value as getInteger(context,
     * key).
     */
    public static int getStr1(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        // Unset keys read false; the primitive result is boxed, so the boolean accessors below can
        // unbox it without meeting a null.
        return sp.getBoolean(key, false);
    }

    /**
     * 第一次进入时为true
     */
    public static Boolean getBooleanFirst(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        // Unlike getBoolean, the default is true, so the result stays true until something saves
        // this key, and clear resets it to true.
        return sp.getBoolean(key, true);// 第一次进入时为true
    }

    public static Integer getInteger(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        // Returns defValue only when the key is absent; a stored 0 is returned as 0.
        return sp.getInt(key, defValue);
    }

    public static Integer getInteger(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "configlezhuan", Activity.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * 保存个人的手机号码
     */
    public static void saveUserName(Context context, String username) {
        // Stored under loginedusername; passing null stores an empty string, which getUserName
        // then returns.
        SafePreference.save(context, "loginedusername", username);
    }

    /**
     * 获得保存得用户手机号码
     */
    public static String getUserName(Context context) {
        return SafePreference.getStr(context, "loginedusername");
    }

    /**
     * 保存企业的手机号码
     */
    public static void saveComName(Context context, String username) {
        // Company values use their own keys, here comloginedusername, so personal and company
        // logins are kept side by side.
        SafePreference.save(context, "comloginedusername", username);
    }

    /**
     * 获得保存得企业手机号码
     */
    public static String getComName(Context context) {
        return SafePreference.getStr(context, "comloginedusername");
    }

    public static String getProvince(Context context) {
        return SafePreference.getStr(context, "province");
    }

    public static void saveProvince(Context context, String province) {
        SafePreference.save(context, "province", province);
    }

    public static String getCity(Context context) {
        return SafePreference.getStr(context, "city");
    }

    public static void saveCity(Context context, String city) {
        SafePreference.save(context, "city", city);
    }

    /**
     * 保存登录的个人密码
     */
    public static void savePassword(Context context, String pwd) {
        // The password key written here is the one isEqualsOldPassword compares against; the value
        // is stored as given.
        SafePreference.save(context, "password", pwd);
    }

    /**
     * 获得保存的个人密码
     */
    public static String getPassword(Context context) {
        return SafePreference.getStr(context, "password");
    }

    /**
     * 是否记住密码
     */
    public static void setRememberPWD(Context context, boolean flag) {
        // The boolean is autoboxed to Boolean, so save takes its putBoolean branch.
        SafePreference.save(context, "isRememberPassword", flag);
    }

    public static boolean getRememberPWD(Context context) {
        // False until setRememberPWD has stored a value.
        return SafePreference.getBoolean(context, "isRememberPassword");
    }

    /**
     * 保存登录的企业密码
     */
    public static void saveComPassword(Context context, String pwd) {
        SafePreference.save(context, "compassword", pwd);
    }

    /**
     * 获得保存的企业密码
     */
    public static String getComPassword(Context context) {
        return SafePreference.getStr(context, "compassword");
    }

    /**
     * 是否记住密码
     */
    public static void setRememberComPWD(Context context, boolean flag) {
        SafePreference.save(context, "isRememberComPassword", flag);
    }

    public static boolean getRememberComPWD(Context context) {
        return SafePreference.getBoolean(context, "isRememberComPassword");
    }

    /**
     * 获取版本信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for the basic record only; on NameNotFoundException the exception is
            // swallowed and null is returned, so callers must check for null before reading fields
            // such as versionName.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }

    // 传入本地的密码进行比较
    public static boolean isEqualsOldPassword(Context context,
                                              String newPassword) {
        // Reads the key savePassword writes. An empty or missing stored password makes the result
        // false even when newPassword is also empty; otherwise the result is an exact,
        // case-sensitive equals, e.g. stored abc123 with abc123 gives true and with ABC123 gives
        // false, and a null newPassword gives false.
        String password = getStr(context, "password");
        if (TextUtils.isEmpty(password)) {
            // 说明没有设置密码
            return false;
        } else {
            // 将保存的密码与新密码进行比较
            if (password.equals(newPassword)) {
                return true;
            }
        }
        return false;
    }

    public static boolean psdIsRequire(String str) {
        // Checks the length in UTF-16 chars, inclusive on both ends: 5 chars fails, 6 and 30 pass,
        // 31 fails. A null str throws NullPointerException.
        return str.length() >= 6 && str.length() <= 30;
    }

    public static boolean isLogin(Context context) {
        // Personal and company login flags are separate keys, islogin and isComlogin, set
        // independently; each reads false until set.
        return SafePreference.getBoolean(context, "islogin");
    }

    public static void setIsLogin(Context context, boolean islogin) {
        // Autoboxing routes this through save's Boolean branch, so isLogin can read it with
        // getBoolean.
        SafePreference.save(context, "islogin", islogin);
    }

    public static boolean isComLogin(Context context) {
        return SafePreference.getBoolean(context, "isComlogin");
    }

    public static void setIsComLogin(Context context, boolean islogin) {
        SafePreference.save(context, "isComlogin", islogin);
    }

    public static boolean isUserReg(Context context) {
        return SafePreference.getBoolean(context, "userisreg");
    }

    public static void setIsUserReg(Context context, boolean islogin) {
        // Registration flags for user and company use separate keys, userisreg and comisreg.
        SafePreference.save(context, "userisreg", islogin);
    }

    public static boolean isComReg(Context context) {
        return SafePreference.getBoolean(context, "comisreg");
    }

    public static void setIsComReg(Context context, boolean islogin) {
        SafePreference.save(context, "comisreg", islogin);
    }

    public static boolean isResume(Context context) {
        return SafePreference.getBoolean(context, "isresume");
    }

    public static void setIsResume(Context context, boolean hasresume) {
        SafePreference.save(context, "isresume", hasresume);
    }

    public static boolean isFirst(Context context) {
        // Unlike getBooleanFirst, this reads false until setIsFirst stores a value.
        return SafePreference.getBoolean(context, "isfirst");
    }

    public static void setIsFirst(Context context, boolean isfirst) {
        SafePreference.save(context, "isfirst", isfirst);
    }

    public static int isPersonOrCompany(Context context) {
        // Stored as an int; an unset value reads 0.
        return SafePreference.getInteger(context, "personorcompany");
    }

    public static void savePersonOrCompany(Context context, int personorcomy) {
        // The int is boxed to Integer and written with putInt, matching the getInteger read.
        SafePreference.save(context, "personorcompany", personorcomy);
    }

    /**
     * @param context
     * @param nature
     * @param state
     * 1：性质 , 2：类型 , 3：职位 , 4：学生 , 其他：学历
     */
    public static void saveState(Context context, String nature, String state) {
        // The state code selects the key: 1 nature, 2 catege_cn, 3 order, 4 school, and anything
        // else, including null, xueli. equals is called on the literal, so a null state does not
        // throw; for example state "7" writes to xueli.
        if ("1".equals(state)) {
            SafePreference.save(context, "nature", nature);
        } else if ("2".equals(state)) {
            SafePreference.save(context, "catege_cn", nature);
        } else if ("3".equals(state)) {
            SafePreference.save(context, "order", nature);
        } else if ("4".equals(state)) {
            SafePreference.save(context, "school", nature);
        } else {
            SafePreference.save(context, "xueli", nature);
        }
    }

    /**
     * @param context
     * @param state   1：性质 , 2：类型 , 3：职位 , 4：学生 , 其他：学历
     */
    public static String getState(Context context, String state) {
        // Mirrors the key mapping in saveState branch for branch, so a value saved with a state
        // code is read back with the same code; both must change together.
        return "1".equals(state) ? getStr(context, "nature")
                : "2".equals(state) ? getStr(context, "catege_cn")
                : "3".equals(state) ? getStr(context, "order")
                : "4".equals(state) ? getStr(context, "school")
                : getStr(context, "xueli");
    }

    /**
     * 任务积分等级
     */
    public static String getPoints(Context context) {
        return SafePreference.getStr(context, "person_points");
    }

    /**
     * 任务积分等级
     */
    public static void savePoints(Context context, String username) {
        SafePreference.save(context, "person_points", username);
    }

    /**
     * 任务等级
     */
    public static String getAid(Context context) {
        return SafePreference.getStr(context, "person_aid");
    }

    /**
     * 任务等级
     */
    public static void saveAdi(Context context, String username) {
        // Writes person_aid, the same key getAid reads.
        SafePreference.save(context, "person_aid", username);
    }

    /**
     * 支付宝账号
     */
    public static String getAlipay(Context context) {
        return SafePreference.getStr(context, "person_alipay");
    }

    /**
     * 支付宝账号
     */
    public static void saveAlipay(Context context, String username) {
        SafePreference.save(context, "person_alipay", username);
    }

    /**
     * 交易密码
     */
    public static String getTraderPwd(Context context) {
        return SafePreference.getStr(context, "trader_pwd");
    }

    /**
     * 交易密码
     */
    public static void saveTraderPwd(Context context, String username) {
        // Written and read as a plain string under trader_pwd, like the login passwords.
        SafePreference.save(context, "trader_pwd", username);
    }

    /**
     * 个人UID
     */
    public static String getUid(Context context) {
        return SafePreference.getStr(context, "personuid");
    }

    /**
     * 个人UID
     */
    public static void saveUid(Context context, String personuid) {
        SafePreference.save(context, "personuid", personuid);
    }

    /**
     * 真名
     */
    public static String getFullname(Context context) {
        return SafePreference.getStr(context, "fullname");
    }

    /**
     * 真名
     */
    public static void saveFullname(Context context, String fullname) {
        SafePreference.save(context, "fullname", fullname);
    }

    /**
     * 头像
     */
    public static String getphotoImg(Context context) {
        return SafePreference.getStr(context, "photoimage");
    }

    /**
     * 头像
     */
    public static void savephotoImg(Context context, String photoimage) {
        SafePreference.save(context, "photoimage", photoimage);
    }

    /**
     * 身份证id
     */
    public static String getcard_id(Context context) {
        return SafePreference.getStr(context, "card_id");
    }

    /**
     * 身份证id
     */
    public static void savecard_id(Context context, String card_id) {
        SafePreference.save(context, "card_id", card_id);
    }

    /**
     * r_id
     */
    public static String getr_id(Context context) {
        return SafePreference.getStr(context, "r_id");
    }

    /**
     * r_id
     */
    public static void saver_id(Context context, String card_id) {
        SafePreference.save(context, "r_id", card_id);
    }

    /**
     * 用户类型
     */
    public static int getType(Context context) {
        // The int login_type key is distinct from the String LoginType key used by getLoginType
        // and saveLoginType.
        return SafePreference.getInteger(context, "login_type");
    }

    /**
     * 用户类型
     */
    public static void saveType(Context context, int card_id) {
        SafePreference.save(context, "login_type", card_id);
    }

    /**
     * 用户授权
     */
    public static String getAuth(Context context) {
        return SafePreference.getStr(context, "auth");
    }

    /**
     * 用户授权
     */
    public static void saveAuth(Context context, String card_id) {
        SafePreference.save(context, "auth", card_id);
    }

    /**
     * 用户Clientid
     */
    public static String getClientid(Context context) {
        return SafePreference.getStr(context, "Clientid");
    }

    /**
     * 用户Clientid
     */
    public static void saveClientid(Context context, String clientid) {
        SafePreference.save(context, "Clientid", clientid);
    }

    /**
     * 用户城市更新时间
     */
    public static String getDistrictTime(Context context) {
        return SafePreference.getStr(context, "district_update_time");
    }

    /**
     * 用户城市更新时间
     */
    public static void saveDistrictTime(Context context, String time) {
        SafePreference.save(context, "district_update_time", time);
    }

    /**
     * 用户性质更新时间
     */
    public static String getNatureTime(Context context) {
        return SafePreference.getStr(context, "nature_update_time");
    }

    /**
     * 用户性质更新时间
     */
    public static void saveNatureTime(Context context, String time) {
        SafePreference.save(context, "nature_update_time", time);
    }

    /**
     * 用户是否可以看到等级
     */
    public static String getIsSeedDengJi(Context context) {
        // Stored as a string, not a boolean, so it must be read with getStr; unset reads the empty
        // string.
        return SafePreference.getStr(context, "see_dengji");
    }

    /**
     * 用户是否可以看到等级
     */
    public static void saveIsSeeDengJi(Context context, String seeDengJi) {
        SafePreference.save(context, "see_dengji", seeDengJi);
    }

    /**
     * 是否从注册跳入简历页面
     */
    public static String getIsFromRegister(Context context) {
        return SafePreference.getStr(context, "is_from_register");
    }

    /**
     * 是否从注册跳入简历页面
     */
    public static void saveIsFromRegister(Context context, String isFromRegister) {
        SafePreference.save(context, "is_from_register", isFromRegister);
    }


    /**
     * 县
     */
    public static String getCounty(Context context) {
        return SafePreference.getStr(context, "county");
    }

    /**
     * 县
     */
    public static void saveCounty(Context context, String county) {
        SafePreference.save(context, "county", county);
    }

    /**
     * 城市id
     */
    public static int getCityId(Context context) {
        // An unset city id reads 0.
        return SafePreference.getInteger(context, "cityid");
    }

    /**
     * 城市id
     */
    public static void saveCityId(Context context, int cityid) {
        SafePreference.save(context, "cityid", cityid);
    }


    /**
     * 类别
     */
    public static String getCategory(Context context) {
        return SafePreference.getStr(context, "category");
    }

    /**
     * 类别
     */
    public static void saveCategory(Context context, String category) {
        SafePreference.save(context, "category", category);
    }

    /**
     * 空闲时间
     */
    public static String getFreeTime(Context context) {
        return SafePreference.getStr(context, "freetime");
    }

    /**
     * 空闲时间
     */
    public static void saveFreeTime(Context context, String freetime) {
        SafePreference.save(context, "freetime", freetime);
    }


    /**
     * 筛选个人性别
     */
    public static int getSex(Context context) {
        // Unlike the other int getters, an unset sex reads 3 rather than 0. This int key, sex,
        // differs from the String key Sex used by saveSex2 and getSex2, since keys are
        // case-sensitive.
        return SafePreference.getInteger(context, "sex", 3);
    }

    /**
     * 筛选个人性别
     */
    public static void saveSex(Context context, int sex) {
        // Writes the int that getSex reads; after clear, getSex falls back to 3.
        SafePreference.save(context, "sex", sex);
    }


    /**
     * 当前报名的通知id
     */
    public static String getNowTongzhiId(Context context) {
        return SafePreference.getStr(context, "tongzhiid");
    }

    /**
     * 当前报名的通知id
     */
    public static void saveNowTongzhiId(Context context, String nowTongzhiid) {
        // Stored under tongzhiid, separate from yuantongzhiid written by saveYuanTongzhiId.
        SafePreference.save(context, "tongzhiid", nowTongzhiid);
    }


    /**
     * 原来的通知id
     */
    public static String getYuanTongzhiId(Context context) {
        return SafePreference.getStr(context, "yuantongzhiid");
    }

    /**
     * 原来的通知id
     */
    public static void saveYuanTongzhiId(Context context, String isYuanBack) {
        SafePreference.save(context, "yuantongzhiid", isYuanBack);
    }

    /**
     * 是否已定位
     */
    public static Boolean getIsLocation(Context context) {
        return SafePreference.getBoolean(context, "isLocation");
    }

    /**
     * 是否已定位
     */
    public static void saveIsLocation(Context context, boolean isLocation) {
        // Written as Boolean and read by getIsLocation with default false.
        SafePreference.save(context, "isLocation", isLocation);
    }

    /**
     * 登录后token信息信息保存
     */
    public static void saveToken(Context context, String username) {
        // Stored like any other string, under token; a null token becomes the empty string.
        SafePreference.save(context, "token", username);
    }

    /**
     * 获取登录后token值
     */
    public static String getToken(Context context) {
        return SafePreference.getStr(context, "token");
    }

    /**
     * 保存登录类型
     */
    public static void saveLoginType(Context context, String LoginType) {
        SafePreference.save(context, "LoginType", LoginType);
    }

    /**
     * 获取登录方式
     */
    public static String getLoginType(Context context) {
        return SafePreference.getStr(context, "LoginType");
    }

    /**
     * 获取第三方的UID
     */
    public static String getUID(Context context) {
        // Reads art007_uid, a different key from personuid read by getUid; the two method names
        // differ only in letter case.
        return SafePreference.getStr(context, "art007_uid");
    }

    /**
     * 保存第三方的UID
     */
    public static void saveUID(Context context, String username) {
        SafePreference.save(context, "art007_uid", username);
    }

    /**
     * 保存登录的用户名（昵称）
     */
    public static void saveNickName(Context context, String UserName) {
        SafePreference.save(context, "NickName", UserName);
    }

    /**
     * 获取用户名（昵称）
     */
    public static String getNickName(Context context) {
        return SafePreference.getStr(context, "NickName");
    }

    /**
     * 保存用户图像
     */
    public static void saveImage(Context context, String Image) {
        SafePreference.save(context, "Image", Image);
    }

    /**
     * 获取用户图像
     */
    public static String getImage(Context context) {
        // Image is a separate key from photoimage used by getphotoImg.
        return SafePreference.getStr(context, "Image");
    }


    /**
     * 保存性别
     */
    public static void saveSex2(Context context, String Sex) {
        SafePreference.save(context, "Sex", Sex);
    }

    /**
     * 获取性别
     */
    public static String getSex2(Context context) {
        return SafePreference.getStr(context, "Sex");
    }

}
