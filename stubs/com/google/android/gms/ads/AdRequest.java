/* Stand-in for the Google Mobile Ads SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
