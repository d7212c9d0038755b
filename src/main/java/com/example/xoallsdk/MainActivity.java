/*
 * A demo screen that wires buttons to the XoSdk singleton: silent and interactive login, a
 * one-unit purchase, a bind/register view, role creation and a manual login event. The activity
 * fields roleid, serverID and levelno are shared state. Login callbacks overwrite roleid, and the
 * role and login-event buttons read it. onCreate inflates the layout, attaches every listener and
 * then keeps an SDK instance with debug on. Resume, pause and activity results are forwarded to
 * the SDK.
 */
package com.example.xoallsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jallatro.BumperCar.m4399.R;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.login.UserBean;
import com.xiaoaosdk.comm.XLog;
import com.xiaoaosdk.comm.XoCallBack;
import com.xiaoaosdk.comm.XoLoginCallBack;
import com.xiaoaosdk.comm.XoRegistCallBack;
import com.xiaoaosdk.comm.XoSdk;

import java.util.Random;

public class MainActivity extends Activity {
	Button login, pay, register, init, loginEvent, rechargeEvent,
			registerEvent, upgradeEvent, createRole;
	XoSdk xoSdk;
	/**
	 * serverID and levelno never change here and are passed as-is to onLogin and setAccount.
	 */
	String serverID = "1";
	String levelno = "1";
	/**
	 * Replaced by the user ID on any login success, and each createRole click appends "_" plus a
	 * digit, so "565656" can become "565656_3" and then "565656_3_7".
	 */
	String roleid = "565656";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname);
		initView();
		initSdk();
	}

	protected void onResume() {
		super.onResume();
		XoSdk.onResume(this);
	}

	public void onPause() {
		super.onPause();
		XoSdk.onPause(this);
	}

	public void initSdk() {
		xoSdk = XoSdk.getInstance(this);
		xoSdk.setDebug(true);
	}

	public void initView() {

		Button silentLogin = (Button) findViewById(R.color.color_line_step_green);
		silentLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XoSdk.getInstance(MainActivity.this).SilentLoginView(true,
						new XoLoginCallBack() {
							@Override
							public void loginSuccess(UserBean u) {
								XLog.v("loginSuccess=" + u.getUserId() + ",,="
										+ u.getUserName() + "---"
										+ u.getToken());
								// The user ID, token, game ID and app key are joined with no
								// separator before hashing, so the sign changes if any part
								// changes; here it is only logged.
								String signSource = u.getUserId() + u.getToken()
										+ PubUtils
												.getGameID(getApplicationContext())
										+ PubUtils
												.getAppKey(getApplicationContext());
								String sign = PubUtils.MD5(signSource);
								XLog.v("loginSuccess=MD5:" + sign);

								// Setting roleid from the user ID makes later createRole and
								// loginEvent clicks build on the logged-in account.
								roleid = u.getUserId();
								Toast.makeText(MainActivity.this,
										"登录成功：" + u.getUserId(),
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void loginFail(String msg) {
							}
						});
			}
		});
		login = (Button) findViewById(R.color.m4399_ope_dialog_text_green);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XoSdk.getInstance(MainActivity.this).showLoginView(
						new XoLoginCallBack() {

							@Override
							public void loginSuccess(UserBean u) {
								XLog.v("loginSuccess=" + u.getUserId() + ",,="
										+ u.getUserName());
								roleid = u.getUserId();
								Toast.makeText(MainActivity.this,
										"登录成功：" + u.getUserId(),
										Toast.LENGTH_LONG).show();
								XLog.v("loginSuccess=" + u.getUserId() + ",,="
										+ u.getUserName() + "---"
										+ u.getToken());
								String signSource = u.getUserId() + u.getToken()
										+ PubUtils
												.getGameID(getApplicationContext())
										+ PubUtils
												.getAppKey(getApplicationContext());
								String sign = PubUtils.MD5(signSource);
								XLog.v("loginSuccess=MD5:" + sign);

								// The POST runs on a new thread because Android rejects network
								// I/O on the main thread. The body is "mid=9002&sign=" plus the
								// MD5 above, and the response is only logged.
								new Thread(new Runnable() {
									@Override
									public void run() {
										StringBuffer data = new StringBuffer();
										data.append("mid=9002");
										data.append("&sign=" + sign);
										String tokenSign = PubUtils.sendPost(
												"http://api.example:8081/GameServer/client/index.jsp",
												data.toString());
										XLog.v("loginSuccess=tokenSign:"
												+ tokenSign);
									}
								}).start();

								// This runs right after the thread starts, without waiting for the
								// POST reply. One random digit from 0 to 9 is appended to roleid,
								// so "12345" with 4 gives "123454".
								XoSdk.getInstance(MainActivity.this).onLogin(
										levelno, serverID,
										roleid + new Random().nextInt(10));

							}

							@Override
							public void loginFail(String msg) {
								XLog.v("loginFail=" + msg);
							}
						});
			}
		});
		pay = (Button) findViewById(R.color.m4399_ope_dialog_text_grey);
		pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order id is the current millisecond count with "11111" appended, so 1234
				// gives "123411111".
				String order_Id = System.currentTimeMillis() + "11111";
				XoSdk.getInstance(MainActivity.this).reuqrstPaytype(
						MainActivity.this, 1, "1钻石", order_Id, "1",
						new XoCallBack() {

							@Override
							public void payResult(int payNumber, int RESULT,
									String memo, String orderId, String payType) {
								XLog.v("支付结果=="+payNumber+"-"+RESULT+"--"+memo+"--"+orderId+"---"+payType);
							}
						});
			}
		});

		register = (Button) findViewById(R.color.color_line_step_gray);
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XoSdk.getInstance(MainActivity.this).showRegistView(
						new XoRegistCallBack() {

							@Override
							public void registSuccess() {
								XLog.v("绑定成功。");

							}

							@Override
							public void registFail(String msg) {
								XLog.v("绑定失败。" + msg);

							}
						});
				// The toast appears as soon as the view is requested, before either register
				// callback runs.
				Toast.makeText(MainActivity.this, "绑定", Toast.LENGTH_SHORT).show();
			}
		});

		createRole = (Button) findViewById(R.color.m4399_ope_usercenter_orange);
		createRole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int rand = new Random().nextInt(10);
				// The id grows on each click and is never reset, so repeated clicks chain
				// suffixes.
				roleid = roleid + "_" + rand;
				XoSdk.getInstance(MainActivity.this).setAccount(roleid,
						"账号昵称_" + rand, serverID);

			}
		});

		loginEvent = (Button) findViewById(R.color.m4399_ope_usercenter_white);
		loginEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This sends the same event as the one after interactive login, with a fresh
				// random digit on roleid.
				XoSdk.getInstance(MainActivity.this).onLogin(levelno, serverID,
						roleid + new Random().nextInt(10));
				XLog.v("登录事件");
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// xoSdk is assigned in initSdk during onCreate, so results arriving before that would hit
		// a null field.
		xoSdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// It returns true without inflating anything, so the menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
