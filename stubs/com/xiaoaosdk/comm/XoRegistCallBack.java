/* Stand-in for the Xo SDK (sign-in, billing and event reports, not reachable here): the bind callback. */
package com.xiaoaosdk.comm;

public interface XoRegistCallBack {
    void registSuccess();

    void registFail(String msg);
}
