/*
 * Binds one folder level of the tree to a RecyclerView, using a folder row layout with name and
 * video count and a video row layout with thumbnail and details. The list lives in the static
 * _data, so whichever instance was last constructed or updated decides what every instance binds.
 * Folder row clicks go from MyViewHolder to the static onItemClickListener that DirectoryActivity
 * sets. Video row clicks are handled here: they publish the folder's videos to
 * GlobalApp.videoRows_global and open VideoPlayerActivity at the clicked one.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;
import incredible.mediaapps.hdmax.videoplayer.Model.FolderModel;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyFolderAdapter extends RecyclerView.Adapter<MyFolderAdapter.MyViewHolder> {

    FolderModel folderModel;
    private Context context;
    /**
     * Shared by all instances; the constructor and OnUpdate replace it.
     */
    public static ArrayList<FolderModel> _data;
    /**
     * Static, so a listener registered through any instance, even one never attached, reaches the
     * holders of the attached one.
     */
    static onItemClickListener onItemClickListener;
    /**
     * getItemViewType returns VIDEO_ITEM for entries with video details and FOLDER_ITEM for all
     * others.
     */
    public static final int VIDEO_ITEM = 0x00;
    public static final int FOLDER_ITEM = 0x01;
    Activity activity;
    ArrayList<VideoModel> mediaItemArrayList_temp = new ArrayList<>();
    int pos;

    public MyFolderAdapter(Context context, Activity ac, ArrayList<FolderModel> data) {
        this.context = context;
        _data = data;
        this.activity = ac;
    }

    public MyFolderAdapter() {
    }

    public ArrayList<FolderModel> GetData() {
        return _data;
    }

    /**
     * Swaps in a new list and redraws every row; DirectoryActivity calls it when moving between
     * folders.
     */
    public void OnUpdate(ArrayList<FolderModel> data) {
        _data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        MyViewHolder myViewHolder;
        // The viewType from getItemViewType picks both the layout and which views MyViewHolder
        // looks up.
        if (viewType == VIDEO_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
            myViewHolder = new MyViewHolder(v, VIDEO_ITEM);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_item, parent, false);
            myViewHolder = new MyViewHolder(v, FOLDER_ITEM);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (getItemViewType(position) == VIDEO_ITEM) {
            folderModel = _data.get(position);
            showVideo(context, holder, folderModel.getVideodetails());

            holder.lin_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalApp.showCustomePopUp(view, activity, _data.get(position).getVideodetails(), position, "folder");
                }
            });

            //on click video
            holder.rel_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the player list from this folder's videos only, skipping subfolder
                    // rows, then finds the clicked video's index in it. E.g. rows [F1, F2, V1, V2]
                    // and a click at position 3 give the list [V1, V2] and index 1, which is sent
                    // as "pos".
                    pos = position;
                    mediaItemArrayList_temp = new ArrayList<>();
                    for (int j = 0; j < _data.size(); j++) {
                        try {
                            if (_data.get(j).isVideodetails()) {
                                mediaItemArrayList_temp.add(_data.get(j).getVideodetails());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list travels through this global field rather than the intent, which
                    // carries only path, index and title.
                    GlobalApp.videoRows_global = mediaItemArrayList_temp;
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    int index = mediaItemArrayList_temp.indexOf(_data.get(position).getVideodetails());
                    intent.putExtra("videoFilePath", mediaItemArrayList_temp.get(index).filePath);
                    intent.putExtra("pos", index);
                    intent.putExtra("title", mediaItemArrayList_temp.get(index).title);
                    activity.startActivity(intent);

                }
            });
        } else {
            holder.txt_folder_name.setText(_data.get(position).getFolderName());
            // totalVideos includes videos in nested subfolders, so a parent's count covers them
            // too.
            holder.txt_video_count.setText(_data.get(position).getTotalVideos() + " Videos");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, e.g. for the no-argument instance DirectoryActivity uses
        // only to register the listener.
        return _data == null ? 0 : _data.size();
    }

    public FolderModel getItem(int i) {
        return _data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (_data.get(position).isVideodetails()) {
            return VIDEO_ITEM;
        } else {
            return FOLDER_ITEM;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView videoThumb;
        TextView txt_title, txt_duration, txt_resolution, txt_size;
        TextView txt_folder_name, txt_video_count;
        RelativeLayout rel_video;
        RelativeLayout rel_folder;
        LinearLayout lin_more;

        public MyViewHolder(View videoRow, int viewType) {
            super(videoRow);
            // Only folder holders register a click on the row; video rows get their listeners in
            // onBindViewHolder instead.
            if (viewType == VIDEO_ITEM) {
                videoThumb = videoRow.findViewById(R.id.img_video);
                lin_more = videoRow.findViewById(R.id.linear_more);
                txt_title = videoRow.findViewById(R.id.txt_video_name);
                txt_duration = videoRow.findViewById(R.id.txt_duration);
                txt_resolution = videoRow.findViewById(R.id.txt_video_dimention);
                txt_size = videoRow.findViewById(R.id.txt_size);
                rel_video = videoRow.findViewById(R.id.rel_video_item);
            } else {
                txt_folder_name = videoRow.findViewById(R.id.txt_folder_name);
                txt_video_count = videoRow.findViewById(R.id.txt_video_count);

                rel_folder = itemView.findViewById(R.id.rel_folder);
                rel_folder.setOnClickListener(this);

            }
        }

        @Override
        public void onClick(View view) {
            // A click before any listener is set does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickLisener(getPosition(), view);
            }
        }
    }

    public void clickListener(onItemClickListener onItemClickListener) {
        MyFolderAdapter.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        public void onItemClickLisener(int i, View v);
    }

    /** Fills a video row, here and in VideoAdapter: thumbnail, title, duration, resolution, size. */
    static void showVideo(Context context, MyViewHolder holder, VideoModel video) {
        try {
            // Loads the MediaStore video entry with this _id, center-cropped to 250x250. A
            // non-numeric _id is caught, and the thumbnail is then not loaded.
            Picasso.with(context)
                    .load(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(video._id)))
                    .resize(250, 250).centerCrop()
                    .into(holder.videoThumb);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.txt_title.setText(video.title);
        holder.txt_duration.setText(convert(Long.parseLong(video.duration)));
        holder.txt_resolution.setText(video.resolution);
        holder.txt_size.setText(filesize(video.filePath));
    }

    /**
     * Formats milliseconds as hh:mm:ss with hours taken modulo 24. E.g. 3,725,000 ms is 1 h, 2
     * min, 5 s, giving "01:02:05".
     */
    public static String convert(long miliSeconds) {
        int hrs = (int) TimeUnit.MILLISECONDS.toHours(miliSeconds) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(miliSeconds) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(miliSeconds) % 60;
        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }

    public static String filesize(String file_path) {
        File file = new File(file_path);
        // File.length is 0 for a file that does not exist, so a missing file shows "0.00 Bytes".
        long size = file.length();
        return formatFileSize(size);
    }

    /**
     * Picks the largest unit whose value is over 1 and shows it with two decimals. E.g. 1,572,864
     * bytes is 1536 KB and 1.5 MB, so "1.50 MB". Exactly 1024 bytes gives k = 1, which is not over
     * 1, so "1024.00 Bytes".
     */
    public static String formatFileSize(long size) {
        String hrSize = null;

        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        double t = ((((size / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.00");

        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" Bytes");
        }
        Log.e("filepath_size", hrSize);
        return hrSize;
    }
}
