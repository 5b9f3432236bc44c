/* Plain stand-in for the game center, a sign-in and billing service that is not rebuilt here:
   it keeps the app info, and answers every login request with a failure and no account. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final int LOGIN_FAILED = -1;
	private static final MiCommplatform INSTANCE = new MiCommplatform();
	private static MiAppInfo appInfo;

	public static void Init(Application app, MiAppInfo info) {
		appInfo = info;
		Log.i(TAG, "Init");
	}

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin requested");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.finishLoginProcess(LOGIN_FAILED, null);
			}
		});
	}
}
