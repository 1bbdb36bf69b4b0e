package incredible.mediaapps.hdmax.videoplayer.Common;

/**
 * Ad unit and placement ids, and the switch that turns AdMob on. The AdMob ids are the ad
 * network's published test units.
 */
public class Ad_Unit {
    public static boolean isActive_adMob = true;
    public static final String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String BANNER_FB_PUB_ID = "YOUR_PLACEMENT_ID";
    public static final String INTERSTITIAL_FB_PUB_ID = "YOUR_PLACEMENT_ID";
}
