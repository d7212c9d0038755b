/*
 * Robolectric tests for the SDK demo activity. Each test starts the activity, clicks a button
 * found by its id, runs the main looper until idle, and then checks toasts, dialogs and the
 * messages logged under the tag "XoSdk". The tests cover sign-in, bind, role and login reports,
 * the pay-channel dialog and its cancel confirmation, the order-id check, and the landscape layout
 * with a limited price.
 */
package com.example.xoallsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.BumperCar.m4399.R;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.CheckPayOrderId;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkDemoTest {

    /**
     * Idles the main looper first, so messages from posted work are in the log before it is read.
     */
    private static List<String> logs() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("XoSdk").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The activity's buttons are found by these ids as given; the looper is idled so that the
     * click's posted work has finished.
     */
    private static void click(MainActivity demo, int button) {
        demo.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void silentLoginSignsInAndLogsSign() throws Exception {
        MainActivity demo = start();
        click(demo, R.color.color_line_step_green);
        String user = logs().stream().filter(m -> m.contains("---")).findFirst().get();
        // The logged line has the form loginSuccess=<id>,,=...---<token>. For example,
        // "loginSuccess=abc,,=x---tok" gives the id "abc" and the token "tok".
        String id = user.substring("loginSuccess=".length(), user.indexOf(",,="));
        String token = user.substring(user.indexOf("---") + 3);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (id + token + "YOUR_GAME_ID" + "YOUR_APP_KEY").getBytes(StandardCharsets.UTF_8));
        assertEquals("登录成功：" + id, ShadowToast.getTextOfLatestToast());
        // %032x of the digest as a positive BigInteger gives 32 zero-padded lowercase hex digits,
        // the same form that PubUtils.MD5 produces.
        assertTrue(logs().contains("loginSuccess=MD5:" + String.format("%032x", new BigInteger(1, md5))));
    }

    @Test
    public void loginPostsSignAndReportsLogin() throws Exception {
        MainActivity demo = start();
        click(demo, R.color.m4399_ope_dialog_text_green);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录成功："));
        assertTrue(logs().stream().anyMatch(m -> m.startsWith("onLogin level=1 serverId=1 roleId=")));
        // The sign result arrives off the main thread, so this polls for up to 300 × 100 ms, which
        // is 30 seconds, and idles the looper on each pass.
        for (int i = 0; i < 300 && !logs().contains("loginSuccess=tokenSign:null"); i++) {
            Thread.sleep(100);
        }
        assertTrue(logs().contains("loginSuccess=tokenSign:null"));
    }

    @Test
    public void payChoosesChannelAndAnswersUnpaid() {
        MainActivity demo = start();
        click(demo, R.color.m4399_ope_dialog_text_grey);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("商品名称：1钻石", text(choose, R.id.productN));
        // The pay call passes a price of 1, and this shows as 0.01 元, so prices are in hundredths
        // of a yuan.
        assertEquals("商品金额：0.01 元", text(choose, R.id.productP));

        choose.findViewById(R.id.weixin_button).performClick();
        assertFalse(choose.isShowing());
        List<String> logs = logs();
        // The order id must be digits ending in 11111. The XoSdk stub's doRechargeEvent logs this
        // line and then calls Payment.chooseResult, which gives the failed result checked next.
        assertTrue(logs.stream().anyMatch(m -> m.matches("doRechargeEvent orderId=\\d+11111 payType=weixin price=1 codeType=1")));
        assertTrue(logs.stream().anyMatch(m -> m.matches("支付结果==1-2--失败--\\d+---choose")));
    }

    @Test
    public void payClosedOrWithBadOrderId() {
        MainActivity demo = start();
        click(demo, R.color.m4399_ope_dialog_text_grey);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Closing the channel dialog opens a confirmation titled "提示". Its OK button closes that
        // dialog and the channel dialog, and the payment is logged as cancelled.
        choose.findViewById(R.id.xo_buy_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(confirm).getTitle());
        confirm.findViewById(R.id.ok_Btn).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(choose.isShowing());
        assertTrue(logs().stream().anyMatch(m -> m.matches("支付结果==1-2--取消支付--\\d+---choose")));

        List<String> memos = new ArrayList<>();
        // An empty order id, which CheckPayOrderId.getCheckResult rejects, is answered through the
        // callback with "订单号异常", and no new dialog is opened.
        Payment.getInstance(demo).pay(demo, 1, "1钻石", "", "1",
                (payNumber, RESULT, memo, orderId, payType) -> memos.add(memo));
        assertEquals(List.of("订单号异常"), memos);
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bindNeedsSignIn() {
        MainActivity demo = start();
        // XoSdk.getInstance builds a fresh stub for each test's application, so no user is signed
        // in yet and the first bind fails with "not signed in".
        click(demo, R.color.color_line_step_gray);
        assertEquals("绑定", ShadowToast.getTextOfLatestToast());
        click(demo, R.color.color_line_step_green);
        click(demo, R.color.color_line_step_gray);
        List<String> logs = logs();
        // indexOf gives -1 for a missing line. If only the success line were logged, -1 would
        // still be smaller, so the next assertion checks that the failure line is present.
        assertTrue(logs.indexOf("绑定失败。not signed in") < logs.indexOf("绑定成功。"));
        assertTrue(logs.contains("绑定失败。not signed in"));
    }

    @Test
    public void createRoleReportsAccount() {
        click(start(), R.color.m4399_ope_usercenter_orange);
        assertTrue(logs().stream().anyMatch(m -> m.matches("setAccount roleId=565656_\\d roleName=账号昵称_\\d serverId=1")));
    }

    @Test
    public void loginEventReportsLogin() {
        click(start(), R.color.m4399_ope_usercenter_white);
        assertTrue(logs().stream().anyMatch(m -> m.matches("onLogin level=1 serverId=1 roleId=565656\\d")));
        assertTrue(logs().contains("登录事件"));
    }

    @Test
    public void activityResultReachesPayment() {
        start().onActivityResult(7, 0, null);
        assertTrue(logs().contains("requestCode=7"));
    }

    @Test
    public void orderIdCheck() {
        CheckPayOrderId check = CheckPayOrderId.getInstance();
        // Three 32-character UUID hex strings give 96 characters, cut to exactly 95.
        String id95 = check.getUUIDOrderId(95);
        assertTrue(check.getCheckResult(null, "u", "p", "1", "", id95));
        assertFalse(check.getCheckResult(null, "u", "", "1", "", id95));
        assertFalse(check.getCheckResult(null, "u", "p", "1", "", ""));
        // 96 characters is one more than the 95 that getCheckResult allows.
        assertFalse(check.getCheckResult(null, "u", "p", "1", "", id95 + "0"));
    }

    @Test
    public void landscapeLayoutAndLimitedPrice() {
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity demo = start();
        // CheckPayOrderId is a shared singleton, so the limited price is cleared in finally to
        // keep it from reaching later tests.
        CheckPayOrderId.getInstance().price = "50";
        try {
            Payment.getInstance(demo).pay(demo, 100, "金币", "o1", "1", (a, b, c, d, e) -> { });
        } finally {
            CheckPayOrderId.getInstance().price = "";
        }
        Dialog choose = ShadowDialog.getLatestDialog();
        LinearLayout buttons = (LinearLayout) choose.findViewById(R.id.weixin_button).getParent();
        assertEquals(LinearLayout.HORIZONTAL, buttons.getOrientation());
        // A price of 100 with a limited price of 50 shows as 0.5 against 1.0 yuan, in red.
        assertEquals("商品金额：限价0.5 元(原价1.0元)", text(choose, R.id.productP));
        assertEquals(Color.RED, ((TextView) choose.findViewById(R.id.productP)).getCurrentTextColor());
    }
}
