/*
 * Stand-in for the Xo SDK: sign-in, billing and event reports to the Xo service, which is not
 * reachable here. Sign-in takes the device's guest account; event reports are logged; a pay
 * request goes to Payment, and a chosen pay channel answers unpaid.
 */
package com.xiaoaosdk.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.jallatro.pay.Payment;
import com.jallatro.sdk.login.UserBean;

import java.util.UUID;

public class XoSdk {
    static final String TAG = "XoSdk";
    static boolean debug = false;
    public static String gwPay = "1";

    private static XoSdk instance;
    private final Context context;
    private UserBean user;

    private XoSdk(Context context) {
        this.context = context;
    }

    /** One instance for the running application. */
    public static XoSdk getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new XoSdk(context.getApplicationContext());
        }
        return instance;
    }

    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
    }

    public void onLogin(String level, String serverId, String roleId) {
        Log.i(TAG, "onLogin level=" + level + " serverId=" + serverId + " roleId=" + roleId);
    }

    public void setAccount(String roleId, String roleName, String serverId) {
        Log.i(TAG, "setAccount roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId);
    }

    public void SilentLoginView(boolean silent, XoLoginCallBack callBack) {
        showLoginView(callBack);
    }

    /** Signs in the device's guest account: its id is made once, the token is new each time. */
    public void showLoginView(XoLoginCallBack callBack) {
        SharedPreferences prefs = context.getSharedPreferences("xosdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("guestId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("guestId", userId).apply();
        }
        user = new UserBean(userId, "guest_" + userId, UUID.randomUUID().toString());
        callBack.loginSuccess(user);
    }

    public void showRegistView(XoRegistCallBack callBack) {
        if (user == null) {
            callBack.registFail("not signed in");
        } else {
            callBack.registSuccess();
        }
    }

    public void reuqrstPaytype(Activity activity, int price, String productName, String orderId,
                               String payType, XoCallBack callBack) {
        Payment.getInstance(activity).pay(activity, price, productName, orderId, payType, callBack);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Payment.payAcResult(requestCode, resultCode, data);
    }

    /** Reports the recharge; the chosen channel's billing is not here, so it answers unpaid. */
    public static void doRechargeEvent(String orderId, String payType, String price, String codeType) {
        Log.i(TAG, "doRechargeEvent orderId=" + orderId + " payType=" + payType + " price=" + price
                + " codeType=" + codeType);
        Payment.chooseResult();
    }
}
