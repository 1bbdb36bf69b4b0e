/*
 * Shows the videos from MainActivity's list as a folder tree that the user walks into and back out
 * of. onCreate starts GetMediaFiles, which on a worker thread cuts each file path after a storage
 * root into nested FolderModel nodes; onPostExecute then makes the root current and
 * OnRefreshListview lists its children. Folder clicks arrive through the static listener
 * registered in onResume. Each click either descends at once or first shows an interstitial whose
 * close callback finishes the descent using pos. Back and the home button climb by finding the
 * parent path in the full tree kept in mMediaFilesObject.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import incredible.mediaapps.hdmax.videoplayer.Common.Ad_Unit;
import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;
import incredible.mediaapps.hdmax.videoplayer.Model.FolderModel;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * Browses the videos listed by MainActivity as a folder tree cut from their file paths. The folder
 * on screen is held in the static mCurMediaFilesObject, so GetCurVideoDetails can read it without
 * an instance.
 */
public class DirectoryActivity extends AppCompatActivity {
    RecyclerView folderRecyclerview;
    /**
     * Root of the whole tree, kept so canGoBack can search it for a parent folder while
     * mCurMediaFilesObject moves around.
     */
    private FolderModel mMediaFilesObject;
    public static FolderModel mCurMediaFilesObject;
    /**
     * Storage prefix the tree starts at. CheckRootPath sets it from the first video, and canGoBack
     * compares against it to tell when the top has been reached.
     */
    private String rootPath = "/";
    /**
     * Static, so it outlives this activity; once set, OnRefreshListview hands it new lists through
     * OnUpdate.
     */
    public static MyFolderAdapter my_files_adapter;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd fb_interstitial;
    Window window;
    Activity activity;
    Context context;
    /**
     * Index of the last clicked folder row, read by both interstitial close callbacks to finish
     * the move into that folder.
     */
    int pos;
    /**
     * Counts folder opens for ad pacing; starting at 1 makes the third click the first one that
     * may show an interstitial.
     */
    int ads_count = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folders_activity);

        context = this;
        activity = this;
        window=activity.getWindow();

        // Runs on every create, outside the online check below, so fb_interstitial is set before
        // any folder click can reach the handler in onResume.
        Facebook_intrestitial();

        // Created even offline so the click handler can always query it; it only gets an ad unit
        // id and a load request when online and the AdMob flag is on.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (GlobalApp.isOnline(this) && Ad_Unit.isActive_adMob) {
            // Any exception from the banner setup is caught and ignored, so the rest of onCreate
            // still runs.
            try {
                //admob banner
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Ad_Unit.BANNER_AD_PUB_ID);
                RelativeLayout layout = findViewById(R.id.ad_banner);
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);

                //fb banner
                RelativeLayout adViewContainer = findViewById(R.id.ad_banner_fb);
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Ad_Unit.BANNER_FB_PUB_ID, com.facebook.ads.AdSize.BANNER_320_50);
                adViewContainer.addView(adView);
                adView.loadAd();
            } catch (Exception e) {
            }
            try {
                //admob intresstitial
                mInterstitialAd.setAdUnitId(Ad_Unit.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    // Runs when the user closes the ad: it requests the next ad and then performs
                    // the folder move that the click deferred, using the index saved in pos.
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        mCurMediaFilesObject = mCurMediaFilesObject.getSubMediaFiles().get(pos);
                        OnRefreshListview();
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Folders");

        folderRecyclerview = findViewById(R.id.folderRecyclerview);
        folderRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        folderRecyclerview.setLayoutManager(layoutManager);

        // The tree is built off the main thread only when MainActivity has a non-empty list.
        // Otherwise no adapter is set and the folder of an earlier visit is dropped, so back
        // closes the screen.
        if (MainActivity.videoRows_without_native != null && MainActivity.videoRows_without_native.size() > 0) {
            // The constructor fixes rootPath from the first video on this thread before the
            // background work starts.
            GetMediaFiles action = new GetMediaFiles(MainActivity.videoRows_without_native);
            action.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mCurMediaFilesObject = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This adapter is never attached. It only sets MyFolderAdapter's static listener, which
        // the holders of the attached adapter forward folder clicks to. Doing it in onResume
        // re-registers this activity each time it comes to the front.
        MyFolderAdapter f = new MyFolderAdapter();
        f.clickListener(new MyFolderAdapter.onItemClickListener() {
            @Override
            public void onItemClickLisener(int i, View v) {
                pos = i;
                if (mCurMediaFilesObject.getSubMediaFiles().get(i).isVideodetails()) {
                    ArrayList<VideoModel> folderVideos = GetCurVideoDetails();
                    if (folderVideos.size() < mCurMediaFilesObject.getTotalVideos()) {
                        VideoModel video = mCurMediaFilesObject.getSubMediaFiles().get(i).getVideodetails();
                        for (int j = 0; j < folderVideos.size(); j++) {
                            if (folderVideos.get(j).filePath.equals(video.filePath)) {
                                break;
                            }
                        }
                    }
                } else {
                    // Trace: the first two folder clicks navigate directly, taking ads_count to 2
                    // and then 3. On the third, a loaded AdMob ad is shown and the count drops to
                    // 0, then 1 after the increment. If no ad was ready, the count goes to 4, and
                    // from then on only the Facebook check (>= 3) can still fire.
                    if (mInterstitialAd.isLoaded() && ads_count == 3) {
                        ads_count = 0;
                        // Showing an ad skips the navigation here; the ad's close callback does it
                        // instead.
                        mInterstitialAd.show();
                    } else if (fb_interstitial.isAdLoaded() && ads_count >= 3) {
                        ads_count = 0;
                        fb_interstitial.show();
                    } else {
                        mCurMediaFilesObject = mCurMediaFilesObject.getSubMediaFiles().get(i);
                        OnRefreshListview();
                    }
                    // Runs after every branch, including a shown ad, which is why the reset is to
                    // 0.
                    ads_count = ads_count + 1;
                }
            }
        });
    }

    /**
     * Needs mCurMediaFilesObject non-null. With a non-empty path a new adapter is attached, and
     * because my_files_adapter is then set, OnUpdate hands it the same list again. With an empty
     * path the list is either attached once or swapped into the existing adapter.
     */
    private void OnRefreshListview() {
        String path = mCurMediaFilesObject.getPath();
        if (!path.isEmpty() && path != null) {
            my_files_adapter = new MyFolderAdapter(context, activity, mCurMediaFilesObject.getSubMediaFiles());
            folderRecyclerview.setAdapter(my_files_adapter);
        }
        if (my_files_adapter == null) {
            my_files_adapter = new MyFolderAdapter(context, activity, mCurMediaFilesObject.getSubMediaFiles());
            folderRecyclerview.setAdapter(my_files_adapter);
        } else {
            my_files_adapter.OnUpdate(mCurMediaFilesObject.getSubMediaFiles());
        }
    }

    class GetMediaFiles extends AsyncTask<Void, Void, FolderModel> {
        ArrayList<VideoModel> videoDetails;
        int start;

        public GetMediaFiles(ArrayList<VideoModel> _videoDetails) {
            videoDetails = _videoDetails;
            if (videoDetails != null && videoDetails.size() > 0) {
                CheckRootPath(videoDetails.get(0).filePath);
            }
            start = rootPath.length();
        }

        /**
         * Checks prefixes in order and the first match wins. E.g. "/storage/emulated/0/a.mp4"
         * gives "/storage/" and "/sdcard/Movies/b.mp4" gives "/sdcard/". An empty or unmatched
         * path falls back to the external storage directory plus a slash.
         */
        private void CheckRootPath(String videoPath) {
            if (GlobalApp.isEmpty(videoPath)) {
                rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
            } else if (videoPath.startsWith("/storage/")) {
                rootPath = "/storage/";
            } else if (videoPath.startsWith("/sdcard/")) {
                rootPath = "/sdcard/";
            } else if (videoPath.startsWith("/mnt/sdcard/")) {
                rootPath = "/mnt/sdcard/";
            } else if (videoPath.startsWith("/storage/sdcard0/")) {
                rootPath = "/storage/sdcard0/";
            } else if (videoPath.startsWith("/storage/sdcard1/")) {
                rootPath = "/storage/sdcard1/";
            } else {
                rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
            }
        }

        @Override
        protected FolderModel doInBackground(Void... params) {
            FolderModel root = null;
            if (videoDetails != null && videoDetails.size() > 0) {
                // Works on a copy because GetVideoDetails removes entries as it groups them;
                // otherwise it would empty MainActivity's list.
                ArrayList<VideoModel> temp = new ArrayList<>();
                temp.addAll(videoDetails);
                // The root node is named "/", but its path is rootPath, and it has no parent path
                // and no video.
                root = new FolderModel("/", rootPath, null, null);
                GetMediaFilesObject(root, temp);
            }
            return root;
        }

        /**
         * Recursively groups videos under root. A path with another "/" after prePath starts
         * a subfolder, which takes all its videos; any other path becomes a video entry. E.g.
         * prePath "/storage/" and "/storage/emulated/0/a.mp4" give folder "emulated" with path
         * "/storage/emulated/", and the recursion then finds "0".
         */
        private void GetMediaFilesObject(FolderModel root, ArrayList<VideoModel> videos) {
            if (videos != null && videos.size() > 0) {
                int totalVideos = 0;
                String prePath = root.getPath();
                int index = 0;
                // The loop ends because each pass either advances index or removes at least the
                // current video from the list.
                while (index < videos.size()) {
                    String videoPath = videos.get(index).filePath;
                    // Empty paths are stepped over and left in the list, so they appear nowhere in
                    // the tree.
                    if (GlobalApp.isEmpty(videoPath)) {
                        index = index + 1;
                        continue;
                    }
                    String folder = null;
                    // Requires videoPath to start with prePath; the remainder decides whether this
                    // is a direct video or lies deeper.
                    String lastPath = videoPath.substring(prePath.length());
                    int slashIndex = lastPath.indexOf("/");
                    if (slashIndex != -1) {
                        FolderModel mf;
                        folder = lastPath.substring(0, slashIndex);
                        Log.e("folder", folder + "..");
                        // The folder's path ends in a slash, which is what GetVideoDetails matches
                        // against and what canGoBack compares with a child's parent path.
                        mf = new FolderModel(folder, prePath + folder + "/", prePath, null);
                        root.addSubMediaFiles(mf);

                        // removes this folder's videos from the list, so index is not advanced here
                        ArrayList<VideoModel> folderVideos = GetVideoDetails(prePath + folder + "/", videos);
                        if (folderVideos != null) {
                            // totalVideos counts videos at every depth below root, so a folder's
                            // count includes its subfolders.
                            totalVideos = totalVideos + folderVideos.size();
                        }
                        GetMediaFilesObject(mf, folderVideos);

                    } else {
                        // folder is still null here, so a video entry gets a null folder name and
                        // carries the VideoModel instead.
                        root.addSubMediaFiles(new FolderModel(folder, prePath + folder + "/", prePath, videos.get(index)));
                        totalVideos = totalVideos + 1;
                        index = index + 1;
                    }
                    // keep folders ahead of videos
                    ArrayList<FolderModel> subMediaFiles = root.getSubMediaFiles();
                    if (subMediaFiles != null && subMediaFiles.size() > 0) {
                        // videoIndex is the slot of the first video seen. Each later folder is
                        // moved into that slot, and the slot advances. E.g. [V1, V2, F1, F2]
                        // becomes [F1, F2, V1, V2], with order kept inside each group.
                        int videoIndex = -1;
                        for (int j = 0; j < subMediaFiles.size(); j++) {
                            if (!subMediaFiles.get(j).isVideodetails()) {
                                if (videoIndex >= 0) {
                                    FolderModel obj = subMediaFiles.get(j);
                                    subMediaFiles.remove(j);
                                    subMediaFiles.add(videoIndex, obj);
                                    videoIndex = videoIndex + 1;
                                }
                            } else {
                                if (videoIndex == -1) {
                                    videoIndex = j;
                                }
                            }
                        }
                    }
                }
                // Set only when the list has entries; a null or empty list leaves the node's
                // total untouched.
                root.setTotalVideos(totalVideos);
            }
        }

        /**
         * Moves every video whose path contains folderPath from temp into a new list, which is
         * never null. i advances only when nothing was removed, since a removal shifts the next
         * entry into slot i. E.g. temp ["/s/a/1.mp4", "/s/b/2.mp4", "/s/a/3.mp4"] with "/s/a/"
         * returns the first and third entries and leaves the second. The test is contains, so a
         * match anywhere in the path counts.
         */
        private ArrayList<VideoModel> GetVideoDetails(String folderPath, ArrayList<VideoModel> temp) {
            ArrayList<VideoModel> newList = new ArrayList<>();
            for (int i = 0; i < temp.size(); ) {
                if (temp.get(i).filePath.contains(folderPath)) {
                    newList.add(temp.get(i));
                    temp.remove(i);
                } else {
                    i = i + 1;
                }
            }
            return newList;
        }

        @Override
        protected void onPostExecute(FolderModel result) {
            super.onPostExecute(result);
            // Runs on the UI thread: the full tree is kept for canGoBack and its root becomes the
            // folder on screen.
            mMediaFilesObject = result;
            mCurMediaFilesObject = mMediaFilesObject;
            OnRefreshListview();
        }
    }

    /**
     * Returns the video entries of the folder on screen in list order, leaving out subfolders; it
     * needs mCurMediaFilesObject set.
     */
    public static ArrayList<VideoModel> GetCurVideoDetails() {
        ArrayList<VideoModel> videos = new ArrayList<>();
        ArrayList<FolderModel> mFiles = mCurMediaFilesObject.getSubMediaFiles();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).isVideodetails()) {
                videos.add(mFiles.get(i).getVideodetails());
            }
        }
        return videos;
    }

    /**
     * With no tree or the root showing, finishes and returns false. Otherwise it replaces the
     * current folder with its parent from the full tree and returns true. E.g. at
     * "/storage/emulated/0/", the parent "/storage/emulated/" is found one level under the root.
     */
    public boolean canGoBack() {
        if (mCurMediaFilesObject == null || mCurMediaFilesObject.getPath().equals(rootPath)) {
            finish();
            return false;
        } else {
            mCurMediaFilesObject = GetCurMediaFilesObject(mMediaFilesObject, mCurMediaFilesObject.getParentPath());
            OnRefreshListview();
        }
        return true;
    }

    /**
     * Depth-first search by exact path: first the node itself, then each child, descending only
     * into folder children; returns null if nothing matches.
     */
    private FolderModel GetCurMediaFilesObject(FolderModel mediaFilesObject, String parentPath) {
        if (mediaFilesObject.getPath().equals(parentPath)) {
            return mediaFilesObject;
        }
        ArrayList<FolderModel> mFiles = mediaFilesObject.getSubMediaFiles();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).getPath().equals(parentPath)) {
                return mFiles.get(i);
            } else if (!mFiles.get(i).isVideodetails()) {
                FolderModel mf = GetCurMediaFilesObject(mFiles.get(i), parentPath);
                if (mf != null) {
                    return mf;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only through the finish in canGoBack.
        canGoBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                canGoBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates the Facebook interstitial and starts it loading once per onCreate; unlike the AdMob
     * one, it gets no new load after being dismissed.
     */
    public void Facebook_intrestitial() {
        fb_interstitial = new InterstitialAd(this, Ad_Unit.INTERSTITIAL_FB_PUB_ID);

        // Set listeners for the Interstitial Ad
        fb_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Completes the folder move that was deferred when this ad was shown from the click
            // handler.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                mCurMediaFilesObject = mCurMediaFilesObject.getSubMediaFiles().get(pos);
                OnRefreshListview();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fb_interstitial.loadAd();
    }

    /**
     * Called at setup and after each close, so a fresh AdMob interstitial is requested every time
     * one is dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
