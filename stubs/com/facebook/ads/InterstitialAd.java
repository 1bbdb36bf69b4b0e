/* Stand-in for the Facebook Audience Network SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: isAdLoaded() stays false, so the app goes straight on. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
