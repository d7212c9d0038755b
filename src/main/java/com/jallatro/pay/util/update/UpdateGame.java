package com.jallatro.pay.util.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xiaoaosdk.comm.XLog;

/** The update check at Payment's start: no update service is here, so it logs the installed version. */
public class UpdateGame {
	public UpdateGame(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// Only logs; nothing is compared or fetched.
			XLog.v("UpdateGame versionName=" + info.versionName + " versionCode=" + info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing own package is printed and the constructor still completes.
			e.printStackTrace();
		}
	}
}
