/*
 * Lists Localad entries as rows with an app icon, a scrolling name and a blinking install label,
 * and opens the entry's URL when the icon is tapped. One blink Animation is loaded in the
 * constructor and shared by every row. RecyclerView gets TYPE_ITEM from getItemViewType, builds
 * rows in onCreateViewHolder and fills them in onBindViewHolder from the list held by reference.
 */
package incredible.mediaapps.hdmax.videoplayer.Start;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import incredible.mediaapps.hdmax.videoplayer.InternalAds.Localad;
import incredible.mediaapps.hdmax.videoplayer.R;

import java.net.URLDecoder;
import java.util.List;

public class TrendingAppsAdapterMore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    Context context;
    Animation animation;
    /**
     * Stored by reference, not copied; the adapter must be notified after the caller changes it.
     */
    private List<Localad> dataSet;

    public TrendingAppsAdapterMore(List<Localad> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;
        // Loaded once, so each bind restarts this same Animation instance on that row's
        // txt_install.
        animation = AnimationUtils.loadAnimation(context, R.anim.blink);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only TYPE_ITEM exists; any other value throws.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trendingapps_more, parent, false);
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
            ((VHItem) holder).txt_install.startAnimation(animation);

            // No size override or crop is applied here, so the ImageView's own layout settings
            // decide scaling; the address is still URL-decoded, skipped by the disk cache and
            // replaced by icon128 while loading or on failure.
            Glide.with(context).load(URLDecoder.decode(dataItem.getAdImage())).dontAnimate().placeholder(R.drawable.icon128).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.icon128).into(((VHItem) holder).img_ads);

            ((VHItem) holder).img_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Required because context may not be an Activity; without it startActivity
                    // throws from a non-Activity context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(dataItem.getAdUrl()));
                    context.startActivity(i);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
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
        TextView txt_name, txt_install;

        public VHItem(View itemView) {
            super(itemView);
            // These ids must exist in adapter_trendingapps_more; they differ from the ids of the
            // exit layout.
            img_ads = itemView.findViewById(R.id.img_app);
            txt_name = itemView.findViewById(R.id.txt_app_name);
            txt_install = itemView.findViewById(R.id.txt_install);

        }
    }


}
