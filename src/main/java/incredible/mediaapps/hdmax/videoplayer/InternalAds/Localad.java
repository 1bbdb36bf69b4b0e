package incredible.mediaapps.hdmax.videoplayer.InternalAds;

/**
 * A promoted app: its name, the address of its image and the link that opens it.
 */
public class Localad {
    private String adName;
    private String adImage;
    private String adUrl;

    public Localad(String adName, String adImage, String adUrl) {
        this.adName = adName;
        this.adImage = adImage;
        this.adUrl = adUrl;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
