/* Stand-in for the Xo SDK (sign-in, billing and event reports, not reachable here): its Application. */
package com.xiaoaosdk.comm;

import android.app.Application;

public class XoApplication extends Application {
}
