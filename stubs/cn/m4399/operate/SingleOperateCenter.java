/*
 * Stand-in for 4399's single-player recharge SDK (billing, not reachable here).
 * A recharge answers unpaid; only a test's own call to setPaid switches it to paid.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
    public interface SingleRechargeListener {
        void onRechargeFinished(boolean success, String msg);

        boolean notifyDeliverGoods(boolean success, RechargeOrder order);
    }

    private static SingleOperateCenter instance;
    private static boolean paid = false;
    private SingleRechargeListener listener;

    public static SingleOperateCenter getInstance() {
        if (instance == null) {
            instance = new SingleOperateCenter();
        }
        return instance;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Context context, SingleRechargeListener rechargeListener) {
        listener = rechargeListener;
    }

    public void recharge(Activity activity, String money, String name, String orderId) {
        if (paid) {
            listener.notifyDeliverGoods(true, new RechargeOrder());
            listener.onRechargeFinished(true, "paid");
        } else {
            listener.onRechargeFinished(false, "4399 recharge is not reachable here");
        }
    }

    public void destroy() {
        listener = null;
    }
}
