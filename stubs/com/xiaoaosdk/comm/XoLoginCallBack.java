/* Stand-in for the Xo SDK (sign-in, billing and event reports, not reachable here): the sign-in callback. */
package com.xiaoaosdk.comm;

import com.jallatro.sdk.login.UserBean;

public interface XoLoginCallBack {
    void loginSuccess(UserBean user);

    void loginFail(String msg);
}
