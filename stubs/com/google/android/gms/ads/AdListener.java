/*
 * Stand-in for the ad SDK, not served here; no ad service is rebuilt and nothing is fetched. A
 * loadAd reports onAdLoaded to the listener on a later pass of the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
