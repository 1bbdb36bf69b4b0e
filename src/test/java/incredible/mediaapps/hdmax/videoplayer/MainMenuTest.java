/*
 * Robolectric tests of the main screen's menu, drawer and the two dialogs it may show at launch,
 * over three videos whose durations follow a different order than their titles, so a sort change
 * is visible. Preferences are read back through GlobalApp.sharedpreferences to check what each
 * dialog button saved, and launches are repeated to drive the launch counter behind the rate
 * prompt.
 */
package incredible.mediaapps.hdmax.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's sort dialog, drawer items, rate prompt and first-run dialog. */
public class MainMenuTest extends VideoAppTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=incredible.mediaapps.hdmax.videoplayer";

    @Before
    public void videos() throws Exception {
        // The third argument is the duration the duration sort uses: Alps 3000, City 2000, Beach
        // 1000.
        addVideo("Movies/Alps.mp4", "Alps", 3000, 2);
        addVideo("Movies/Beach.mp4", "Beach", 1000, 3);
        addVideo("Movies/City.mp4", "City", 2000, 1);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    private static void press(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    private static Intent navigate(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return nextStarted(main);
    }

    @Test
    public void sortOkSavesAndReloadsCancelKeeps() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.videoRecyclerView);
        // Keeps the adapter's list from before the reload, for the check after OK.
        List<VideoModel> shown = MainActivity.videoAdapter.GetData();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        AlertDialog dialog = latestDialog();
        // Ascending is ticked when nothing has been saved yet.
        assertTrue(dialog.<CheckBox>findViewById(R.id.chkbx_asce).isChecked());
        dialog.findViewById(R.id.rdbtn_duration).performClick();
        dialog.findViewById(R.id.chkbx_desc).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("duration", GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN, null));
        assertEquals("DESC", GlobalApp.sharedpreferences.getString(GlobalApp.SORTBY, null));
        // Duration descending gives Alps 3000, City 2000, Beach 1000, still after the leading ad
        // row.
        assertEquals(Arrays.asList("ad", "Alps", "City", "Beach"), rows(list));
        // The reload fills new lists; the one that the old adapter was reading is left whole.
        assertEquals("Beach", shown.get(2).title);

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        dialog = latestDialog();
        // Reopening the dialog shows the saved column and order ticked.
        assertTrue(dialog.<RadioButton>findViewById(R.id.rdbtn_duration).isChecked());
        assertTrue(dialog.<CheckBox>findViewById(R.id.chkbx_desc).isChecked());
        dialog.findViewById(R.id.rdbtn_date).performClick();
        // Cancel throws away the date choice: nothing is saved and the list stays in duration
        // order.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("duration", GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN, null));
        assertEquals(Arrays.asList("ad", "Alps", "City", "Beach"), rows(list));
    }

    @Test
    public void folderItemOpensFolders() {
        Intent next = navigate(launch(), R.id.nav_folder);
        assertEquals(DirectoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareItemOffersShareText() {
        Intent chooser = navigate(launch(), R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Checks only the text's start and that it carries the store address, not its whole
        // wording.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Video Player is"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void rateItemOpensStoreLink() {
        Intent view = navigate(launch(), R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith(STORE));
    }

    @Test
    public void privacyItemShowsPolicyAndHomeCloses() {
        Intent next = navigate(launch(), R.id.nav_privacy);
        // The policy screen is started from the drawer's intent, and its home arrow must then
        // finish it.
        Policy policy = start(Policy.class, next);
        String text = ((TextView) policy.findViewById(R.id.txt_policy)).getText().toString();
        assertTrue(text.contains("reads the videos"));
        assertTrue(text.contains("two ad networks"));
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void rateDialogOnSixthLaunch() {
        // Launches one to five show no dialog at all; the sixth brings the rate prompt, whose
        // positive button opens the store page and saves RATE_US as "no".
        for (int launch = 1; launch <= 5; launch++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivity sixth = launch();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, nextStarted(sixth).getDataString());
        assertEquals("no", GlobalApp.sharedpreferences.getString(GlobalApp.RATE_US, null));
    }

    @Test
    public void rateDialogRemindLaterCountsAgainAndNoStops() {
        GlobalApp.savePrefrence(RuntimeEnvironment.getApplication());
        // Presets the counter so the next launch shows the rate prompt without five launches
        // first.
        GlobalApp.sharedpreferences.edit().putInt(GlobalApp.APPUSEDCOUNT, 5).commit();
        launch();
        press(DialogInterface.BUTTON_NEUTRAL);
        // Remind later starts the count again from 0 and leaves RATE_US unset or "yes".
        assertEquals(0, GlobalApp.sharedpreferences.getInt(GlobalApp.APPUSEDCOUNT, -1));
        assertEquals("yes", GlobalApp.sharedpreferences.getString(GlobalApp.RATE_US, "yes"));

        GlobalApp.sharedpreferences.edit().putInt(GlobalApp.APPUSEDCOUNT, 5).commit();
        launch();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no", GlobalApp.sharedpreferences.getString(GlobalApp.RATE_US, null));
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // After "no" the prompt stays away, though the launch still counts, taking 5 to 6.
        assertEquals(6, GlobalApp.sharedpreferences.getInt(GlobalApp.APPUSEDCOUNT, -1));
    }

    @Test
    public void firstRunDialogOkOpensSettingsOnce() {
        // The maker is set in mixed case; backgroundAppPermission lowercases it so its case
        // matches, but no activity for that maker's screen is registered, so the app details
        // settings open instead.
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity main = launch();
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.description, "Video Player"),
                ((TextView) dialog.findViewById(R.id.txtDescription2)).getText().toString());
        dialog.findViewById(R.id.txtOk).performClick();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:incredible.mediaapps.hdmax.videoplayer", settings.getDataString());
        // OK saves isFirstTime as "no" and closes the dialog.
        assertEquals("no", GlobalApp.sharedpreferences.getString("isFirstTime", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstRunDialogOpensInstalledMakerScreenAndSkipsOtherMakers() {
        ComponentName autoStart = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        // Registering the maker's screen with the package manager lets queryIntentActivities find
        // it, so that screen opens rather than the fallback.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(autoStart);
        ShadowBuild.setManufacturer("vivo");
        MainActivity main = launch();
        latestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals(autoStart, nextStarted(main).getComponent());

        // With isFirstTime back to "yes", a maker outside backgroundAppPermission's list still
        // gets no dialog.
        GlobalApp.sharedpreferences.edit().putString("isFirstTime", "yes").commit();
        ShadowDialog.reset();
        ShadowBuild.setManufacturer("samsung");
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
