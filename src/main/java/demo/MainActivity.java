/*
 * The game's main screen. In onCreate it publishes itself in static fields, so that JSBridge and
 * other static code can reach the activity and the SDK. It then gets the XoSdk instance,
 * initializes PayByOther and shows the splash dialog. The lifecycle callbacks forward resume,
 * pause, activity results and destroy to the SDK and to PayByOther.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiaoaosdk.comm.XoSdk;

public class MainActivity extends Activity {
    /**
     * A static field, so the splash can be driven from static bridge code after onCreate has
     * created it.
     */
    public static SplashDialog mSplashDialog = null;
    private static MainActivity instance = null;
    private static XoSdk sdk = null;

    public static MainActivity getInstance() {
        return instance;
    }

    public static XoSdk getSdk() {
        return sdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Set before the splash is shown, so bridge calls made from then on find the activity.
        JSBridge.mMainActivity = this;
        sdk = XoSdk.getInstance(this);
        PayByOther.init(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XoSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XoSdk.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for payment reach the SDK only through this forward.
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // PayByOther is released before super.onDestroy, while the activity is still valid.
        PayByOther.onDestroy(this);
        super.onDestroy();
    }
}
