/*
 * Robolectric tests of the folder screen reached through the drawer, over four videos spread
 * across Movies, Movies/Trips and Download. They check the tree's order and counts, how back and
 * the home arrow walk it, that a tapped video plays with only its folder's videos as the player's
 * list, and the share and delete menu on both the folder list and the main list.
 */
package incredible.mediaapps.hdmax.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** The folder tree opened from the drawer, and the video row's menu. */
public class FolderTest extends VideoAppTest {
    private File beach;
    private MainActivity main;
    private DirectoryActivity folders;

    @Before
    public void videos() throws Exception {
        // Only Beach's file is kept, since the play, share and delete checks compare against its
        // path.
        beach = addVideo("Movies/Beach.mp4", "Beach", 1000, 1);
        addVideo("Movies/Trips/Alps.mp4", "Alps", 1000, 2);
        addVideo("Movies/Trips/Rome.mp4", "Rome", 1000, 3);
        addVideo("Download/Clip.mp4", "Clip", 1000, 4);
        main = launch();
    }

    private RecyclerView openFolders() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_folder, 0);
        // Takes the intent the drawer item started and starts DirectoryActivity with it.
        folders = start(DirectoryActivity.class, nextStarted(main));
        return folders.findViewById(R.id.folderRecyclerview);
    }

    private static void tap(RecyclerView list, int position, int id) {
        row(list, position, id).performClick();
        idle();
    }

    /** Chooses an entry of the video menu that the row's "more" button opens. */
    private static void menu(RecyclerView list, int position, int entry) {
        tap(list, position, R.id.linear_more);
        // The choice goes straight to the click listener that GlobalApp.showCustomePopUp set on
        // the latest popup; entry 0 is Share and 1 is Delete, in the order they were added.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(entry));
    }

    @Test
    public void foldersFirstAndTappedVideoPlaysWithItsFolder() {
        RecyclerView list = openFolders();
        // Root rows are the top folders; Movies counts 3 because the two videos under Trips add to
        // Beach.
        assertEquals(Arrays.asList("Movies", "Download"), rows(list));
        assertEquals("3 Videos", ((TextView) row(list, 0, R.id.txt_video_count)).getText().toString());

        tap(list, 0, R.id.rel_folder);
        // Inside Movies the subfolder comes before the video, so Beach sits at row 1.
        assertEquals(Arrays.asList("Trips", "Beach"), rows(list));
        tap(list, 1, R.id.rel_video_item);
        tap(list, 1, R.id.rel_video_item);
        Intent play = nextStarted(folders);
        assertEquals("Beach", play.getStringExtra("title"));
        assertEquals(beach.getPath(), play.getStringExtra("videoFilePath"));
        // The player's list holds only Beach, the one video directly in Movies, so its position is
        // 0 and next or previous has nowhere to go.
        assertEquals(0, play.getIntExtra("pos", -1));
        assertEquals(1, GlobalApp.videoRows_global.size());
    }

    @Test
    public void backAndHomeGoUpThenCloseAtRoot() {
        RecyclerView list = openFolders();
        tap(list, 0, R.id.rel_folder);
        tap(list, 0, R.id.rel_folder);
        assertEquals(Arrays.asList("Alps", "Rome"), rows(list));
        folders.onBackPressed();
        assertEquals(Arrays.asList("Trips", "Beach"), rows(list));
        shadowOf(folders).clickMenuItem(android.R.id.home);
        assertEquals(Arrays.asList("Movies", "Download"), rows(list));
        assertFalse(folders.isFinishing());
        // At the root there is no parent left, so back closes the screen.
        folders.onBackPressed();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void reopenedWithNoVideosClosesOnBack() {
        openFolders();
        folders.onBackPressed();
        // With the shared list emptied, a new folder screen has no tree to walk, and back must
        // still close it.
        MainActivity.videoRows_without_native.clear();
        DirectoryActivity again = start(DirectoryActivity.class, new Intent(main, DirectoryActivity.class));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void videoMenuSharesAndDeletesInFolder() {
        RecyclerView list = openFolders();
        tap(list, 0, R.id.rel_folder);
        menu(list, 1, 0);
        Intent send = nextStarted(folders).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(beach), send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(list, 1, 1);
        assertFalse(beach.exists());
        // Delete drops row 1 from the folder list, one of the four videos from MainActivity's
        // list, and Beach's MediaStore row.
        assertEquals(Arrays.asList("Trips"), rows(list));
        assertEquals(3, MainActivity.videoRows_without_native.size());
        Cursor c = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "title=?", new String[]{"Beach"}, null);
        assertEquals(0, c.getCount());
    }

    @Test
    public void videoMenuDeletesFromMainList() {
        RecyclerView list = main.findViewById(R.id.videoRecyclerView);
        // The main list shows ad placeholder rows around the videos in title order, which puts
        // Beach at position 2.
        assertEquals(Arrays.asList("ad", "Alps", "Beach", "Clip", "Rome", "ad"), rows(list));
        menu(list, 2, 1);
        assertFalse(beach.exists());
        assertEquals(Arrays.asList("ad", "Alps", "Clip", "Rome", "ad"), rows(list));
    }
}
