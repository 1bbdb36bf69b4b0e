package incredible.mediaapps.hdmax.videoplayer.Model;

/**
 * One row of the video list: a video read from MediaStore (is_ads "no"), or an ad placeholder row
 * (is_ads "yes") whose other fields stay null.
 */
public class VideoModel {
    public String _id;
    public String filePath;
    public String title;
    public String mimeType;
    public String duration;
    public String resolution;
    public String date;
    public String is_ads;
}
