/* Stand-in for the ad service's ad listener (the ad service is not rebuilt here). */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
	void onAdPresent();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdLoaded(int size);

	void onStimulateSuccess();
}
