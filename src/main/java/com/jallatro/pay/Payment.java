/*
 * A single process-wide Payment object holds payment settings and shows a dialog for choosing
 * between the weixin and alipay buttons. getInstance builds the object once and keeps the first
 * Activity. It then runs init, which posts an IMSI/SIM log and resets the two "other" support
 * flags before constructing UpdateGame. pay stores the callback and pay type in static fields,
 * checks the order id and shows PayChooseDialog. Either button there reports a recharge event and
 * closes the dialog, and the close icon confirms through ExitDialog before reporting a cancel.
 * chooseResult reports a failure to the callback stored by the last pay call.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.pay.util.CheckPayOrderId;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;
import com.xiaoaosdk.comm.XLog;
import com.xiaoaosdk.comm.XoSdk;

public class Payment {

	private static final String TAG = "XOPayment";
	private static String uid = null;
	private static boolean isDeBug = false;

	public static Payment instance;

	public static Const config;
	public static APay gwweiXinInstance;
	public static APay zlweiXinInstance;
	/***
	 * 支付方式
	 */
	private static String buy_Tpye = XoSdk.gwPay;

	public static final String version = "2.0.4";
	/**
	 * Every support and state flag starts at -1, and only otherAlipaySupport and otherWXSupport
	 * are changed here, both set to 0 in getSupportBuy.
	 */
	public static int ydMMSupport = -1;
	public static int ydMGSupport = -1;
	public static int ltSupport = -1;
	public static int dxSupport = -1;
	/** 是否有其他支付宝 */
	public static int otherAlipaySupport = -1;
	/** 是否有其他微信 */
	public static int otherWXSupport = -1;

	public static int ydMMState = -1;
	public static int ydMGState = -1;
	public static int ltState = -1;
	public static int dxState = -1;
	public static int otherAlipayState = -1;
	public static int otherState = -1;

	public static int internetType = 9;

	public Activity activity;

	public APay alipayInstance;
	public static APay weiXinInstance;
	private long payTimes = 0;

	/**
	 * Defaults to 1000 and can be changed only through setPayTimeInterval30s.
	 */
	private long payTimeInterval30s = 1000;
	private String payTimeInterval30sShow = "1秒";

	private String payCode = "";
	private float payRmb = 0.0f;
	private long payTimeInterval5s = 1000;
	private String payTimeInterval5sShow = "1秒";

	public ProgressDialog mpDialog;
	public static String wxType = null;
	public static String wxHywType = null;

	public static PayCallback choosepayCallback;


	/**
	 * The constructor is private, so getInstance is the only way to create the object.
	 */
	private Payment() {
	}

	/**
	 * Only the first call creates the object. Activities passed on later calls are ignored, and an
	 * exception from init is printed while the object is still returned.
	 */
	public static Payment getInstance(Activity ac) {
		if (instance == null) {
			System.out.println("XOPaymentnull instance...version:" + version);
			instance = new Payment();
			instance.activity = ac;

			try {
				instance.init();
			} catch (Exception e) {
				System.out.println("XOPaymentconfig init error");
				e.printStackTrace();
			}

		}
		return instance;

	}

	private void init() {
		// new Handler() binds to the calling thread's Looper, so getInstance must be called from a
		// thread that has one. The log runs after the current message.
		new Handler().post(new Runnable() {
			public void run() {
				System.out
						.println("XOPaymentinit instance imsi :"
								+ PubUtils.getIMSI(activity) + ",simcardReady"
								+ PubUtils.simCardReady(activity));
			}
		});
		getSupportBuy();

	}

	public void getSupportBuy() {
		otherAlipaySupport = 0;
		otherWXSupport = 0;

		new UpdateGame(activity);
	}

	/**
	 * 充值时前调用
	 */
	public void pay(Activity maActivity, int price, String productName,
                    String orderid, String payType, PayCallback payCallback) {
		product_Name = productName;
		choosepayCallback = payCallback;
		buy_Tpye = payType;

		Log.v("hc","buy_Tpye=="+buy_Tpye);

		// A null or empty product name is replaced by a fixed default before the dialog shows it.
		if (product_Name == null || product_Name.equals("")) {
			product_Name = "产品";
		}
		
		// orderid must not be null, since length() is called first. An empty id or one over 95
		// characters reports payResult(1, 2, ...) and returns without a dialog.
		if (orderid.length()>95 || "".equals(orderid)) {
			payCallback.payResult(1, 2, "订单号异常", orderid,"pay");
			return;
		}
		// The same pay type is passed as xo and as codeType, and codeType is what the buttons
		// later report.
		new PayChooseDialog(maActivity, buy_Tpye, payType, product_Name, price,
				true, true, false, payCallback, orderid).show();
	}

	public static  void chooseResult(){
		// This uses whichever callback the most recent pay stored, so it is null if pay was never
		// called. The current millisecond count is sent as the order id.
		choosepayCallback.payResult(1, 2, "失败", System.currentTimeMillis()+"","choose");
	}


	String product_Name;
	static class PayChooseDialog extends Dialog {
		Context aContext;
		int product_P;
		int payNumber;
		String product_N;
		LinearLayout wxLayout, aliLayout;
		ImageView xo_buy_close;
		TextView productName, productPrice;
		PayCallback payCallback;
		String codeType, xo, orderid_;
		int product_P_Y;

		@SuppressWarnings("deprecation")
		public PayChooseDialog(Context context, String xo, String codeType,
				String productN, int productP, boolean hasWx, boolean hasAli,
				boolean SMSPay, PayCallback payCallback, String orderID) {
			super(context, PubUtils.getIdentifier(context,
					"FullScreenDialog", "style"));
			aContext = context;
			product_N = productN;
			// An empty CheckPayOrderId price keeps the given amount. Otherwise the given amount is
			// saved in product_P_Y and the shown price is parsed from the override, so 600 with
			// "300" gives 300 and 600, and a non-numeric override throws NumberFormatException.
			if ("".equals(CheckPayOrderId.getInstance().price)) {
				product_P = productP;
			} else {
				product_P_Y = productP;
				product_P = Integer
						.valueOf(CheckPayOrderId.getInstance().price);
			}
			this.payCallback = payCallback;
			this.codeType = codeType;
			this.xo = xo;
			this.orderid_ = orderID;

		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (PubUtils.isScreenChange(aContext)) {
				setContentView(PubUtils.getIdentifier(aContext,
						"pay_choose_dialog_l", "layout"));

			} else {
				setContentView(PubUtils.getIdentifier(aContext,
						"pay_choose_dialog_p", "layout"));

			}

			wxLayout = (LinearLayout) findViewById(PubUtils.getIdentifier(
					aContext, "weixin_button", "id"));
			aliLayout = (LinearLayout) findViewById(PubUtils.getIdentifier(
					aContext, "alipay_button", "id"));
			xo_buy_close = (ImageView) findViewById(PubUtils.getIdentifier(
					aContext, "xo_buy_close", "id"));
			productName = (TextView) findViewById(PubUtils.getIdentifier(
					aContext, "productN", "id"));
			productPrice = (TextView) findViewById(PubUtils.getIdentifier(
					aContext, "productP", "id"));

			if (!PubUtils.isEmpty(product_N)) {
				productName.setText("商品名称：" + product_N);
			}

			// Amounts are in hundredths, so 600 shows as 6.0. With an override, the red text shows
			// 3.0 with the original 6.0, and nothing is shown when product_P is zero or less.
			if (product_P > 0) {
				if ("".equals(CheckPayOrderId.getInstance().price)) {
					productPrice.setText("商品金额：" + (double) product_P / 100
							+ " 元");
				} else {
					productPrice.setText("商品金额：限价" + (double) product_P / 100
							+ " 元(原价" + (double) product_P_Y / 100 + "元)");
					productPrice.setTextColor(Color.parseColor("#FF0000"));
				}

			}

			wxLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The amount reported is product_P, which is the override price when one is
					// set.
					XoSdk.doRechargeEvent(orderid_, "weixin",product_P+"", codeType);
					dismiss();
				}

			});

			aliLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					XoSdk.doRechargeEvent(orderid_, "alipay",product_P+"", codeType);

					dismiss();
				}

			});

			xo_buy_close.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					exitDialog();

				}
			});
		}

		/**
		 * Confirming reports a cancel with the current millisecond count, not orderid_, as the
		 * order id. The inner dismiss closes the PayChooseDialog, since the listener has no
		 * dismiss of its own.
		 */
		public void exitDialog() {
			ExitDialog dialog = new ExitDialog(aContext, PubUtils
					.getIdentifier(aContext, "exitdialog", "style"),
					new View.OnClickListener() {

						public void onClick(View v) {
							payCallback.payResult(1, 2, "取消支付",
									System.currentTimeMillis() + "","choose");
							dismiss();

						}
					});
			dialog.setTitle("提示").show();
		}
	}

	public void updatePayTimes(long times) {
		payTimes = times;
	}

	public static void setMode(boolean mode) {
		isDeBug = mode;
	}

	public static boolean getMode() {
		return isDeBug;
	}


	public void setPayTimeInterval30s(long payTimeInterval30s) {
		this.payTimeInterval30s = payTimeInterval30s;
	}

	public void onDestroy() {

	}

	/**
	 * Only requestCode is logged, and nothing else is done with the result.
	 */
	public static void payAcResult(int requestCode, int resultCode, Intent data) {
		XLog.v("requestCode=" + requestCode);
	}



}
