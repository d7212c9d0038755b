/* Stand-in for the Xo SDK (sign-in, billing and event reports, not reachable here): its debug log. */
package com.xiaoaosdk.comm;

import android.util.Log;

public class XLog {
    public static void v(String msg) {
        if (XoSdk.debug) {
            Log.v(XoSdk.TAG, msg);
        }
    }
}
