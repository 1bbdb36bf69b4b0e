/* Stand-in for the Google Mobile Ads SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads: isLoaded() stays false, so the app goes straight on. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
