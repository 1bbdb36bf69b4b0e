/* Stand-in for the Google Mobile Ads SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
