// Stand-in for the ad service's listener (an ad service is not rebuilt here). Since no ad ever
// loads, onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
