/*
 * Robolectric tests for the game's launcher, main screen and JSBridge. The tests start the
 * activity, call JSBridge's static methods, idle the main looper, and then check the splash views,
 * toasts and started intents. They also check the lines logged under "LayaBridge", which hold the
 * JSON answers sent to the script, and under "XoSdk", which hold the SDK reports. The
 * SingleOperateCenter stub's static paid switch picks a paid or an unpaid answer.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.operate.SingleOperateCenter;

import com.jallatro.BumperCar.m4399.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchShowsLogoThenOpensGame() {
        // Application here resolves to the class of that name in this package, since
        // android.app.Application is not imported.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        LogActivity launcher = Robolectric.buildActivity(LogActivity.class).setup().get();
        assertNotNull(((ImageView) launcher.findViewById(R.id.startlogo)).getDrawable());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // No activity is started before the looper runs; within 1500 ms of looper time the
        // launcher opens MainActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void gameScreenShowsSplash() {
        MainActivity game = startGame();
        assertSame(game, MainActivity.getInstance());
        assertSame(game, JSBridge.mMainActivity);
        assertNotNull(MainActivity.getSdk());
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void splashControl() throws Exception {
        startGame();
        TextView tips = MainActivity.mSplashDialog.findViewById(R.id.tipsView);
        // With two tips, 20% selects index 20 × 2 / 100 = 0, and 100% selects index 2, which is
        // clamped to the last tip.
        JSBridge.setTips(new JSONArray("[\"加载资源\",\"进入游戏\"]"));
        JSBridge.loading(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载资源 20%", tips.getText().toString());
        JSBridge.loading(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("进入游戏 100%", tips.getText().toString());

        // The colour strings parse to Color.RED and Color.GREEN, which is what the assertions
        // compare against.
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, tips.getCurrentTextColor());
        View layout = MainActivity.mSplashDialog.findViewById(R.id.layout);
        assertEquals(Color.GREEN, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, tips.getVisibility());
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void loginAnswersSignedInUser() {
        startGame();
        JSBridge.login();
        String answer = logs("LayaBridge").get(0);
        assertTrue(answer, answer.startsWith("CallBackToJS JSBridge.login {\"status\":0,\"nickname\":\"Player\",\"userid\":\""));
        // The user id must differ from the nickname, so it is not just a copy of it.
        assertFalse(answer, answer.contains("\"userid\":\"Player\""));
    }

    @Test
    public void payAnswersUnpaid() {
        startGame();
        JSBridge.pay("{\"productID\":\"gold6\",\"name\":\"金币\",\"price\":6}");
        assertEquals(List.of("CallBackToJS JSBridge.pay {\"payNumber\":0,\"RESULT\":1,\"memo\":\"\"}"),
                logs("LayaBridge"));
    }

    @Test
    public void payPaidRefusedAndBadJson() {
        startGame();
        // paid is a static field of the stub, so it is reset in finally to keep later tests
        // unpaid.
        SingleOperateCenter.setPaid(true);
        try {
            JSBridge.pay("{\"productID\":\"gold6\",\"name\":\"金币\",\"price\":6}");
        } finally {
            SingleOperateCenter.setPaid(false);
        }
        // Only two answers are expected in all, so the empty product id and the invalid JSON
        // together add just one CANCLE answer.
        JSBridge.pay("{\"productID\":\"\",\"name\":\"金币\",\"price\":6}");
        JSBridge.pay("not json");
        assertEquals(List.of("CallBackToJS JSBridge.pay {\"payNumber\":0,\"RESULT\":0,\"memo\":\"\"}",
                "CallBackToJS JSBridge.pay {\"payNumber\":0,\"RESULT\":1,\"memo\":\"CANCLE\"}"),
                logs("LayaBridge"));
    }

    @Test
    public void roleReportsReachSdk() {
        startGame();
        JSBridge.setAccount("r7", "车神");
        JSBridge.onlogin("r7");
        List<String> events = logs("XoSdk");
        assertTrue(events.contains("setAccount roleId=r7 roleName=车神 serverId=0"));
        assertTrue(events.contains("onLogin level=0 serverId=0 roleId=r7"));
    }

    @Test
    public void exitRunsPlatExit() {
        // No activity is started first; exit only asks the script to run Plat.instance.exit().
        JSBridge.exit();
        assertEquals(List.of("RunJS Plat.instance.exit()"), logs("LayaBridge"));
    }

    @Test
    public void openUrlChoosesBrowserOrAsksForOne() {
        MainActivity game = startGame();
        JSBridge.openURL("http://example.com/");
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());

        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // Registers an activity that handles http VIEW intents, so the second call shows a chooser
        // instead of the toast.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, filter);
        JSBridge.openURL("http://example.com/");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}
