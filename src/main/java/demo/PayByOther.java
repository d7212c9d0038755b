/*
 * Wraps a single-player recharge SDK: init configures it and starts it with a listener, order
 * requests a charge, and onDestroy releases it. init must run before order, and order must not
 * follow onDestroy, because both use the static mOpeCenter and onDestroy sets it to null. Outcomes
 * reach script through onBillingFinish as a "pay" callback whose RESULT is 0 for success and 1 for
 * failure.
 */
package demo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class PayByOther {
    private static SingleOperateCenter mOpeCenter = null;

    public static void init(Activity context) {
        mOpeCenter = SingleOperateCenter.getInstance();
        new OperateCenterConfig.Builder(context)
                .setDebugEnabled(false)//调试模式
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)//显示方向
                .setSupportExcess(true)
                .setGameKey("YOUR_GAME_KEY")//游戏的gameKey
                .setGameName("碰碰车大作战")//游戏的名称
                .build();

        //开启充值监听
        SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
            /**
             * 单机充值结束的回调方法，失败时通知游戏。
             */
            @Override
            public void onRechargeFinished(boolean success, String msg) {
                // Only failures are reported here; success is reported from notifyDeliverGoods.
                if (!success) {
                    onBillingFinish(1);
                }
            }

            /**
             * 由SDK回调，游戏需要根据回调参数中的充值信息去发货
             *
             * @param success 充值结果是否成功
             * @param order   充值信息
             */
            @Override
            public boolean notifyDeliverGoods(boolean success, RechargeOrder order) {
                if (success) {
                    onBillingFinish(0);
                    // The returned value goes back to the SDK and mirrors the success flag.
                    return true;
                } else {
                    onBillingFinish(1);
                    return false;
                }
            }
        };

        mOpeCenter.init(context, singleRechargeListener);
    }

    /**
     * 充值
     */
    public static void order(Activity activity, String itemId, int price, String name, String orderID) {
        // The integer price is sent as its decimal string, so 6 becomes "6".
        mOpeCenter.recharge(activity, price + "", name, orderID);
    }

    private static void onBillingFinish(int result) {
        try {
            final JSONObject payResult = new JSONObject();
            payResult.put("payNumber", 0);
            payResult.put("RESULT", result);
            payResult.put("memo", "");
            // new Handler() binds to the looper of the thread running this method, so that thread
            // must have one, and the script callback runs there.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ExportJavaFunction.CallBackToJS(JSBridge.class,
                            "pay", payResult.toString());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onDestroy(Activity activity) {
        mOpeCenter.destroy();
        mOpeCenter = null;
    }
}
