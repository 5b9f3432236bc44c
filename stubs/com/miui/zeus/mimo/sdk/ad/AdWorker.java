/* Plain stand-in for the ad service's ad worker (the ad service is not rebuilt here): a null, empty
   or "0" position id fails to load, any other loads; show() puts a placeholder into the container. */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {
	private static final String TAG = "MimoAd";
	private static final int[] COLOURS = {Color.rgb(0x1e, 0x5a, 0xa8), Color.rgb(0x8b, 0x1a, 0x1a), Color.rgb(0x2e, 0x6b, 0x3a), Color.rgb(0x5b, 0x2c, 0x83), Color.rgb(0x80, 0x50, 0x10)};
	private final Context context;
	private final ViewGroup container;
	private final AdType type;
	private final String positionId;
	private MimoAdListener listener;
	private boolean ready;
	private View placeholder;

	AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type, String positionId) {
		this.context = context;
		this.container = container;
		this.listener = listener;
		this.type = type;
		this.positionId = positionId;
	}

	@Override
	public void setListener(MimoRewardVideoListener listener) {
		this.listener = listener;
	}

	@Override
	public void load() {
		load(positionId);
	}

	@Override
	public void load(String positionId) {
		Log.i(TAG, type + " load " + positionId);
		ready = positionId != null && !positionId.isEmpty() && !positionId.equals("0");
		if (ready) {
			listener.onAdLoaded(1);
		} else {
			listener.onAdFailed("no ad for position id " + positionId);
		}
	}

	@Override
	public void show() {
		Log.i(TAG, type + " show");
		if (container != null && placeholder == null) {
			TextView view = new TextView(context);
			view.setText(type.name());
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(COLOURS[type.ordinal()]);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i(TAG, type + " click");
					listener.onAdClick();
				}
			});
			placeholder = view;
			container.addView(view);
		}
		listener.onAdPresent();
		if (listener instanceof MimoRewardVideoListener) {
			MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
			video.onVideoStart();
			Log.i(TAG, type + " video complete");
			video.onVideoComplete();
			listener.onAdDismissed();
		}
	}

	@Override
	public void loadAndShow(String positionId) {
		load(positionId);
		if (ready) {
			show();
		}
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void recycle() {
		Log.i(TAG, type + " recycle");
		if (placeholder != null) {
			container.removeView(placeholder);
			placeholder = null;
		}
	}
}
