/* Stand-in for the ad service's ad worker interface (the ad service is not rebuilt here). */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
	void load(String positionId);

	void show();

	void loadAndShow(String positionId);

	boolean isReady();

	void recycle();
}
