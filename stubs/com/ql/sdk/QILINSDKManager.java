/* Stand-in for the host SDK framework's order server; no registry serves it. */
package com.ql.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ql.sdk.bean.OtderBean;
import com.ql.sdk.net.QILINHttpCliecnt;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class QILINSDKManager {

    private static final String TAG = "QILINSDKManager";

    private static final QILINSDKManager INSTANCE = new QILINSDKManager();

    public static QILINSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the order. The reply is code 1 with data.timestamp (seconds) and data.sign (MD5 hex
     * of the order and the timestamp), or code 0 with a msg that names what is wrong.
     */
    public void complexOtder(Activity activity, OtderBean bean, QILINHttpCliecnt.AyHttpListener listener) {
        try {
            JSONObject order = new JSONObject().put("amount", bean.amount).put("attach", bean.attach)
                    .put("appid", bean.appid).put("gameid", bean.gameid).put("roleid", bean.roleid)
                    .put("serverid", bean.serverid).put("ext", bean.ext).put("third_userid", bean.third_userid)
                    .put("imeil", bean.imeil).put("prefix", bean.prefix);
            Log.i(TAG, "complexOtder " + order);
            JSONObject reply = new JSONObject();
            String wrong = TextUtils.isEmpty(bean.third_userid) ? "third_userid is empty"
                    : isPositive(bean.amount) ? null : "amount is not a positive number: " + bean.amount;
            if (wrong != null) {
                reply.put("code", 0).put("msg", wrong);
            } else {
                long timestamp = System.currentTimeMillis() / 1000;
                reply.put("code", 1).put("data", new JSONObject().put("timestamp", String.valueOf(timestamp))
                        .put("sign", md5(order.toString() + timestamp)));
            }
            listener.onSucc(reply.toString());
        } catch (Exception e) {
            listener.onFail(String.valueOf(e));
        }
    }

    private static boolean isPositive(String amount) {
        try {
            return new BigDecimal(amount).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
