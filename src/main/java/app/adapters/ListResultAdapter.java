/*
 * Binds a list of ListItem3 entries into a RecyclerView, mixing plain result rows with section
 * header rows. getItemViewType marks items whose own view type is 12 as section headers and every
 * other item as a result row, and createItemViewHolder inflates the matching layout. The same type
 * checks drive the rounded-card styling during binding, so a row's look depends on its neighbours.
 * The public fields layoutRes, hideImages and roundedCards are read at inflate and bind time, so
 * set them before rows are built or bound. Header clicks are forwarded to the SectionHeaderItem's
 * own listener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.SectionHeaderItem;
import com.dravirel.getgoodys.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import app.cart.ListItem3;

import app.productlist2.DebouncedClickListener;
import app.productlist2.ItemListAdapter;

import java.util.List;

public class ListResultAdapter extends ItemListAdapter<ListItem3> {

    /**
     * Layout inflated for each result row; the five-argument constructor replaces it, and it is
     * read only when a holder is created.
     */
    public int layoutRes = R.layout.list_result_item;
    /**
     * When true, both the remote image and the icon resource stay hidden on every result row.
     */
    public boolean hideImages = false;
    /**
     * When true, each run of result rows between section headers is drawn as one card: rounded top
     * on the first row, rounded bottom on the last, plain white in between.
     */
    public boolean roundedCards = true;
    public static final int defaultFlag = 0;

    public ListResultAdapter(Context context, List<ListItem3> items, boolean hasHeader, boolean hasFooter) {
        super(context, items, hasHeader, hasFooter);
    }

    public ListResultAdapter(Context context, List<ListItem3> items, boolean hasHeader, boolean hasFooter, int layoutRes) {
        super(context, items, hasHeader, hasFooter);
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Type 12 gets the section header layout; any other type gets a result row built from
     * layoutRes.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == 12) {
            View view = inflater.inflate(R.layout.list_section_header, parent, false);
            return new SectionHeaderHolder(view);
        }
        else {
            return new ResultHolder(inflater.inflate(layoutRes, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer slots are checked first and get the fixed types 999 and 888, so they
        // are never read as items.
        if (hasHeader && isHeaderPosition(position)) {
            return 999;
        }
        else if (hasFooter && isFooterPosition(position)) {
            return 888;
        }

        // Otherwise the item's own view type decides: 12 for a section header, 1 for every other
        // item, including a null one.
        ListItem3 item = getItem(position);
        if (item != null && item.getItemViewType() == 12) {
            return 12;
        }
        else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultHolder) {
            ResultHolder h = (ResultHolder) holder;
            ListItem3 item = getItem(position);
            // A missing item or blank label returns before any view is touched, so no field of the
            // row is updated.
            if (item == null || AppUtils.isBlank(item.getItemLabel())) {
                return;
            }

            h.title.setText(item.getItemLabel());

            // Subtitle, tag, image, icon and action button may be absent from the inflated layout,
            // hence the null checks.
            if (h.subtitle != null) {
                if (item.getItemDescription() != null && !item.getItemDescription().isEmpty()) {
                    h.subtitle.setText(item.getItemDescription());
                    h.subtitle.setVisibility(View.VISIBLE);
                }
                else {
                    h.subtitle.setVisibility(View.GONE);
                }
            }

            // Both picture views are hidden first so a recycled row does not keep a previous
            // item's picture; at most one is turned back on below.
            if (h.image != null) h.image.setVisibility(View.GONE);
            if (h.icon != null) h.icon.setVisibility(View.GONE);

            if (!hideImages) {
                // A remote image URL wins over an icon resource, and an icon id of 0 means no
                // icon; if a URL is set but the layout has no image view, the icon branch is not
                // tried either.
                if (item.getItemImageUrl() != null && h.image != null) {
                    h.image.setVisibility(View.VISIBLE);
                    h.image.setImageURI(item.getItemImageUrl());
                }
                else if (item.getItemIcon() != 0) {
                    if (h.icon != null) {
                        h.icon.setVisibility(View.VISIBLE);
                        h.icon.setImageResource(item.getItemIcon());
                        // The tint is applied only when the item asks for it, painting the icon
                        // with iconColor through SRC_ATOP.
                        if (item.getColorizeIcon()) {
                            h.icon.setColorFilter(context.getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }
            else {
                if (h.icon != null) h.icon.setVisibility(View.GONE);
                if (h.image != null) h.image.setVisibility(View.GONE);
            }

            if (h.tag != null) {
                if (item.getItemTag() != null && !item.getItemTag().isEmpty()) {
                    h.tag.setVisibility(View.VISIBLE);
                    h.tag.setText(item.getItemTag());
                }
                else {
                    h.tag.setVisibility(View.GONE);
                }
            }

            // Example with items [section, A, B, section, C]: A is top because its predecessor has
            // type 12, B is lastItem because its successor has type 12, and C is both as the final
            // position, so A gets the top shape, B the bottom shape and C the fully rounded one.
            if (roundedCards) {
                boolean lastItem = position == getItemCount() - 1 ||
                        (position + 1 < getItemCount() && getItemViewType(position + 1) == 12);
                boolean top = position == 0 ||
                        (position - 1 >= 0 && getItemViewType(position - 1) == 12);

                // Margins are 24dp on each side, with 1dp above a card's first row and 2dp below
                // its last; the divider shows only on rows that have another row above them in the
                // same card.
                if (top && lastItem) {
                    //background
                    h.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10));

                    //set container margins
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.container.getLayoutParams();
                    params.setMargins(AppUtils.dp(24), AppUtils.dp(1), AppUtils.dp(24), AppUtils.dp(2));

                    //hide divider
                    h.divider.setVisibility(View.GONE);
                }
                else if (top) {
                    //background
                    h.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10_top));

                    //set container margins
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.container.getLayoutParams();
                    params.setMargins(AppUtils.dp(24), AppUtils.dp(1), AppUtils.dp(24), 0);

                    //hide divider
                    h.divider.setVisibility(View.GONE);
                }
                else if (lastItem) {
                    //background
                    h.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10_bottom));

                    //set container margins
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.container.getLayoutParams();
                    params.setMargins(AppUtils.dp(24), 0, AppUtils.dp(24), AppUtils.dp(2));

                    //show divider
                    h.divider.setVisibility(View.VISIBLE);
                }
                else {
                    //background
                    h.container.setBackground(context.getDrawable(R.color.white));

                    //set container margins
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.container.getLayoutParams();
                    params.setMargins(AppUtils.dp(24), 0, AppUtils.dp(24), 0);

                    //show divider
                    h.divider.setVisibility(View.VISIBLE);
                }
            }

            // This adapter never uses the action button, so it is hidden on every bound result
            // row.
            if (h.actionButton != null) {
                h.actionButton.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof SectionHeaderHolder) {
            // The tag doubles as the header's action text and is shown only when non-empty.
            ListItem3 item = getItem(position);
            SectionHeaderHolder h = (SectionHeaderHolder) holder;
            h.label.setText(item.getItemLabel());
            if (item.getItemTag() != null && !item.getItemTag().isEmpty()) {
                h.actionText.setVisibility(View.VISIBLE);
                h.actionText.setText(item.getItemTag());
            }
            else {
                h.actionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views of one result row; optional ones stay null when missing from layoutRes, but container
     * and divider are used without checks whenever roundedCards is on.
     */
    public class ResultHolder extends ClickableViewHolder {
        public TextView title, subtitle, tag, actionButton;
        public ImageView icon;
        public SimpleDraweeView image;
        public RelativeLayout container;
        public View divider;

        public ResultHolder(View v) {
            super(v);
            // The field icon is bound to the view with id image and the field image to the view
            // with id icon, so the layout must put an ImageView and a SimpleDraweeView under those
            // ids.
            icon = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            subtitle = v.findViewById(R.id.subtitle);
            tag = v.findViewById(R.id.tag);
            image = v.findViewById(R.id.icon);
            actionButton = v.findViewById(R.id.actionButton);
            container = v.findViewById(R.id.layout);
            divider = v.findViewById(R.id.line);
            int flag = ListResultAdapter.defaultFlag;
        }
    }

    public class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public TextView label, actionText;

        public SectionHeaderHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            actionText = itemView.findViewById(R.id.actionText);

            // The item is looked up at click time from the holder's current adapter position, so
            // it follows the row after moves; only a SectionHeaderItem with a listener set gets
            // the click, with the same view passed on.
            actionText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ListItem3 item = getItem(getAdapterPosition());
                    if (item instanceof SectionHeaderItem) {
                        SectionHeaderItem header = (SectionHeaderItem) item;
                        if (header.getClickListener() != null) {
                            header.getClickListener().onClick(v);
                        }
                    }
                }
            });
        }
    }

}
