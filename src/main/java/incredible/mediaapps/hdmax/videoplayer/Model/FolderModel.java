/*
 * Holds one node of the folder tree that the folder screen browses: a folder's name, path and
 * parent path, its child nodes added one at a time, and a video count the caller stores rather
 * than one computed here.
 */
package incredible.mediaapps.hdmax.videoplayer.Model;

import java.util.ArrayList;

/**
 * A node of the folder tree: a folder with its entries, or, when videodetails is given, a video
 * entry of its parent folder.
 */
public class FolderModel {
    private String folderName;
    private String path;
    private String parentPath;
    private VideoModel videodetails;
    /**
     * Starts empty on each node, so addSubMediaFiles works without setup; getSubMediaFiles hands
     * out this same list.
     */
    private ArrayList<FolderModel> subMediaFiles = new ArrayList<>();
    private int totalVideos;

    public FolderModel(String folderName, String path, String parentPath, VideoModel videodetails) {
        this.folderName = folderName;
        this.path = path;
        this.parentPath = parentPath;
        this.videodetails = videodetails;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getPath() {
        return path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public ArrayList<FolderModel> getSubMediaFiles() {
        return subMediaFiles;
    }

    public void addSubMediaFiles(FolderModel folderModel) {
        subMediaFiles.add(folderModel);
    }

    /**
     * True exactly when the constructor got a VideoModel, which marks the node as a video rather
     * than a folder.
     */
    public boolean isVideodetails() {
        return videodetails != null;
    }

    public VideoModel getVideodetails() {
        return videodetails;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }
}
