/* Stand-in for the Facebook Audience Network SDK (outside code, not rebuilt here): no ad network is reached, so nothing ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: loadAd fills nothing. */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
