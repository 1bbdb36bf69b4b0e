/*
 * Provides the shared setup and helpers for Robolectric tests of the video app. Before each test
 * it resets the app's static state, makes AsyncTasks run inline, and registers MediaStoreProvider
 * under the "media" authority. JUnit runs this @Before before a subclass's @Before, so the
 * provider exists before a subclass inserts rows with addVideo. Tests then start screens with
 * launch or start, which idle the main looper so loaded lists reach the UI. They read lists back
 * with rows or row, which lay the RecyclerView out first.
 */
package incredible.mediaapps.hdmax.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Launches the app as its launcher does, with the media stand-in registered. The app keeps its
 * lists and preferences in statics, which a new process would start without; they are cleared here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VideoAppTest {

    @Before
    public void newProcess() {
        GlobalApp.sharedpreferences = null;
        MainActivity.videoRows_without_native.clear();
        DirectoryActivity.my_files_adapter = null;
        // The lists load in AsyncTasks; run them at once, their results still arrive on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // "media" is the authority of MediaStore.Video.Media.EXTERNAL_CONTENT_URI, so both
        // addVideo's insert and the app's video queries reach this provider's SQLite table.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A video file on external storage with its MediaStore row. */
    static File addVideo(String relativePath, String title, long duration, long dateAdded) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates missing folders so nested paths such as "Movies/Forest.mp4" can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes give every video a known size, which the list shows as "2.00 KB"
            // (2048 / 1024).
            out.write(new byte[2048]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // MediaStore durations are in milliseconds: 3725000 is 1 h 2 min 5 s.
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.RESOLUTION, "1280x720");
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // work those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next intent off the shadow's queue of started activities, so two
        // calls return two different intents, and null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        // Runs every task that is due now on the main looper; posted messages, including AsyncTask
        // results, wait until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives each row's title, "ad" for an ad placeholder row. */
    static List<String> rows(RecyclerView list) {
        // A RecyclerView has no child views until it is measured and laid out; the exact
        // 4000-pixel height gives it room to create a view for every row the tests use, since only
        // laid-out children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_video_name);
            TextView folder = list.getChildAt(i).findViewById(R.id.txt_folder_name);
            // A child with neither a video title nor a folder name counts as "ad".
            titles.add(title != null ? title.getText().toString() : folder != null ? folder.getText().toString() : "ad");
        }
        return titles;
    }

    static View row(RecyclerView list, int position, int id) {
        // position is a child index, not an adapter position; the two match only while the list is
        // unscrolled.
        rows(list);
        return list.getChildAt(position).findViewById(id);
    }
}
