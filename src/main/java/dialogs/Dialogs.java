/*
 * Shows a list inside the pop-up and reports the tapped row. setItems copies the list into items
 * and attaches a new RowAdapter. The adapter inflates itemLayout for each row, fills its optional
 * title and image views and routes a click to pick. pick closes the pop-up and calls the typed
 * function. It then calls the public callback field and the one stored listener, each according to
 * the interface it implements. Both buttons are hidden, so tapping a row is the only way to
 * choose.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ListItem3;
import com.dravirel.getgoodys.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A pop-up list to pick from (addresses, languages, subcategories), each row in the given item
 * layout (its R.id.title text and R.id.image picture), or a plain message pop-up with the default
 * style. A picked row goes to the callback and the listeners, and closes the pop-up.
 */
public class Dialogs<T> extends DeliveryDialog {
    public static final int DEFAULT_STYLE = 0;

    /** Called with the picked row. */
    public interface Callback {
        void onAddressSelected(Object item);
    }

    /** Called with the picked row. */
    public interface OnItemSelectedListener {
        void onItemSelected(Object item, int position);
    }

    public Object callback;
    private Object listener;
    private Function1<? super T, ?> onItemSelected;
    private final int itemLayout;
    private final List<T> items = new ArrayList<>();
    private boolean showImages;

    public Dialogs(Context context, int layoutOrStyle) {
        super(context);
        // A value of 0 (DEFAULT_STYLE) falls back to the image-less row layout; any other value is
        // inflated as the row layout resource.
        itemLayout = layoutOrStyle == DEFAULT_STYLE ? R.layout.list_popup_item_no_image : layoutOrStyle;
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    public Dialogs(Context context) {
        this(context, DEFAULT_STYLE);
    }

    public void setItems(List<? extends T> list, boolean showImages) {
        this.showImages = showImages;
        // items is a copy, so later changes to the caller's list don't show; another call replaces
        // all rows and the adapter.
        items.clear();
        items.addAll(list);
        listView.setVisibility(View.VISIBLE);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RowAdapter());
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Both setters write one field, so the later call replaces the earlier listener.
     */
    public void setOnItemSelectedListener(Object listener) {
        this.listener = listener;
    }

    public void setOnItemSelected(Function1<? super T, ?> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    /** The row's text: a list row's label, else the item itself. */
    static String label(Object item) {
        if (item instanceof ListItem3) {
            String label = ((ListItem3) item).getItemLabel();
            // A null label shows as empty text; other items go through String.valueOf, so a null
            // item shows "null".
            return label == null ? "" : label;
        }
        return String.valueOf(item);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void pick(T item, int position) {
        dismiss();
        if (onItemSelected != null) onItemSelected.invoke(item);
        // Each target gets at most one call, from the first matching type in this order. A null or
        // unmatched target is skipped, and one object set as both targets is called twice.
        for (Object target : new Object[]{callback, listener}) {
            if (target instanceof Callback) ((Callback) target).onAddressSelected(item);
            else if (target instanceof OnItemSelectedListener) ((OnItemSelectedListener) target).onItemSelected(item, position);
            else if (target instanceof OptionsDialog.OnOptionSelectedListener) ((OptionsDialog.OnOptionSelectedListener) target).onOptionSelected(item);
            else if (target instanceof Function1) ((Function1) target).invoke(item);
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            T item = items.get(position);
            TextView title = holder.itemView.findViewById(R.id.title);
            if (title != null) title.setText(label(item));
            View image = holder.itemView.findViewById(R.id.image);
            if (image != null) {
                String url = item instanceof ListItem3 ? ((ListItem3) item).getItemImageUrl() : null;
                // The image shows only when images were asked for and the row has a URL; a hidden
                // image view may still receive the row's icon below.
                image.setVisibility(showImages && url != null ? View.VISIBLE : View.GONE);
                if (url != null && image instanceof SimpleDraweeView) ((SimpleDraweeView) image).setImageURI(url);
                else if (image instanceof ImageView && item instanceof ListItem3 && ((ListItem3) item).getItemIcon() != 0) {
                    ((ImageView) image).setImageResource(((ListItem3) item).getItemIcon());
                }
            }
            // The position is read at click time, so it follows moved rows; it is NO_POSITION (-1)
            // once the row is no longer bound.
            holder.itemView.setOnClickListener(v -> pick(item, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
