/*
 * Shows a mixed list of banner ads and font entries in a RecyclerView, choosing the row type from
 * the position alone rather than from the item's class. Ad rows reuse the AdView objects stored in
 * the list. Entry rows show the title and open the details screen with the entry's title and link.
 */
package app.post.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.tounicodeblog.PostDetailsActivity;
import com.brivatix.tounicodeblog.R;
import com.google.android.gms.ads.AdView;

import app.post.FontEntry;

import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This list must hold an AdView at every position divisible by 15 and a FontEntry everywhere
     * else, or the casts in onBindViewHolder throw ClassCastException.
     */
    public final List<Object> items;

    public FontListAdapter(final Context context, final List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public class MixedMenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MixedMenuItemViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.menu_item_name);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // every 15th position, starting at 0, holds a banner ad
    @Override
    public int getItemViewType(int position) {
        return position % 15 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a menu row; any other type, here only 1, gets an empty banner container.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_container, parent, false);
            return new MixedMenuItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup container = (ViewGroup) adViewHolder.itemView;

            // A recycled container may still hold the ad it showed before, so it is emptied first.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A view can have only one parent, and addView throws if the ad is still attached to
            // another container.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            container.addView(adView);
        } else {
            final MixedMenuItemViewHolder viewHolder = (MixedMenuItemViewHolder) holder;

            // Example: position 16 gives 16 % 15 = 1, so it is type 0 and item 16 must be a
            // FontEntry.
            final FontEntry entry = (FontEntry) items.get(position);

            viewHolder.titleView.setText(entry.title);
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String selflink = entry.link;
                    String title = entry.title;

                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    // Prefixing "" turns a null title or link into the text "null" rather than a
                    // null extra.
                    intent.putExtra("Title", "" + title);
                    intent.putExtra("selflink", "" + selflink);
                    context.startActivity(intent);
                }
            });
        }

    }
}
