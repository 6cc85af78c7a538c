package com.belvabex.lezhuan.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parses a reply for HttpUtil (types 1-4, 6, 7) and reports it to the caller's Handler.
 * Two envelopes: the app/* API {code (200 = ok), message/msg, data} and the old .do and
 * mobile/login.php API {result_code (1 = ok), result_msg, data}.
 * Codes: 1006 "entity" = one object, 1008 "entity" = ArrayList, 1009 success without a payload,
 * 1005 server refusal or unreadable reply; "msg" always carries the server's message.
 */
public class JsonUtil<T extends Serializable> {

    // Type 1: success -> 1009 with the message only; failure -> 1005.
    public static void jsonReturnNoData(String json, Handler handler) {
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            send(handler, isOk(obj) ? 1009 : 1005, message(obj), null);
        } catch (RuntimeException e) {
            sendBadReply(handler);
        }
    }

    // Type 2: success -> 1006 with "data" parsed as clazz (1009 when data is missing); failure -> 1005.
    public void jsonToObject(String json, Handler handler, Context context, Class<T> clazz) {
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            if (!isOk(obj)) {
                send(handler, 1005, message(obj), null);
            } else if (hasData(obj)) {
                send(handler, 1006, message(obj), new Gson().fromJson(obj.get("data"), clazz));
            } else {
                send(handler, 1009, message(obj), null);
            }
        } catch (RuntimeException e) {
            sendBadReply(handler);
        }
    }

    // Type 3: success with a data array -> 1008 with ArrayList<clazz> (pagenum is the caller's own
    // paging; the SMS reply's list is empty, and the screens read 1008 as "code sent"); success
    // without an array (captcha/register replies) -> 1006 with the whole reply as clazz; failure -> 1005.
    public void jsonToListNotSaveDB(String json, Handler handler, Context context, Class<T> clazz, int pagenum) {
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            if (!isOk(obj)) {
                send(handler, 1005, message(obj), null);
            } else if (hasData(obj) && obj.get("data").isJsonArray()) {
                Gson gson = new Gson();
                ArrayList<T> list = new ArrayList<T>();
                for (JsonElement item : obj.getAsJsonArray("data")) {
                    list.add(gson.fromJson(item, clazz));
                }
                send(handler, 1008, message(obj), list);
            } else {
                send(handler, 1006, message(obj), new Gson().fromJson(obj, clazz));
            }
        } catch (RuntimeException e) {
            sendBadReply(handler);
        }
    }

    // Type 4: success -> 1006 with the whole reply parsed as clazz; failure -> 1005.
    public void jsonToObjectNoData(String json, Handler handler, Context context, Class<T> clazz) {
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            if (isOk(obj)) {
                send(handler, 1006, message(obj), new Gson().fromJson(obj, clazz));
            } else {
                send(handler, 1005, message(obj), null);
            }
        } catch (RuntimeException e) {
            sendBadReply(handler);
        }
    }

    // Type 6: same as type 2 ("data" parsed as clazz -> 1006, 1009 without data, 1005 on failure).
    public void jsonToSingleDataObject(String json, Handler handler, Context context, Class<T> clazz) {
        jsonToObject(json, handler, context, clazz);
    }

    // Type 7: same as type 4 (whole reply as clazz -> 1006, 1005 on failure); its only caller
    // reads no member of the entity.
    public void jsonToSingleDataObjectTwo(String json, Handler handler, Context context, Class<T> clazz) {
        jsonToObjectNoData(json, handler, context, clazz);
    }

    private static boolean isOk(JsonObject obj) {
        if (obj.has("result_code")) {
            return "1".equals(obj.get("result_code").getAsString());
        }
        if (obj.has("code")) {
            return "200".equals(obj.get("code").getAsString());
        }
        return true;
    }

    private static boolean hasData(JsonObject obj) {
        return obj.has("data") && !obj.get("data").isJsonNull();
    }

    private static String message(JsonObject obj) {
        for (String key : new String[]{"result_msg", "message", "msg"}) {
            if (obj.has(key) && obj.get(key).isJsonPrimitive()) {
                return obj.get(key).getAsString();
            }
        }
        return "";
    }

    private static void sendBadReply(Handler handler) {
        send(handler, 1005, "数据解析失败，请稍后再试！", null);
    }

    private static void send(Handler handler, int what, String msgText, Serializable entity) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msgText);
        if (entity != null) {
            bundle.putSerializable("entity", entity);
        }
        msg.what = what;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
