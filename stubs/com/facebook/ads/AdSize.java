/* Stand-in for the Facebook Audience Network SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
