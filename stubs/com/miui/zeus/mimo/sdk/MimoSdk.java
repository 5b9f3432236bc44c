/* Plain stand-in for the ad service's SDK entry (the ad service is not rebuilt here): init succeeds
   when the app id, key and token are all given. */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
	private static final String TAG = "MimoSdk";
	private static boolean debug;

	public static void setDebug(boolean debug) {
		MimoSdk.debug = debug;
	}

	public static void init(Context context, String appId, String appKey, String token, IMimoSdkListener listener) {
		Log.i(TAG, "init " + appId);
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(token)) {
			listener.onSdkInitFailed();
		} else {
			listener.onSdkInitSuccess();
		}
	}
}
