/*
 * Adapts a list of items to a RecyclerView, with an optional header row before them and an
 * optional footer row after them. Row positions map to list indices by subtracting one when a
 * header is present. getItemViewType labels each position, and onCreateViewHolder turns that label
 * into a call to one of three factory methods that subclasses supply. Holders built from
 * ClickableViewHolder get a click listener only when itemClickHandler is set before they are
 * created.
 */
package app.productlist2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;
import app.clicks.ViewHolderClickListener;

import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Integer EXTRA_VIEW_TYPE = 900;
    public List<T> items;
    public boolean hasHeader;
    public boolean hasFooter;
    public final Context context;
    public CartManager prefs;
    public AdapterClickThrottle itemClickHandler;


    public ItemListAdapter(Context context, List<T> items, boolean hasHeader, boolean hasFooter) {
        this.items = items;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.context = context;
        prefs = CartManager.getOrCreate(context);
    }

    /**
     * Example with a header, a footer and three items: positions 0 to 4 exist. Position 0 gives
     * index -1 and position 4 gives index 3, both out of range, so the header and footer rows
     * return null, while positions 1 to 3 return items 0 to 2.
     */
    public T getItem(int position) {
        if (items.size() == 0) {
            return null;
        }

        if (hasHeader) {
            if (position - 1 >= 0 && position - 1 < items.size()) {
                return items.get(position - 1);
            } else {
                return null;
            }
        }

        return position >= 0 && position < items.size()
               ? items.get(position)
               : null;
    }

    /** items under the name the home page adapters read and replace it by. */
    public List<T> getData() {
        return items;
    }

    public void setData(List<T> data) {
        items = data;
    }

    /** getItem under the name its click listeners call. */
    public T getItemOrNull(int position) {
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        int optionalHeader = hasHeader ? 1 : 0;
        int optionalFooter = hasFooter ? 1 : 0;
        // items must be non-null here and in getItem, since its size is read directly.
        return items.size() + optionalHeader + optionalFooter;
    }

    // View types: 999 header, 888 footer, 1 regular item
    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so with a header, a footer and an empty list the two rows
        // are position 0 as header and position 1 as footer.
        if (hasHeader && isHeaderPosition(position)) {
            return 999;
        }

        if (hasFooter && isFooterPosition(position)) {
            return 888;
        }

        return 1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 999:
                return createHeaderViewHolder(inflater, parent, viewType);
            case 888:
                return createFooterViewHolder(inflater, parent, viewType);
            case 1:
            default:
                return createItemViewHolder(inflater, parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * Returns null unless overridden; onCreateViewHolder returns whatever this gives for view type
     * 999.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    public RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    /** Provide a reference to the views for each data item */
    public class ClickableViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this holder belongs to, as its click listeners read it. */
        public final ItemListAdapter<T> adapter = ItemListAdapter.this;

        public ClickableViewHolder(View itemView) {
            super(itemView);

            // Checked once, when the holder is built; setting itemClickHandler later leaves
            // existing holders without a listener.
            boolean clickable = itemClickHandler != null;

            if (clickable) {
                itemView.setOnClickListener(new ViewHolderClickListener(this));
            }
        }
    }
}
