/* Stand-in for the Xo SDK (sign-in, billing and event reports, not reachable here): the pay callback. */
package com.xiaoaosdk.comm;

import com.jallatro.pay.PayCallback;

public interface XoCallBack extends PayCallback {
}
