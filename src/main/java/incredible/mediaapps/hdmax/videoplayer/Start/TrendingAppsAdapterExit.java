/*
 * Shows Localad entries as rows, each pairing an icon with a scrolling name, and opens the entry's
 * URL when the icon is tapped. RecyclerView asks getItemViewType, which always answers TYPE_ITEM,
 * then onCreateViewHolder inflates a row and onBindViewHolder fills it from the list held by
 * reference.
 */
package incredible.mediaapps.hdmax.videoplayer.Start;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import incredible.mediaapps.hdmax.videoplayer.InternalAds.Localad;
import incredible.mediaapps.hdmax.videoplayer.R;

import java.net.URLDecoder;
import java.util.List;

public class TrendingAppsAdapterExit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The sole view type; getItemViewType and onCreateViewHolder must agree on this value.
     */
    private static final int TYPE_ITEM = 1;
    Context context;
    /**
     * Stored by reference, not copied, so edits to the caller's list reach the screen only after
     * the adapter is notified.
     */
    private List<Localad> dataSet;

    public TrendingAppsAdapterExit(List<Localad> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only TYPE_ITEM exists; any other value throws.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trendingapps, parent, false);
            holder = new VHItem(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            final Localad dataItem = getItem(position);
            ((VHItem) holder).txt_name.setText(dataItem.getAdName());
            ((VHItem) holder).txt_name.setSelected(true);
            // The stored address is URL-decoded before loading; the bitmap is scaled to 100 by 100
            // pixels, center-cropped and kept out of the disk cache, and icon128 shows while
            // loading and on failure.
            Glide.with(context).load(URLDecoder.decode(dataItem.getAdImage())).dontAnimate().override(100, 100).placeholder(R.drawable.icon128).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().error(R.drawable.icon128).into(((VHItem) holder).img_ads);

            ((VHItem) holder).img_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Needed because context may not be an Activity, and starting an activity from
                    // a non-Activity context without this flag throws.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(dataItem.getAdUrl()));
                    context.startActivity(i);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    private Localad getItem(int position) {
        return dataSet.get(position);
    }

    class VHItem extends RecyclerView.ViewHolder {

        ImageView img_ads;
        TextView txt_name;

        public VHItem(View itemView) {
            super(itemView);
            img_ads = itemView.findViewById(R.id.img_ads);
            txt_name = itemView.findViewById(R.id.txt_ads);
        }
    }


}
