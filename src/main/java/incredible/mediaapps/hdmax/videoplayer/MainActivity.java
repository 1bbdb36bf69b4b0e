/*
 * Runs the app's main screen, which lists the device's videos from MediaStore in a RecyclerView
 * and sends drawer and menu actions to other screens, often behind an interstitial ad. onCreate
 * sets up the ads and the preference-driven one-time dialogs, then starts one of two background
 * tasks depending on connectivity. Either task queries MediaStore with the sort column and
 * direction stored in GlobalApp.sharedpreferences, then on the UI thread installs a new
 * VideoAdapter. The sort dialog writes those two preferences and reruns a task, so the preferences
 * are the only link between the dialog and the query. str_ads records the pending destination
 * before an interstitial is shown, and the ad close callbacks read it to finish the navigation.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * Serves as listener for the navigation drawer, which onCreate wires to it, and for AdapterView
 * item clicks; the item-click path reads rows from the cursor field rather than from the video
 * lists.
 */
public class MainActivity extends AppCompatActivity   implements AdapterView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    Activity activity;
    Window window;
    Context context;
    AlertDialog dialog;
    String str_ads;
    /**
     * Cursor of the latest MediaStore query. Each fetch task replaces it from its background
     * thread, and onItemClick reads titles and paths from it by row position.
     */
    public Cursor cursor;
    String color;
    /**
     * Sort column and direction chosen in the sort dialog. They hold MediaStore column names and
     * SQL direction keywords so that, once saved, they join into an ORDER BY clause such as
     * "duration DESC". The dialog resets them from the preferences each time it opens.
     */
    String selectedrdbtn="title";
    String selectedchckbx="ASC";
    RecyclerView videoRecyclerView;
    /**
     * Holds videos mixed with ad placeholder rows. Each fetch task's onPostExecute replaces it
     * with a whole new list rather than changing it in place.
     */
    ArrayList<VideoModel> videoRows = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance. It holds only real videos and each fetch task
     * reassigns it.
     */
    public static ArrayList<VideoModel> videoRows_without_native = new ArrayList<>();
    public String videoFilePath;
    /**
     * Rebuilt by a fetch task only when that task returns at least one row; otherwise the previous
     * adapter stays.
     */
    public static VideoAdapter videoAdapter;
    //facebook intrestitial
    InterstitialAd fb_interstitial;
    /**
     * Constructed unconditionally in onCreate, so the menu and drawer handlers can query
     * isLoaded() even when the AdMob setup block is skipped. In that case this class requests no
     * ad for it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        activity=MainActivity.this;
        context=MainActivity.this;

        window = activity.getWindow();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);

        // Runs before the connectivity check, so the Facebook interstitial is requested whether or
        // not the device is online.
        Facebook_intrestitial();

        // The banner and the AdMob interstitial are set up only when the device is online and the
        // AdMob flag is on. Any exception here is swallowed, so the screen still opens without
        // them.
        if (GlobalApp.isOnline(MainActivity.this)&&Ad_Unit.isActive_adMob) {
            try {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Ad_Unit.BANNER_AD_PUB_ID);
                final RelativeLayout layout = findViewById(R.id.ad_banner);
                layout.addView(adView);
                // The banner container stays hidden until an ad actually loads, so a failed
                // request leaves no empty strip.
                layout.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        layout.setVisibility(View.VISIBLE);
                    }
                });

                mInterstitialAd.setAdUnitId(Ad_Unit.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Requests the next interstitial first so one can be ready for the
                        // following navigation. It then completes the navigation that str_ads
                        // recorded before show() was called.
                        requestNewInterstitial();
                        if (str_ads.equals("folder")) {
                            Intent intent = new Intent(getApplicationContext(), DirectoryActivity.class);
                            startActivity(intent);
                        } else if (str_ads.equals("privacy")) {
                            Intent in=new Intent(MainActivity.this, Policy.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);

                        } else if (str_ads.equals("search")) {
                            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                            startActivity(intent);
                        }

                    }
                });
                requestNewInterstitial();


            } catch (Exception e) {

            }

        }

        // The preferences are read just below, so the handle is initialised here if it is still
        // null.
        if (GlobalApp.sharedpreferences==null){
            GlobalApp.savePrefrence(context);
        }

        // Shown only while isFirstTime is missing or "yes", and only on the listed manufacturers,
        // compared without regard to case. Both dialog buttons store "no". Closing the dialog with
        // back or an outside touch stores nothing, so it appears again on the next onCreate.
        if(GlobalApp.sharedpreferences.getString("isFirstTime","yes").equals("yes") && (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")||    Build.MANUFACTURER.equalsIgnoreCase("Letv")||Build.MANUFACTURER.equalsIgnoreCase("oppo")||Build.MANUFACTURER.equalsIgnoreCase("vivo")||Build.MANUFACTURER.equalsIgnoreCase("huawei")||Build.MANUFACTURER.equalsIgnoreCase("Honor")))
            ShowDialog();


        videoRecyclerView = findViewById(R.id.videoRecyclerView);
        videoRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        videoRecyclerView.setLayoutManager(layoutManager);

        // When online, the task that inserts ad placeholder rows runs; when offline, the list
        // holds only videos. The sort dialog makes the same choice.
        if (GlobalApp.isOnline(MainActivity.this)){
            new FetchVideoList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        else {
            new FetchVideoList_without_ads().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }

        //updating Toolbar!
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //updating drawerLayout
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState makes the icon
        // match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        if (GlobalApp.sharedpreferences==null){
            GlobalApp.savePrefrence(context);
        }
        try {
            // Launches are counted only while the user has not answered the rating prompt. For
            // example, a stored count of 5 becomes 6 on this launch, so the prompt shows. Every
            // onCreate counts, including when the activity is recreated.
            if (GlobalApp.sharedpreferences.getString(GlobalApp.RATE_US, "yes").equals("yes")) {
                int count = GlobalApp.sharedpreferences.getInt(GlobalApp.APPUSEDCOUNT, 0);
                int appUsedCount = count + 1;
                GlobalApp.sharedpreferences.edit().putInt(GlobalApp.APPUSEDCOUNT, appUsedCount).apply();

                //show rate dialog on the 6th session
                if (appUsedCount == 6) {
                    AskForRating();
                }
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    //updating menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    //menu item is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        boolean res=true;
          switch (id){
              //sort event
              case R.id.action_refresh:
                  alertDialog();
                  break;
              //search event
              case R.id.action_search:
                  // str_ads must be set before show(), because the close callbacks of both
                  // interstitials read it to open SearchActivity after the ad.
                  str_ads="search";

                  // The Facebook ad takes priority. AdMob is tried only when no Facebook ad is
                  // loaded, and if neither is loaded the search screen opens at once.
                  if (fb_interstitial.isAdLoaded()) {
                      fb_interstitial.show();
                  }
                  else if (mInterstitialAd.isLoaded()) {
                      mInterstitialAd.show();
                  }
                  else {
                      Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                      startActivity(intent);
                  }
                  break;
              default:
                     // Any other item, such as the drawer toggle's home button, is left to the
                     // superclass.
                     res=super.onOptionsItemSelected(item);
          }


        return res;
    }

    /**
     * Loads the device's videos from MediaStore in the background and builds two lists. videoRows
     * mixes videos with ad placeholder rows (is_ads "yes"), and videoRows_without_native holds
     * only the videos. Each run fills lists of its own and hands them to the activity in
     * onPostExecute, so a run started from the sort dialog replaces the current contents and the
     * lists that the screen reads never change in the background.
     */
    public class FetchVideoList extends AsyncTask<Void, Void, ArrayList<VideoModel>> {
        /**
         * Null until doInBackground runs. An AsyncTask instance executes only once, so these lists
         * belong to a single run.
         */
        ArrayList<VideoModel> videoRows;
        ArrayList<VideoModel> videoRows_without_native;

        @Override
        protected ArrayList<VideoModel> doInBackground(Void... arg0) {
            try {
                if (videoRows == null) {
                    videoRows = new ArrayList<>();
                }
                if (videoRows_without_native==null) {
                    videoRows_without_native=new ArrayList<>();
                }

                // Builds the ORDER BY clause from the saved preferences, defaulting to "title
                // ASC". The stored column names match MediaStore's TITLE, DURATION and DATE_ADDED
                // columns.
                String orderBy = GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN,"title")+" "+GlobalApp.sharedpreferences.getString(GlobalApp.SORTBY,"ASC");
                // Starts at 1 and goes up by one per video added. With native_ads_total_count of
                // 5, it reaches 5 after the fourth video, then 10 after the ninth, so placeholders
                // sit at index 0, after video 4, after video 9, and so on. The count must be
                // non-zero, because a zero divisor throws an ArithmeticException, which the
                // SQLiteException handler does not catch.
                int native_count = 1;

                VideoModel video_model = new VideoModel();
                video_model.is_ads = "yes";
                // A placeholder always leads the list, even when the query returns nothing or
                // fails. So results here is never empty, and onPostExecute always installs a new
                // adapter.
                videoRows.add(video_model);

                // managedQuery is an Activity method whose cursor the activity manages over its
                // lifecycle. The result replaces the shared cursor field used by onItemClick.
                cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION , MediaStore.Video.Media.DATE_ADDED},
                        null, null, orderBy);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            VideoModel videoModel = new VideoModel();
                            videoModel._id = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Video.Media._ID));
                            videoModel.filePath = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Video.Media.DATA));
                            videoModel.title = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Video.Media.TITLE));
                            Log.v("",String.valueOf(videoModel.title));
                            videoModel.mimeType=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                            // Every column is read as a string, so duration (milliseconds in
                            // MediaStore) and date_added reach VideoModel as text.
                            videoModel.duration=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            videoModel.resolution=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                            videoModel.date=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                            videoModel.is_ads = "no";

                            Log.v("",String.valueOf(videoModel.mimeType));
                            videoRows.add(videoModel);
                            // The same VideoModel object goes into both lists, so any change to it
                            // shows in both.
                            videoRows_without_native.add(videoModel);
                            native_count = native_count + 1;
                            // insert a native ad placeholder after every native_ads_total_count items
                            if (native_count % GlobalApp.native_ads_total_count == 0) {
                                VideoModel video_model_1 = new VideoModel();
                                video_model_1.is_ads = "yes";
                                videoRows.add(video_model_1);
                            }

                        } while (cursor.moveToNext());
                    }
                }
            } catch (SQLiteException ex) {
            }
            return videoRows;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoModel> results) {
            super.onPostExecute(results);
            // Only a non-empty result replaces the adapter, so the list on screen stays as it was
            // otherwise. VideoAdapter and videoRows_global receive this run's list, which no later
            // run changes.
            MainActivity.this.videoRows = videoRows;
            MainActivity.videoRows_without_native = videoRows_without_native;
            if (results.size() > 0) {
                GlobalApp.videoRows_global = videoRows;
                videoAdapter=new VideoAdapter(context, activity, results);
                videoRecyclerView.setAdapter(videoAdapter);
            }
        }
    }

    /**
     * Looks up the row at this position in the latest cursor, which holds only videos in query
     * order. It passes that row's path and title, plus the position, to VideoPlayerActivity as
     * extras. A position outside the cursor does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Move cursor to current position
        if (cursor.moveToPosition(position)) {
            // Set the extras that you want to send to the next activity
            String title=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));

            int fileColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            videoFilePath = cursor.getString(fileColumn);

            Intent intent = new Intent(this, VideoPlayerActivity.class);
            // To pass any data to next activity
            intent.putExtra("videoFilePath",videoFilePath);
            intent.putExtra("pos",position);
            intent.putExtra("title",title);
            startActivity(intent);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_folder) {
            str_ads="folder";
            // Same order as the search action: Facebook ad first, then AdMob, else
            // DirectoryActivity opens directly. str_ads tells the close callbacks where to go.
            if (fb_interstitial.isAdLoaded()) {
                fb_interstitial.show();
            }
            else if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else {
                Intent intent = new Intent(getApplicationContext(), DirectoryActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.nav_share) {
            // Shares plain text made of the app name and a store link built from getPackageName(),
            // through a chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" is HD Video Player . Check it out: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Intent.createChooser(sendIntent, "Share with Friends"));


        } else if (id == R.id.nav_rate) {
            try {
                // Opens the store listing for this package. FLAG_ACTIVITY_NEW_TASK starts it in a
                // task of its own.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }else if (id == R.id.nav_privacy) {

            // Only the AdMob interstitial gates the privacy screen. Its close callback handles
            // "privacy"; the Facebook callback does not.
            str_ads="privacy";
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else {
                Intent in=new Intent(this, Policy.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }



        }

        // Closes the drawer for every item, including ids none of the branches handle, and always
        // reports the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    //facebook interstitial
    public void Facebook_intrestitial(){
        // This is the only place in this class that calls loadAd on the Facebook interstitial.
        // Nothing reloads it after a show or an error.
        fb_interstitial=new InterstitialAd(this, Ad_Unit.INTERSTITIAL_FB_PUB_ID);
        fb_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Routes only "folder" and "search". For any other value of str_ads, the flow ends
                // on the current screen.
                if (str_ads.equals("folder")) {
                    Intent intent = new Intent(getApplicationContext(), DirectoryActivity.class);
                    startActivity(intent);
                }

                else if (str_ads.equals("search")){
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(intent);
                }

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

    //google admob intrestitial
    private void requestNewInterstitial() {
        // Called once at setup and again after each AdMob close, so a fresh ad starts loading for
        // the next navigation.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    //show rate dialog
    private void AskForRating() {
        // YES and NO both set RATE_US to "no", which stops the launch counting in onCreate for
        // good. REMIND LATER resets the counter to 0, so the prompt returns after six more
        // launches.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Rate Us 5 Stars!");
        alert.setMessage("We're glad you're enjoying out " + getResources().getString(R.string.app_name) + "  App,do you want to give us 5-Star? It really help us out! Thanks for your support:)");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GlobalApp.sharedpreferences.edit().putString(GlobalApp.RATE_US, "no").apply();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });
        alert.setNegativeButton("NO,THANKS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GlobalApp.sharedpreferences.edit().putString(GlobalApp.RATE_US, "no").apply();

            }
        });

        alert.setNeutralButton("REMIND LATER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = GlobalApp.sharedpreferences.edit();
                editor.putInt(GlobalApp.APPUSEDCOUNT, 0);
                editor.apply();

            }
        });
        alert.show();
    }

    private void ShowDialog() {
        // Builds the one-time dialog from dialog_setting. It keeps the dialog in the dialog field
        // so the two text buttons can dismiss it.
        final View alertLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_setting, null);

        final TextView txt_desc2 = alertLayout.findViewById(R.id.txtDescription2);
        String str = getString(R.string.description);
        // The description resource is used as a format pattern, with the app name as its argument.
        txt_desc2.setText(String.format(str, getString(R.string.app_name)));

        final TextView txt_ok = alertLayout.findViewById(R.id.txtOk);
        final TextView txt_cancel = alertLayout.findViewById(R.id.txtCancle);

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalApp.sharedpreferences==null){
                    GlobalApp.savePrefrence(getApplicationContext());
                }
                // commit() writes synchronously, so isFirstTime is saved before the dialog closes
                // and the permission flow starts.
                SharedPreferences.Editor editor = GlobalApp.sharedpreferences.edit();
                editor.putString("isFirstTime", "no");
                editor.commit();
                dialog.dismiss();
                GlobalApp.backgroundAppPermission(MainActivity.this);

            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalApp.sharedpreferences==null){
                    GlobalApp.savePrefrence(getApplicationContext());
                }
                SharedPreferences.Editor editor = GlobalApp.sharedpreferences.edit();
                editor.putString("isFirstTime", "no");
                editor.commit();
                dialog.dismiss();

            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        alert.setTitle(null);
        // this is set the view from XML inside AlertDialog
        alert.setView(alertLayout);
        // allow cancel of AlertDialog on click of back button and outside touch
        alert.setCancelable(true);
        dialog = alert.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    //sort dialog
    public void alertDialog() {

        // Reuses the selectedrdbtn and selectedchckbx fields across openings. They are reset from
        // the saved preferences first; a stored value that matches none of the cases keeps the
        // previous selection and checks no button.
        View alertView = LayoutInflater.from(context).inflate(R.layout.sort_dialog,null);
        //Find Views
        RadioGroup sortRadioGroup = alertView.findViewById(R.id.sortRadioGroup);
        final RadioButton rdbtn_title = alertView.findViewById(R.id.rdbtn_title);
        final RadioButton rdbtn_duration = alertView.findViewById(R.id.rdbtn_duration);
        final RadioButton rdbtn_date = alertView.findViewById(R.id.rdbtn_date);

        final CheckBox chkbx_asce = alertView.findViewById(R.id.chkbx_asce);
        final CheckBox chkbx_desc = alertView.findViewById(R.id.chkbx_desc);
        //restore the saved sort order and column
        if (GlobalApp.sharedpreferences.getString(GlobalApp.SORTBY, "ASC").equals("ASC")) {
            selectedchckbx="ASC";
            chkbx_asce.setChecked(true);
        } else if (GlobalApp.sharedpreferences.getString(GlobalApp.SORTBY, "ASC").equals("DESC")){
            selectedchckbx="DESC";
            chkbx_desc.setChecked(true);
        }

        if (GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN, "title").equals("duration"))
        {
            selectedrdbtn="duration";
            rdbtn_duration.setChecked(true);
        } else if (GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN, "title").equals("date_added")) {
            selectedrdbtn="date_added";
            rdbtn_date.setChecked(true);
        }
        else if (GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN, "title").equals("title")) {
            selectedrdbtn="title";
            rdbtn_title.setChecked(true);
        }

        // Maps each radio button id to the MediaStore column name that the ORDER BY clause will
        // use.
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch(checkedId)
                {
                    case R.id.rdbtn_title:
                        selectedrdbtn="title";
                        break;
                    case R.id.rdbtn_date:
                        selectedrdbtn="date_added";
                        break;
                    case R.id.rdbtn_duration:
                        selectedrdbtn="duration";
                        break;
                }
            }
        });
        // The two checkboxes act as one toggle. For example, unchecking ASC checks DESC; DESC's
        // listener then unchecks ASC, which is already unchecked so no further event fires, and
        // sets "DESC". Back in this listener, selectedchckbx is set to "DESC" again, so both paths
        // agree.
        chkbx_asce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chkbx_desc.setChecked(false);
                } else {
                    chkbx_desc.setChecked(true);
                }
                selectedchckbx = isChecked ? "ASC" : "DESC";
            }
        });
        chkbx_desc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chkbx_asce.setChecked(false);
                } else {
                    chkbx_asce.setChecked(true);
                }
                selectedchckbx = isChecked ? "DESC" : "ASC";

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Sort by");
        builder.setView(alertView);
        // Saves both choices with commit() before starting the fetch, because the task reads them
        // from the preferences to build its ORDER BY. Cancel saves nothing and leaves the list as
        // it is.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                SharedPreferences.Editor editor = GlobalApp.sharedpreferences.edit();
                editor.putString(GlobalApp.SORTBY, selectedchckbx);
                editor.putString(GlobalApp.SORT_COLUMN, selectedrdbtn);
                editor.commit();
                if (GlobalApp.isOnline(context)){
                    new FetchVideoList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                else {
                    new FetchVideoList_without_ads().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Offline counterpart of FetchVideoList, with the same query and row mapping but no
     * placeholder rows. Its two lists therefore receive the same elements. They are created with
     * each task instance, one per run.
     */
    public class FetchVideoList_without_ads extends AsyncTask<Void, Void, ArrayList<VideoModel>> {
        ArrayList<VideoModel> videoRows = new ArrayList<>();
        ArrayList<VideoModel> videoRows_without_native = new ArrayList<>();

        @Override
        protected ArrayList<VideoModel> doInBackground(Void... arg0) {
            try {
                // Same ORDER BY as the online task, so switching connectivity keeps the chosen
                // sort.
                String orderBy = GlobalApp.sharedpreferences.getString(GlobalApp.SORT_COLUMN,"title")+" "+GlobalApp.sharedpreferences.getString(GlobalApp.SORTBY,"ASC");

                cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION , MediaStore.Video.Media.DATE_ADDED},
                        null, null, orderBy);

                // An empty result skips the loop and leaves both lists empty.
                if (cursor.moveToFirst()) {
                    do {
                        VideoModel videoModel = new VideoModel();
                        videoModel._id = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media._ID));
                        videoModel.filePath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.DATA));
                        videoModel.title = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.TITLE));
                        Log.v("",String.valueOf(videoModel.title));
                        videoModel.mimeType=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                        videoModel.duration=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        videoModel.resolution=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                        videoModel.date=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                        videoModel.is_ads = "no";

                        Log.v("",String.valueOf(videoModel.mimeType));
                        videoRows.add(videoModel);
                        videoRows_without_native.add(videoModel);

                    } while (cursor.moveToNext());
                }
            } catch (SQLiteException ex) {
            }
            // A query failure returns whatever videos were collected before it.
            return videoRows;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoModel> results) {
            super.onPostExecute(results);
            MainActivity.this.videoRows = videoRows;
            MainActivity.videoRows_without_native = videoRows_without_native;
            // With no videos, results is empty, so the previous adapter stays on screen even
            // though both activity lists were already replaced by empty ones above.
            if (results.size() > 0) {
                GlobalApp.videoRows_global = videoRows;
                  videoAdapter = new VideoAdapter(context, activity, results);
                videoRecyclerView.setAdapter(videoAdapter);
            }
        }
    }

}
