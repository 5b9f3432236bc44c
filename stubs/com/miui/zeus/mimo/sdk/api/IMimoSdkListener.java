/* Stand-in for the ad service's init listener (the ad service is not rebuilt here). */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
	void onSdkInitSuccess();

	void onSdkInitFailed();
}
