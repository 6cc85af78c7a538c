/*
 * Builds request URLs for the app's server from a base address in AppConfig, a page or path
 * segment, a method name and a parameter map. The urlStringN variants share one loop that appends
 * each entry as an encoded query pair and then cuts the final character; they differ only in which
 * base constant they start from and whether the map holds Object or String values. urlString
 * instead puts the parameters into the path as key/value segments and ends with a sign segment
 * that sortParams derives by hashing the same non-empty entries plus a fixed key pair. Each built
 * URL is printed to standard output before it is returned.
 */
package com.belvabex.lezhuan.network;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebUrlUtil {

    /**
     * Query pairs follow the map's iteration order, which is unspecified for a plain HashMap and
     * is insertion order when a LinkedHashMap is passed in. Example: pageName "user", methodName
     * "info" and params {id=7} give BASE_URLQUICK + "user/info?id=7".
     */
    public static String urlString2(String pageName, String methodName, HashMap<String,Object> params){
        StringBuffer absUrl = new StringBuffer();
        // No slash is inserted between the base and pageName, so when pageName is non-empty the
        // base constant has to end with one.
        absUrl.append(AppConfig.BASE_URLQUICK + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    // A null value becomes an empty string, giving "key=", and values are
                    // form-encoded as UTF-8, so "a b" becomes "a+b"; keys are appended without
                    // encoding.
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch only logs if it is
                    // ever reached and the entry is skipped.
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        // Dropping the last character removes the "&" after the final pair; with a null or empty
        // map it removes the "?" instead, so "user/info?" becomes "user/info".
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }

    /**
     * Same construction as urlString2, but starting from AppConfig.BASE_URL.
     */
    public static String urlString3(String pageName, String methodName, HashMap<String,Object> params){
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URL + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }




    /**
     * Same construction over BASE_URLQUICK for String-valued maps; toString on a String returns
     * the string itself.
     */
    public static String urlString4(String pageName, String methodName, HashMap<String,String> params){
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICK + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                try {
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }

    /**
     * Same construction over AppConfig.BASE_URLQUICKTwo for Object values; urlString7 builds
     * exactly the same URL.
     */
    public static String urlString5(String pageName, String methodName, HashMap<String,Object> params){
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICKTwo + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }

    /**
     * String-valued variant over BASE_URLQUICKTwo; urlString8 builds the same URL.
     */
    public static String urlString6(String pageName, String methodName, HashMap<String,String> params){
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICKTwo + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                try {
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }

    /**
     * ChatHeadService calls this with an empty pageName and a LinkedHashMap, so the result is
     * BASE_URLQUICKTwo + "/app/other/..." with pairs in insertion order.
     */
    public static String urlString7(String pageName, String methodName, HashMap<String,Object> params){
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICKTwo + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    absUrl.append( item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }

    public static String urlString8(String pageName, String methodName, HashMap<String,String>params) {
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICKTwo + pageName + "/" + methodName + "?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                try {
                    absUrl.append(item.getKey() + "=" + URLEncoder.encode((item.getValue() != null ? item.getValue().toString() : ""), "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("=======url====" + absUrl.toString().substring(0, absUrl.toString().length() - 1));
        return absUrl.toString().substring(0, absUrl.toString().length() - 1);
    }


    /**
     * Path-style URL: BASE_URLQUICK, "/", fileUrl, "/", methodName, then "/key/value" for every
     * entry whose key and value are non-null and whose value text is non-empty, in the map's
     * insertion order, and finally "/sign/" plus the signature. Example: params {uid=5, name=""}
     * give ".../f/m/uid/5/sign/" followed by the hash of "uid=5" joined with the key pair; the
     * empty name is left out of both.
     */
    public static String urlString(String fileUrl , String methodName , LinkedHashMap<String, Object> params) {
        StringBuffer absUrl = new StringBuffer();
        absUrl.append(AppConfig.BASE_URLQUICK + "/" + fileUrl + "/" + methodName);
        StringBuffer paramsSB = new StringBuffer();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    if (item.getKey() != null && item.getValue() != null && item.getValue().toString() != null && !item.getValue().toString().equals("")) {
                        // Values are URL-encoded here but enter the signature unencoded in
                        // sortParams, so "a b" appears as "a+b" in the path while "a b" is what
                        // gets hashed.
                        paramsSB.append("/" + item.getKey() + "/" + URLEncoder.encode(item.getValue().toString(), "UTF-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        absUrl.append(paramsSB);
        // With a null or empty map, or with no entry passing the filter, sortParams returns "" and
        // the URL ends in "/sign/".
        absUrl.append("/sign/" + sortParams(params));
        System.out.println("-----------"+absUrl.toString());
        return absUrl.toString();
    }

    /**
     * Keeps the map's insertion order rather than sorting: joins the same filtered entries as
     * "k=v" with "&", appends the fixed key pair, and returns the uppercased result of
     * Md5Util.getMD5To32 on that string.
     */
    private static String sortParams(LinkedHashMap<String, Object> params) {
        StringBuffer paramsSB = new StringBuffer();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                try {
                    if (item.getKey() != null && item.getValue() != null && item.getValue().toString() != null && !item.getValue().toString().equals("")) {
                        // Each pair is prefixed with "&", so the leading one has to be stripped
                        // before hashing.
                        paramsSB.append("&" + item.getKey() + "=" + (item.getValue().toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A length above one means at least one pair was added; substring(1) drops the first
            // "&", turning "&uid=5&page=2" into "uid=5&page=2".
            if (paramsSB.length() > 1) {
                String ss = paramsSB.substring(1, paramsSB.length()) + "&key=YOUR_SIGN_KEY";
                return Md5Util.getMD5To32(ss).toUpperCase();
            }
        }
        return "";
    }
}
