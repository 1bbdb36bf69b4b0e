package incredible.mediaapps.hdmax.videoplayer.Common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import incredible.mediaapps.hdmax.videoplayer.DirectoryActivity;
import incredible.mediaapps.hdmax.videoplayer.MainActivity;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * State and helpers shared by the screens: the preferences, the list the player moves through,
 * the network check, the maker's auto-start screen and the video row's popup menu.
 */
public class GlobalApp {
    public static SharedPreferences sharedpreferences;
    public static final String SORT_COLUMN = "SORT_COLUMN";
    public static final String SORTBY = "SORTBY";
    public static final String RATE_US = "RATE_US";
    public static final String APPUSEDCOUNT = "APPUSEDCOUNT";
    /** An ad placeholder row follows every video that brings the count to a multiple of this. */
    public static int native_ads_total_count = 5;
    /** The list VideoPlayerActivity moves through with next and previous. */
    public static ArrayList<VideoModel> videoRows_global = new ArrayList<>();

    public static void savePrefrence(Context context) {
        sharedpreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Opens the maker's auto-start settings screen, or the app's details settings where that
     * screen is not installed.
     */
    public static void backgroundAppPermission(Activity activity) {
        Intent intent = new Intent();
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "xiaomi":
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                break;
            case "letv":
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                break;
            case "vivo":
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                break;
            case "huawei":
            case "honor":
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                break;
        }
        if (intent.getComponent() == null || activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * The video row's menu: Share sends the file, Delete removes the file and its MediaStore row,
     * then takes the entry at position out of the list on screen ("folder" for the folder screen,
     * anything else for the main list).
     */
    public static void showCustomePopUp(View anchor, final Activity activity, final VideoModel video, final int position, final String from) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenu().add("Share");
        popup.getMenu().add("Delete");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals("Share")) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(video.mimeType);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(video.filePath)));
                    activity.startActivity(Intent.createChooser(share, "Share video"));
                } else {
                    new File(video.filePath).delete();
                    activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media._ID + "=?", new String[]{video._id});
                    MainActivity.videoRows_without_native.remove(video);
                    if (from.equals("folder")) {
                        DirectoryActivity.my_files_adapter.GetData().remove(position);
                        DirectoryActivity.my_files_adapter.notifyDataSetChanged();
                    } else {
                        MainActivity.videoAdapter.GetData().remove(position);
                        MainActivity.videoAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
        });
        popup.show();
    }
}
