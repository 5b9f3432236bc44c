/* Stand-in for the ad service's rewarded-video worker interface (the ad service is not rebuilt here). */
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {
	void setListener(MimoRewardVideoListener listener);

	void load();

	void show();

	boolean isReady();

	void recycle();
}
