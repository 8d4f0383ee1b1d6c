/*
 * Static helpers that parse a JSON reply string and read one top-level field from it. Each helper
 * parses the whole string again, prints any JSONException and returns a fallback instead of
 * throwing, so callers must tell a failure apart from a real value themselves.
 */
package com.dravilix.flowminer.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponceHandleUtil {

    /**解析返回的ok节点**/
    public static boolean parserOkNode(String response){
        // A malformed reply or a missing or non-boolean "ok" field returns false, the same result
        // as a reply whose "ok" is false.
        Boolean isOk = false;
        try {
            JSONObject jobject = new JSONObject(response);
            isOk = jobject.getBoolean("ok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**解析返回的字符串节点**/
    public static String parserStringNode(String response, String node){
        // Stays null when the reply can't be parsed or lacks the node, so callers must check for
        // null.
        String result = null;
        try {
            JSONObject jobject = new JSONObject(response);
            result = jobject.getString(node);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int parserIntNode(String response, String node){
        // Any failure returns 0, which can't be told apart from a node whose value really is 0.
        int result = 0;
        try {
            JSONObject jobject = new JSONObject(response);
            result = jobject.getInt(node);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject parserJSONObjectNode(String response, String node){
        // Stays null on failure, as in parserStringNode.
        JSONObject result = null;
        try {
            JSONObject jobject = new JSONObject(response);
            result = jobject.getJSONObject(node);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String parserReasonNode(String response){
        // Every dot is replaced, not only the first: "token.expired.now" becomes
        // "token_expired_now".
        String reason = parserStringNode(response,"reason");
        /* 将reason中的.替换成_ */
        if(!StringUtils.isEmptyOrNull(reason) && reason.contains(".")){
            return reason.replace(".", "_");
        }
        return reason;
    }

}
