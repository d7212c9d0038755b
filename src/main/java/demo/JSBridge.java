/*
 * Static bridge methods that the game's script layer calls into native Android code for
 * splash-screen control, SDK login, payment, account reporting, exit and opening links. Splash and
 * login work is posted to m_Handler so it runs on the UI thread. pay, setAccount, onlogin, exit
 * and openURL run on the caller's thread. Results go back to script through
 * ExportJavaFunction.CallBackToJS under the names "login" and "pay", each as a JSON string. The
 * splash methods need MainActivity.mSplashDialog to be set by the time their runnable runs.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jallatro.pay.util.CheckPayOrderId;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.UserBean;
import com.xiaoaosdk.comm.XoLoginCallBack;
import com.xiaoaosdk.comm.XoSdk;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge{
    /**
     * Bound to the main looper when the class loads, so every runnable posted here runs on the UI
     * thread, whichever thread called the bridge method.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;

    public static void hideSplash() {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();

            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes forms such as "#RRGGBB". An unparseable string throws
                // IllegalArgumentException on the main thread, and nothing here catches it.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));

            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[] because the dialog takes an array. If
                    // reading an element throws, the trace is printed and the dialog's tips stay
                    // unchanged.
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The fraction is truncated toward zero, so 57.9 shows as 57.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void login() {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // Both callbacks send the same JSON shape under "login", with status 0 and
                // nickname "Player", and only userid differs.
                XoSdk.getInstance(
                        MainActivity.getInstance()).SilentLoginView(
                        true, new XoLoginCallBack() {

                            @Override
                            public void loginSuccess(
                                    UserBean user
                            ) {
                                try {
                                    // If building the JSON throws, the exception is swallowed and
                                    // script gets no login callback.
                                    final JSONObject result = new JSONObject();
                                    result.put("status", 0);
                                    result.put("nickname", "Player");
                                    result.put("userid", user.getUserId());
                                    // Re-posted to the main handler so the script callback runs on
                                    // the UI thread, whatever thread the SDK used for
                                    // loginSuccess.
                                    m_Handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ExportJavaFunction.CallBackToJS(JSBridge.class,
                                                    "login", result.toString());
                                        }
                                    });
                                } catch (JSONException e) {
                                }

                            }

                            @Override
                            public void loginFail(String msg) {
                                try {
                                    final JSONObject result = new JSONObject();
                                    result.put("status", 0);
                                    result.put("nickname", "Player");
                                    // On failure the userid field holds the fixed text "Player"
                                    // instead of an SDK id.
                                    result.put("userid", "Player");
                                    m_Handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ExportJavaFunction.CallBackToJS(JSBridge.class,
                                                    "login", result.toString());
                                        }
                                    });
                                } catch (JSONException e) {
                                }
                            }
                        });

            }
        });
    }

    /**
     * Expects JSON with string productID and name and an integer price, e.g.
     * {"productID":"p1","name":"Coins","price":6}. A missing key throws JSONException, which is
     * printed, and script then gets no "pay" callback.
     */
    public static void pay(String json) {
        try {
            JSONObject root = new JSONObject(json);
            String productID = root.getString("productID");
            String name = root.getString("name");
            int price = root.getInt("price");
            // A new 32-character order id is made on each call and is used for both the check and
            // the recharge request.
            String orderID = CheckPayOrderId.getInstance()
                    .getUUIDOrderId(32);
            String userid = PubUtils.getAppID(MainActivity.getInstance());
            boolean result = CheckPayOrderId.getInstance()
                    .getCheckResult(MainActivity.getInstance(), userid, productID, "1", "", orderID);
            // When the check returns true, the purchase goes to PayByOther.order, whose SDK
            // listener reports the outcome later. When it returns false, script is answered at
            // once.
            if(result){
                PayByOther.order(MainActivity.getInstance(), productID, price, name, orderID);
            }else{
                // Uses the same keys as PayByOther's replies, where RESULT 1 means failure.
                final JSONObject payResult = new JSONObject();
                payResult.put("payNumber", 0);
                payResult.put("RESULT", 1);
                payResult.put("memo", "CANCLE");
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(JSBridge.class,
                                "pay", payResult.toString());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAccount(String _roleid, String roleidName) {
        // Forwards the role id and name to the SDK held by MainActivity, with a fixed third
        // argument "0".
        MainActivity.getSdk().setAccount(_roleid,roleidName,"0");
    }

    public static void onlogin(String roleid) {
        MainActivity.getSdk().onLogin("0","0",roleid);
    }

    public static void exit() {
        // Closes nothing natively: it runs the script expression Plat.instance.exit() in the
        // engine, so script code handles the exit.
        ConchJNI.RunJS("Plat.instance.exit()");
    }

    public static void openURL(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app handles a VIEW intent for this URI.
        // In that case a short toast is shown instead of the chooser.
        if (intent.resolveActivity(MainActivity.getInstance().getPackageManager()) != null) {
            MainActivity.getInstance().startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(MainActivity.getInstance().getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
