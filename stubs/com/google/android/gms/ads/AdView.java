/* Stand-in for the ad SDK's banner (see AdListener): a plain grey strip, 50dp high. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdSize(AdSize size) {
		setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (50 * getResources().getDisplayMetrics().density)));
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// This always calls onAdLoaded on a later looper pass, whereas the SDK fetches an ad,
		// which can fail.
		new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(); });
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
