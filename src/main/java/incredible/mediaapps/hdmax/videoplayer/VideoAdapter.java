/*
 * Binds a list of VideoModel rows to a RecyclerView, choosing per row between a banner holder and
 * MyFolderAdapter's video holder, whose showVideo fills in the video fields. Each video row wires
 * two taps: its more button opens GlobalApp's share and delete menu with the row's position, and
 * the row itself publishes this list as GlobalApp.videoRows_global before starting
 * VideoPlayerActivity at that position.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import incredible.mediaapps.hdmax.videoplayer.Common.Ad_Unit;
import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * Lists videos with the same row as MyFolderAdapter's video rows; an ad placeholder row (is_ads
 * "yes") holds a banner. Tapping a video plays it with this list as the player's list.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of banner rows; it has to differ from MyFolderAdapter.VIDEO_ITEM, or
     * onCreateViewHolder could not tell the two apart.
     */
    private static final int AD_ITEM = 0x02;
    private Context context;
    private Activity activity;
    private ArrayList<VideoModel> videoRows;

    public VideoAdapter(Context context, Activity activity, ArrayList<VideoModel> videoRows) {
        this.context = context;
        this.activity = activity;
        this.videoRows = videoRows;
    }

    /**
     * Returns the live list, not a copy; GlobalApp's delete removes entries from it and then
     * notifies this adapter.
     */
    public ArrayList<VideoModel> GetData() {
        return videoRows;
    }

    @Override
    public int getItemViewType(int position) {
        return "yes".equals(videoRows.get(position).is_ads) ? AD_ITEM : MyFolderAdapter.VIDEO_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_ITEM) {
            // The banner is built and its ad requested once, when the holder is created; a
            // recycled banner row keeps that ad because binding does nothing for it.
            RelativeLayout adRow = new RelativeLayout(parent.getContext());
            AdView adView = new AdView(parent.getContext());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Ad_Unit.BANNER_AD_PUB_ID);
            adRow.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new MyFolderAdapter.MyViewHolder(v, MyFolderAdapter.VIDEO_ITEM);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == AD_ITEM) {
            return;
        }
        MyFolderAdapter.MyViewHolder holder = (MyFolderAdapter.MyViewHolder) viewHolder;
        final VideoModel video = videoRows.get(position);
        MyFolderAdapter.showVideo(context, holder, video);

        holder.lin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time; after a delete, notifyDataSetChanged
                // rebinds every row, so the listeners get fresh positions.
                GlobalApp.showCustomePopUp(view, activity, video, position, "video");
            }
        });
        holder.rel_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares this same list, ad rows included, so the player's pos indexes it directly
                // and the player skips ad rows itself.
                GlobalApp.videoRows_global = videoRows;
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("videoFilePath", video.filePath);
                intent.putExtra("pos", position);
                intent.putExtra("title", video.title);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoRows.size();
    }
}
