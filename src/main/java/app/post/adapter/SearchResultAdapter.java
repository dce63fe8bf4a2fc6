/*
 * Lists font entries in a RecyclerView with a single row type. Tapping a title opens the details
 * screen with that entry's title and link as extras.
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

import app.post.FontEntry;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This list is declared as Object, but every item is cast to FontEntry on binding, so it must
     * hold only FontEntry values.
     */
    public final List<Object> items;

    public SearchResultAdapter(final Context context, final List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MenuItemViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.menu_item_name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is one row type for all positions, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_container, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

            final FontEntry entry = (FontEntry) items.get(position);

            viewHolder.titleView.setText(entry.title);
            // The listener is replaced on each bind, so a recycled row always opens the entry it
            // currently shows.
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String selflink = entry.link;
                    String title = entry.title;

                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    // The extras use the keys "Title" and "selflink", matching the other adapter.
                    // Concatenating with "" makes a null field the text "null".
                    intent.putExtra("Title", "" + title);
                    intent.putExtra("selflink", "" + selflink);
                    context.startActivity(intent);
                }
            });
    }
}
