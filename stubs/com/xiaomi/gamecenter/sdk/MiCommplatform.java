/* Plain stand-in for the game center, a sign-in and billing service that is not rebuilt here:
   it keeps the app info. */
package com.xiaomi.gamecenter.sdk;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static MiAppInfo appInfo;

	public static void Init(Application app, MiAppInfo info) {
		appInfo = info;
		Log.i(TAG, "Init");
	}
}
