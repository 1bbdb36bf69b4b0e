/*
 * Robolectric test that lays out a RecyclerView for each of the two trending apps adapters with
 * the same two promoted apps, then checks the second row's name, its image placeholder and the
 * link its image opens.
 */
package incredible.mediaapps.hdmax.videoplayer.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import incredible.mediaapps.hdmax.videoplayer.InternalAds.Localad;
import incredible.mediaapps.hdmax.videoplayer.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both trending apps adapters show each promoted app and open its link. */
@RunWith(RobolectricTestRunner.class)
public class TrendingAppsAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Localad> ads = Arrays.asList(
            new Localad("Cleaner", "file%3A%2F%2F%2Fnone%2Fcleaner.png", "market://details?id=demo.cleaner"),
            new Localad("Music", "file%3A%2F%2F%2Fnone%2Fmusic.png", "market://details?id=demo.music"));

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // A RecyclerView creates no rows until measured and laid out; a 480 by 800 area is tall
        // enough for both rows, which the child count then confirms.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        return list;
    }

    private void checkRow(RecyclerView list, int imageId, int nameId) {
        View second = list.getChildAt(1);
        assertEquals("Music", ((TextView) second.findViewById(nameId)).getText().toString());
        ImageView image = second.findViewById(imageId);
        assertNotNull("placeholder while the image loads", image.getDrawable());
        // Tapping the image, not the whole row, must start the view intent.
        image.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=demo.music", open.getDataString());
        // The adapters get the Application rather than an Activity, and starting an activity from
        // a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so that flag bit is checked alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void bothAdaptersShowAppsAndOpenTheTappedLink() {
        // The exit adapter's rows use img_ads and txt_ads; the more adapter uses img_app and
        // txt_app_name and adds an animated install label, checked on its first row.
        checkRow(show(new TrendingAppsAdapterExit(ads, app)), R.id.img_ads, R.id.txt_ads);

        RecyclerView more = show(new TrendingAppsAdapterMore(ads, app));
        checkRow(more, R.id.img_app, R.id.txt_app_name);
        assertNotNull("install label blinks", more.getChildAt(0).findViewById(R.id.txt_install).getAnimation());
    }
}
