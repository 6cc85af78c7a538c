/*
 * Hashes strings with MD5 and turns a parameter map into a canonical query string. Sorting the
 * keys makes that text, and so any hash of it, independent of the map's iteration order.
 */
package com.belvabex.lezhuan.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// MD5 hashing and the "k1=v1&k2=v2" joining used for request signatures.
public class Md5Util {

    // 32-character lowercase hex MD5 of the UTF-8 bytes.
    public static String getMD5To32(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, and %02x pads to two
                // digits, e.g. byte -1 gives "ff" and 5 gives "05", so 16 digest bytes make 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5Str(String str) {
        return getMD5To32(str);
    }

    // Joins the pairs as "k1=v1&k2=v2" with the keys in ascending order; values URL-encoded when asked.
    public static String formatQueryParaMap(Map<String, String> paraMap, boolean urlEncode) {
        List<String> keys = new ArrayList<>(paraMap.keySet());
        // Natural String order compares UTF-16 code units, so case matters: "Z" sorts before "a".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = paraMap.get(key);
            // A null value is written as empty, e.g. {b=null, a=1} gives "a=1&b="; keys are never
            // encoded.
            if (value == null) {
                value = "";
            }
            if (urlEncode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }
}
