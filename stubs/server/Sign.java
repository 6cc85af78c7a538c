// Backend stand-in: checks the "sign" parameter of signed requests the way the app's Md5Util builds it.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class Sign {

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** md5 of key+value over every parameter except "sign", keys in ascending order. */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
            }
        }
        return md5(sb.toString().trim());
    }

    public static boolean check(Map<String, String> params) {
        String sign = params.get("sign");
        return sign != null && sign.equals(sign(params));
    }
}
