/*
 * Exercises the launcher's video list, playback from it, and search against five videos inserted
 * before each test. Online, the list is expected in title order with ad rows at positions 0 and 5;
 * offline, it is expected with no ad rows. Tapping a row starts VideoPlayerActivity with that
 * row's adapter position. The player's next and prev buttons step over ad rows and stay put at
 * either end. Search matches titles regardless of case.
 */
package incredible.mediaapps.hdmax.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher's video list, playing a video from it, and search. */
public class VideoListTest extends VideoAppTest {

    @Before
    public void videos() throws Exception {
        // Insertion order differs from the title order the tests expect; durations are in
        // milliseconds.
        addVideo("Movies/Forest.mp4", "Forest", 5000, 5);
        addVideo("Movies/Alps.mp4", "Alps", 3725000, 1);
        addVideo("Movies/City.mp4", "City", 3000, 3);
        addVideo("Movies/Beach.mp4", "Beach", 2000, 2);
        addVideo("Movies/Desert.mp4", "Desert", 4000, 4);
    }

    @Test
    public void listsVideosByTitleWithAdRows() {
        RecyclerView list = launch().findViewById(R.id.videoRecyclerView);
        // Robolectric's default active network is connected, so the expected list holds ad rows at
        // 0 and at 5, after four videos.
        assertEquals(Arrays.asList("ad", "Alps", "Beach", "City", "Desert", "ad", "Forest"), rows(list));
        // Prints the rows for reading test output; it asserts nothing.
        System.out.println("Video list on screen: " + rows(list));
        // Row 1 is Alps, the first video after the leading ad row: 3725000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", ((TextView) row(list, 1, R.id.txt_duration)).getText().toString());
        assertEquals("1280x720", ((TextView) row(list, 1, R.id.txt_video_dimention)).getText().toString());
        assertEquals("2.00 KB", ((TextView) row(list, 1, R.id.txt_size)).getText().toString());
    }

    @Test
    public void offlineListsVideosOnly() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the expected list has no ad rows at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView list = launch().findViewById(R.id.videoRecyclerView);
        assertEquals(Arrays.asList("Alps", "Beach", "City", "Desert", "Forest"), rows(list));
    }

    @Test
    public void tappedVideoPlaysAndNextSkipsAdRows() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.videoRecyclerView);
        // Child 4 is Desert (ad, Alps, Beach, City, Desert), and the intent carries that same
        // position, ad row included.
        row(list, 4, R.id.rel_video_item).performClick();
        Intent play = nextStarted(main);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("pos", -1));
        // assertSame checks identity: the player is expected to index the very list shown by the
        // launcher.
        assertSame(main.videoRows, GlobalApp.videoRows_global);

        VideoPlayerActivity player = start(VideoPlayerActivity.class, play);
        assertEquals("Desert", player.txt_title.getText().toString());
        assertEquals(play.getStringExtra("videoFilePath"), shadowOf(player.videoView).getVideoPath());
        // Next from Desert at 4 skips the ad row at 5 and lands on Forest at 6.
        controllerButton(player, "next").performClick();
        assertEquals("Forest", player.txt_title.getText().toString());
        assertEquals(GlobalApp.videoRows_global.get(6).filePath, shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void nextAndPreviousStopAtEitherEnd() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.videoRecyclerView);
        // Forest at 6 is the last row, so next leaves it on Forest.
        row(list, 6, R.id.rel_video_item).performClick();
        VideoPlayerActivity player = start(VideoPlayerActivity.class, nextStarted(main));
        controllerButton(player, "next").performClick();
        assertEquals("Forest", player.txt_title.getText().toString());

        // Alps at 1 has only the ad row at 0 before it, so prev leaves it on Alps.
        row(list, 1, R.id.rel_video_item).performClick();
        player = start(VideoPlayerActivity.class, nextStarted(main));
        controllerButton(player, "prev").performClick();
        assertEquals("Alps", player.txt_title.getText().toString());
    }

    @Test
    public void onItemClickPlaysTheCursorRow() {
        MainActivity main = launch();
        // Unlike the RecyclerView, where row 2 is Beach, position 2 here indexes the videos alone:
        // Alps 0, Beach 1, City 2.
        main.onItemClick(null, null, 2, 0);
        Intent play = nextStarted(main);
        assertEquals("City", play.getStringExtra("title"));
        assertEquals(2, play.getIntExtra("pos", -1));
    }

    @Test
    public void searchListsMatchingTitlesAndPlaysOne() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = start(SearchActivity.class, nextStarted(main));
        ((EditText) search.findViewById(R.id.edt_search)).setText("eS");
        RecyclerView found = search.findViewById(R.id.searchRecyclerView);
        // Only Desert and Forest contain "es" in any case, so the mixed-case "eS" shows that case
        // is ignored; the expected results hold no ad rows.
        assertEquals(Arrays.asList("Desert", "Forest"), rows(found));

        row(found, 1, R.id.rel_video_item).performClick();
        Intent play = nextStarted(search);
        assertEquals("Forest", play.getStringExtra("title"));
        // pos is the index in the filtered list (Forest is 1 here, 6 in the full list).
        assertEquals(1, play.getIntExtra("pos", -1));

        ((EditText) search.findViewById(R.id.edt_search)).setText("zzz");
        // No title contains "zzz", so no rows are laid out.
        assertEquals(0, rows(found).size());
    }

    private static View controllerButton(VideoPlayerActivity player, String name) {
        // The MediaController's buttons use the framework ids "next" and "prev", so they are
        // looked up in the "android" package through system resources rather than R.id.
        return player.mediaController.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }
}
