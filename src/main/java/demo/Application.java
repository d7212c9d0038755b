/*
 * Application class that prints a startup line and then runs the SDK base class's own onCreate.
 */
package demo;

import com.xiaoaosdk.comm.XoApplication;

public class Application extends XoApplication{
    @Override
    public void onCreate() {
        System.out.println("XOApplication run");
        super.onCreate();
    }
}
