/* Stand-in for the Google Mobile Ads SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
