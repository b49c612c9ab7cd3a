/*
 * A RecyclerView adapter that shows product lists in several layouts. displayMode and each row's
 * view type choose the cell. Rows can be product cells, basket rows with rounded grouping,
 * title-cased section subheaders, a suggestion row or a linked footer text. Rows live in the
 * inherited items list, and getProduct unwraps MarketStoreProduct entries before they are bound.
 * updateItems replaces the list through a DiffUtil diff. refreshItem re-binds the rows whose
 * identifier matches an update event. Each ProductViewHolder reads clickListener in its
 * constructor, so that field must be set before the RecyclerView creates holders; a later
 * assignment never reaches holders already made.
 */
package app.productlist2;

import android.content.Context;
import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.MarketStoreProduct;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.ui.components.ProductListView;
import com.dravirel.getgoodys.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.cart.AddressManager;
import app.cart.AppEvents;
import app.cart.CartManager;
import app.cart.ListItem2;
import app.cart.ListItem3;
import app.catalog.BaseActivity2;
import app.checkout.helpers.AndroidUtils;
import app.clicks.DispatchingClickListener;
import app.clicks.QuickAddClickListener;
import app.list.ItemDiffCallback;
import app.productlist.LayoutType;
import app.ui.list.FooterItem;
import app.ui.list.TextItemViewHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import navigation.ShopNavigator;

import java.util.HashSet;
import java.util.List;

public class ProductAdapter<T extends ListItem3> extends ItemListAdapter<T> {

    /**
     * When true, binding hides label, description, price, old price and discount after they have
     * been filled.
     */
    public boolean hidePrices = false;

    /**
     * Compared by identity with the LayoutType singletons; three of them fix the cell layout
     * whatever the view type.
     */
    public LayoutType displayMode;
    /**
     * Used only for view types 1 and 11 in modes that are neither vertical nor one of the three
     * fixed modes.
     */
    public int cellLayoutId = R.layout.items_gridview_cell;
    /**
     * When set, images load through an ImageRequest decoded at this size; otherwise the URL is set
     * directly.
     */
    public ResizeOptions resizeOptions;

    /**
     * clickListener is checked only when a product holder is built; a null value leaves rows
     * without a row click handler.
     */
    public ThrottledAction clickListener, headerListener, footerListener;
    /**
     * Used during binding to decide whether the tax-inclusive note shows.
     */
    public final CartManager appState = CartManager.getInstance();

    public ProductAdapter(Context context, List<T> items, LayoutType displayMode) {
        super(context, items, false, false);
        this.displayMode = displayMode;
    }

    public ProductAdapter(Context context, List<T> items, LayoutType displayMode, boolean hasHeader, boolean hasFooter) {
        super(context, items, hasHeader, hasFooter);
        this.displayMode = displayMode;
    }

    public ProductAdapter(Context context, List<T> items, LayoutType displayMode, boolean hasHeader, boolean hasFooter, Integer cellLayout) {
        super(context, items, hasHeader, hasFooter);

        // cellLayout is auto-unboxed here, so passing null throws a NullPointerException.
        cellLayoutId = cellLayout;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_page_object_footer, parent, false);
        return new TextItemViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view;
        // These three modes return before viewType is looked at, so every type passed here gets a
        // product cell in them, headers included.
        if (displayMode == LayoutType.VerticalList.INSTANCE) {
            view = inflater.inflate(R.layout.items_gridview_basket, parent, false);
            // BasketViewHolder extends ProductViewHolder, so binding takes the product path and
            // then the rounded-corner step.
            return new ProductAdapter.BasketViewHolder(view);
        } else if (displayMode == LayoutType.HorizontalCompact.INSTANCE) {
            view = inflater.inflate(R.layout.items_gridview_cell, parent, false);
            return new ProductViewHolder<Object>(view);
        } else if (displayMode == LayoutType.HorizontalWide.INSTANCE) {
            view = inflater.inflate(R.layout.items_gridview_cell_large, parent, false);
            return new ProductViewHolder<Object>(view);
        }

        // Types come from getItemViewType: 1 is the fallback for items with no positive type, and
        // 12, 11 and 898 come from the items themselves.
        switch (viewType) {
            case 12:
                // In the remaining modes, vertical ones get list-style layouts and the others get
                // grid-style ones.
                if (displayMode.isVertical()) {
                    view = inflater.inflate(R.layout.items_gridview_list_subheader, parent, false);
                } else {
                    view = inflater.inflate(R.layout.items_gridview_subheader, parent, false);
                }
                return new HeaderViewHolder<Object>(view);

            case 1:
            case 11: {
                // assume list cell
                if (displayMode.isVertical()) {
                    view = inflater.inflate(R.layout.items_gridview_list_cell, parent, false);
                    return new BasketViewHolder<Object>(view);
                } else {
                    view = inflater.inflate(cellLayoutId, parent, false);
                    return new ProductViewHolder<Object>(view);
                }
            }
            case 898: {
                view = inflater.inflate(R.layout.grid_row_suggest, parent, false);
                return new SuggestViewHolder(context, view);
            }
            default: {
                // Types not matched above, including 999 for item-less positions, get no holder
                // here.
                return null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        final ListItem2 item = getItem(position);
        if ((item != null) && item.getIdentifier() != null) {
            // The identifier's hashCode is widened to long, so two different identifiers can share
            // an ID; a missing item or identifier gives 0.
            return item.getIdentifier().hashCode();

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer positions report the fixed types 999 and 888 before any item is read.
        if (hasHeader && isHeaderPosition(position)) {
            return 999;
        } else if (hasFooter && isFooterPosition(position)) {
            return 888;
        }

        // Reads through getProduct, so a MarketStoreProduct reports the type of the product it
        // wraps.
        T item = getProduct(position);
        if (item != null) {
            int type = item.getItemViewType();
            if (type > 0) {
                // Only positive item types are used; zero or negative falls back to 1, the plain
                // product cell.
                return type;
            }
            return 1;
        }

        // A position with no item also reports 999, the same type as the header.
        return 999;
    }

    public T getProduct(final int position) {
        ListItem3 item = getItem(position);
        if (item instanceof MarketStoreProduct) {
            // The cast is unchecked, so a wrapped product that isn't a T fails only where the
            // result is used.
            return (T) ((MarketStoreProduct) item).getProductItem();
        } else {
            return (T) item;
        }
    }

    public void updateItems(List<T> newItems) {
        // The callback holds a reference to the live items list, so the diff must finish before
        // that list is cleared and refilled.
        final ItemDiffCallback<T> diffCallback = new ItemDiffCallback<>(items, newItems);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);

        items.clear();
        // The new rows are copied into the existing list object, so later changes to newItems
        // don't reach the adapter.
        items.addAll(newItems);
        // Forwards the computed inserts, removals, moves (detection is on) and changes as notify
        // calls on this adapter.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public void refreshItem(AppEvents.ItemUpdated event) {
        // Scans every position and notifies each match, so duplicate identifiers all refresh; it
        // compares getItem, not the unwrapped product.
        for (int i = 0; i < getItemCount(); i++) {
            ListItem2 item = getItem(i);
            if ((item != null) && (item.getIdentifier() != null) && (item.getIdentifier().equals(event.identifier))) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position < 0) return;
        if (getItemCount() == 0) return;

        // Collects the deposit text and the unit price, one per line, for the subtitle.
        String desc = "";
        if (holder instanceof ProductViewHolder) {

            // Every row bound as a product cell must be a MenuItemObject, or wrap one; any other
            // type throws here.
            MenuItemObject object = (MenuItemObject) getProduct(position);
            if (object == null) return;
            ProductViewHolder vh = (ProductViewHolder) holder;

            if (vh.label != null) {
                // When the layout has a separate moreInfo view it gets the HTML "more info" text;
                // otherwise non-basket modes append that text to the label.
                if (vh.moreInfo != null) {
                    vh.label.setText(object.label);
                    vh.moreInfo.setText(AppUtils.fromHtml(context.getString(R.string.more_info_small)));

                } else {
                    if (displayMode == LayoutType.VerticalList.INSTANCE) {
                        vh.label.setText(object.label);

                    } else {
                        vh.label.setText(AppUtils.fromHtml(object.label + " " + context.getString(R.string.more_info_small)));

                    }
                }
            }

            if (vh.subtitle != null) {
                // The subtitle is hidden only when the deposit and unit fields are all null, and
                // the label then gets a fourth line.
                if ((object.deposit == null) && (object.pricePerUnitLabel == null) && (object.pricePerUnit == null)  && (object.unitType == null)) {
                    vh.subtitle.setVisibility(View.GONE);
                    vh.label.setMaxLines(4);

                } else {
                    vh.label.setMaxLines(3);
                    vh.subtitle.setVisibility(View.VISIBLE);
                    // Example: deposit text D and unit price U give "D\nU". If both come back
                    // empty the subtitle stays visible with empty text.
                    String deposit = object.getDepositInfo(context);
                    if (deposit != null) {
                        desc += deposit;
                    }
                    // isEmpty is called on the result straight away, so it must not be null.
                    final String up = object.getFormattedPricePerUnit();
                    if (up.isEmpty() == false) {
                        if (desc.isEmpty() == false) desc += "\n";
                        desc += up;
                    }
                    vh.subtitle.setText(desc);

                }
            }

            // In layouts without inclVatText, the calls on the missing view throw, and the empty
            // catch absorbs that along with any failure from isInclusiveTax.
            try {
                if (appState.isInclusiveTax()) {
                    if (vh.inclVatText != null) {
                        vh.inclVatText.setVisibility(View.VISIBLE);
                    } else {
                        vh.inclVatText.setVisibility(View.GONE);
                    }
                } else {
                    vh.inclVatText.setVisibility(View.GONE);
                }
            } catch (Exception err) {

            }
            // A price shows only when the product has a service: basket rows use getItemPrice and
            // other modes use getPriceLabel. Without a service the price text is cleared.
            if ((vh.priceText != null) && (object.service != null)) {
                if (displayMode == LayoutType.VerticalList.INSTANCE) {
                    vh.priceText.setText(object.getItemPrice(context));

                } else {
                    final String tx = object.getPriceLabel(context);
                    vh.priceText.setText(tx);
                }
            } else if (vh.priceText != null) {
                vh.priceText.setText("");
            }
            if (vh.oldPrice != null) {
                // A null label hides the old price. The strike-through flag is OR-ed in so the
                // view's other paint flags stay.
                String oldPriceLabel = object.getStrikedPriceLabel(vh.itemView.getContext());
                if (oldPriceLabel != null) {
                    vh.oldPrice.setVisibility(View.VISIBLE);
                    vh.oldPrice.setText(oldPriceLabel);
                    vh.oldPrice.setPaintFlags(vh.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    vh.oldPrice.setVisibility(View.GONE);

                }
            }
            // The thumbnail is preferred, with the full image URL as the fallback.
            String url = object.getItemThumbUrl();
            if (url == null) url = object.getItemImageUrl();
            if ((resizeOptions != null) && (url != null)) {
                ImageRequestBuilder b = ImageRequestBuilder.newBuilderWithSource(AndroidUtils.parseUri(url));
                b.setResizeOptions(resizeOptions);
                final ImageRequest request = b.build();
                // image is used without a null check, so every product layout must contain that
                // view.
                vh.image.setImageRequest(request);

            } else {
                vh.image.setImageURI(url);
            }

            if (vh.watermark != null) {
                if (AppUtils.isNotEmpty(object.watermarkUrl)) {
                    vh.watermark.setImageURI(object.watermarkUrl);
                    vh.watermark.setVisibility(View.VISIBLE);

                } else {
                    vh.watermark.setVisibility(View.GONE);

                }
            }
            if (vh.quickAddButton != null) {
                // Quick add is hidden once the item is already selected or when it is out of
                // stock.
                vh.quickAddButton.setVisibility(object.isItemSelected() || object.isOutOfStock() ? View.GONE : View.VISIBLE);
            }
            if (vh.oosLayer != null) {
                vh.oosLayer.setVisibility(object.isOutOfStock() ? View.VISIBLE : View.GONE);
            }
            if (vh.quickAddText != null) {
                vh.quickAddText.setVisibility(object.isItemSelected() ? View.GONE : View.VISIBLE);
            }
            if (vh.itemCounterText != null) {
                // The counter and the add/remove controls appear only for selected items;
                // addRemove is updated here only when the counter view exists.
                if (object.isItemSelected()) {
                    vh.itemCounterText.setVisibility(View.VISIBLE);
                    vh.itemCounterText.setText(object.itemsCountSimple());

                    if (vh.addRemove != null) {
                        vh.addRemove.setVisibility(View.VISIBLE);

                    }

                } else {
                    vh.itemCounterText.setVisibility(View.GONE);

                    if (vh.addRemove != null) {
                        vh.addRemove.setVisibility(View.GONE);

                    }
                }
            }
            if (vh.description != null) {

                if (displayMode == LayoutType.VerticalList.INSTANCE) {
                    // In basket rows, chosen customizations replace the description. Otherwise the
                    // showDescriptionOnBasket resource decides whether a description shows.
                    if (object.isCustomizationSelected()) {
                        vh.description.setVisibility(View.VISIBLE);
                        String s = object.getSelectedCustomizations();
                        vh.description.setText(s);

                    } else if (context.getResources().getBoolean(R.bool.showDescriptionOnBasket) == false) {
                        vh.description.setVisibility(View.GONE);

                    } else {
                        vh.description.setText(object.description);

                    }
                } else {
                    // In other modes the description shows only when it is non-null and non-empty.
                    final String d = object.description;
                    if ((d != null) && (d.isEmpty() == false)) {
                        vh.description.setVisibility(View.VISIBLE);
                        vh.description.setText(object.description);

                    } else {
                        vh.description.setVisibility(View.GONE);

                    }
                }
            }
            if (vh.addRemove != null) {
                if (vh.plusHitArea != null) {
                    // Both hit areas copy addRemove's visibility, so taps work only while the
                    // controls show; minusHitArea is assumed present whenever plusHitArea is.
                    vh.plusHitArea.setVisibility(vh.addRemove.getVisibility());
                    vh.minusHitArea.setVisibility(vh.addRemove.getVisibility());

                }
            }

            if (vh.discountText != null) {

                // discountLabel wins over promoTag; with neither set, the badge is hidden.
                if (AppUtils.isNullOrEmpty(object.discountLabel) == false) {
                    vh.discountText.setVisibility(View.VISIBLE);
                    vh.discountText.setText(object.discountLabel);

                } else if (AppUtils.isNullOrEmpty(object.promoTag) == false) {
                    vh.discountText.setVisibility(View.VISIBLE);
                    vh.discountText.setText(object.promoTag);

                } else {
                    vh.discountText.setVisibility(View.GONE);

                }
            }

            if (vh.unitType != null) {

                // The unit label needs both a non-null value and the showUnitType resource flag.
                if ((object.getUnitLabel() != null) && (context.getResources().getBoolean(R.bool.showUnitType))) {
                    vh.unitType.setVisibility(View.VISIBLE);
                    vh.unitType.setText(object.getUnitLabel());

                } else {
                    vh.unitType.setVisibility(View.GONE);

                }
            }

            // Runs after every step above, so it overrides the visibility those steps set.
            if (hidePrices) {
                if (vh.label != null) {
                    vh.label.setVisibility(View.GONE);
                }
                if (vh.description != null) {
                    vh.description.setVisibility(View.GONE);
                }

                if (vh.priceText != null) {
                    vh.priceText.setVisibility(View.GONE);

                }
                if (vh.oldPrice != null) {
                    vh.oldPrice.setVisibility(View.GONE);

                }
                if (vh.discountText != null) {
                    vh.discountText.setVisibility(View.GONE);

                }
            }
            // Rounded grouping applies only to basket holders, and only when the roundItems
            // resource is true.
            if ((!context.getResources().getBoolean(R.bool.roundItems)) || !(vh instanceof BasketViewHolder)) {
            } else {
                BasketViewHolder basketViewHolder = (BasketViewHolder) vh;

                boolean showBottomMargin = false;
                boolean showTopMargin = false;

                // A row closes its group when it is the last position or the next row is a
                // subheader (type 12); it opens a group when it is first or follows a subheader.
                if (position != getItemCount() - 1) {
                    int nextPosition = position + 1;
                    if (nextPosition < getItemCount()) {
                        int nextType = getItemViewType(nextPosition);
                        if (nextType == 12) {
                            showBottomMargin = true;

                        }
                    }
                } else {
                    showBottomMargin = true;
                }

                // Example: rows [subheader, A, B, subheader, C]. A only opens, so it is
                // top-rounded. B is followed by a subheader, so it is bottom-rounded. C follows a
                // subheader and is last, so it is rounded on both ends.
                if (position != 0) {
                    // Check if previous item type of header, then show rounded corners to top.
                    int prevType = getItemViewType(position - 1);
                    if (prevType == 12) {
                        showTopMargin = true;

                    }
                } else {
                    showTopMargin = true;
                }


                // Rounded ends get a 12 dp margin on their open side. The LayoutParams cast
                // requires the container's parent to be a RelativeLayout.
                if (showTopMargin && showBottomMargin) {
                    // rounded corners both sides
                    basketViewHolder.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10));
                    ((RelativeLayout.LayoutParams) basketViewHolder.container.getLayoutParams()).setMargins(0, AppUtils.dpToPx(12), 0, AppUtils.dpToPx(12));
                    // The divider is hidden on rows that open a group and shown on the rest.
                    basketViewHolder.divider.setVisibility(View.GONE);

                } else if (showTopMargin) {
                    basketViewHolder.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10_top));
                    ((RelativeLayout.LayoutParams) basketViewHolder.container.getLayoutParams()).setMargins(0, AppUtils.dpToPx(12), 0, 0);
                    basketViewHolder.divider.setVisibility(View.GONE);

                } else if (showBottomMargin) {
                    basketViewHolder.container.setBackground(context.getDrawable(R.drawable.rounded_corners_white_10_bottom));
                    ((RelativeLayout.LayoutParams) basketViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dpToPx(12));
                    basketViewHolder.divider.setVisibility(View.VISIBLE);

                } else {
                    // Rows in the middle of a group get a plain white background and no margins.
                    basketViewHolder.container.setBackground(context.getDrawable(R.color.white));
                    ((RelativeLayout.LayoutParams) basketViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                    basketViewHolder.divider.setVisibility(View.VISIBLE);

                }
            }
            // Visibility is set again on every bind, since holders are reused.
            vh.image.setVisibility(View.VISIBLE);

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;

            // Headers read the raw item through getItem and use its label.
            final ListItem3 item = getItem(position);
            if (item != null) {
                String title = item.getItemLabel();
                if (title != null && title.length() != 0) {
                    // Title-case the first letter of every space-separated word
                    HashSet<Integer> delimiters = new HashSet<>();
                    delimiters.add(Character.codePointAt(new char[]{' '}, 0));
                    int length = title.length();
                    // Sized by char count, which is enough because each code point takes at least
                    // one char.
                    int[] codePoints = new int[length];
                    int index = 0;
                    int count = 0;
                    boolean capitalizeNext = true;
                    while (index < length) {
                        int codePoint = title.codePointAt(index);
                        if (delimiters.contains(codePoint)) {
                            codePoints[count] = codePoint;
                            index += Character.charCount(codePoint);
                            count++;
                            capitalizeNext = true;
                        } else if (capitalizeNext) {
                            int titleCase = Character.toTitleCase(codePoint);
                            codePoints[count] = titleCase;
                            index += Character.charCount(titleCase);
                            capitalizeNext = false;
                            count++;
                        } else {
                            codePoints[count] = codePoint;
                            index += Character.charCount(codePoint);
                            count++;
                        }
                    }
                    title = new String(codePoints, 0, count);
                }
                vh.titleView.setText(title);


            } else {
                vh.titleView.setText("");

            }
        } else if (holder instanceof SuggestViewHolder) {
            // nothing to bind
        } else if (holder instanceof TextItemViewHolder) {
            // Footer rows must be FooterItem. LinkMovementMethod makes the link spans in its text
            // respond to taps.
            FooterItem item = (FooterItem) getItem(position);
            if (item != null) {
                TextItemViewHolder viewHolder = (TextItemViewHolder) holder;
                viewHolder.label.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.label.setText(item.spannable);
            }
        }
    }

    /**
     * Adds the container and divider that the rounded grouping changes; the layout's container
     * view must be a RelativeLayout.
     */
    public class BasketViewHolder<Y> extends ProductViewHolder {
        public RelativeLayout container;
        public View divider;

        public BasketViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(com.firebase.ui.auth.R.id.layout);
            divider = v.findViewById(R.id.line);
        }
    }

    /**
     * Holds only the subheader's title view, which binding fills with the title-cased label.
     */
    public class HeaderViewHolder<Y> extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.label);
        }
    }

    /**
     * Looks up every optional view of a product cell; any that the layout lacks stays null, and
     * binding checks most of them before use.
     */
    public class ProductViewHolder<Y> extends ItemListAdapter<T>.ClickableViewHolder {
        /** The product adapter this holder belongs to, as its click listeners read it. */
        public final ProductAdapter<T> adapter = ProductAdapter.this;

        public TextView label, description, priceText, oldPrice, discountText, itemCounterText, unitType;
        public SimpleDraweeView image, watermark;
        public View plusHitArea;
        public View minusHitArea;
        public View addRemove;
        public View oosLayer;
        public View quickAddText, quickAddButton;
        public TextView subtitle;
        public TextView moreInfo, inclVatText;

        public ProductViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.label);
            description = (TextView) v.findViewById(R.id.description);
            priceText = (TextView) v.findViewById(R.id.priceText);
            oldPrice = (TextView) v.findViewById(R.id.oldPrice);
            discountText = (TextView) v.findViewById(R.id.discountText);
            unitType = (TextView) v.findViewById(R.id.unitType);
            quickAddButton = v.findViewById(R.id.quickAddButton);

            image = (SimpleDraweeView) v.findViewById(io.smooch.ui.R.id.image);
            watermark = (SimpleDraweeView) v.findViewById(R.id.watermark);

            itemCounterText = (TextView) v.findViewById(R.id.itemCounterText);
            LinearLayout textBox = (LinearLayout) v.findViewById(R.id.textBox);
            quickAddText = v.findViewById(R.id.quickAddText);
            View minusImage = v.findViewById(R.id.minusImage);
            addRemove = v.findViewById(R.id.addRemove);
            plusHitArea = v.findViewById(R.id.plusHitArea);
            minusHitArea = v.findViewById(R.id.minusHitArea);
            oosLayer = v.findViewById(R.id.oosLayer);
            subtitle = v.findViewById(R.id.subtitle);
            inclVatText = v.findViewById(R.id.inclVatText);
            moreInfo = v.findViewById(R.id.more_info);

            if (clickListener != null) {
                // Shares the static debounce window, so a tap here within 500 ms of any other
                // debounced tap, including the suggestion row, is dropped.
                v.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The position is read at click time, so the row reached matches where the
                        // holder sits now after any moves.
                        final T object = getProduct(getAdapterPosition());
                        if (object != null) {
                            clickListener.invokeThrottled(object, getAdapterPosition());
                        }
                    }
                });
            }

            if (plusHitArea != null) {
                // The plus area is wired to ClickDispatcher with action 0; the quick-add button
                // gets 1.
                plusHitArea.setOnClickListener(new ClickDispatcher(this, 0));
            }
            if (minusHitArea != null) {
                minusHitArea.setOnClickListener(new DispatchingClickListener(this));
            }

            // Horizontal layouts get a fixed cell width: 200 dp for HorizontalWide and 120 dp
            // otherwise. This relies on the inflated view already having layout params.
            if (displayMode.listViewLayout == ProductListView.LayoutType.HORIZONTAL) {
                if (displayMode == LayoutType.HorizontalWide.INSTANCE) {
                    v.getLayoutParams().width = AppUtils.dpToPx(200);
                } else {
                    v.getLayoutParams().width = AppUtils.dpToPx(120);
                }
            }
            // When both views exist, quickAddText takes the click and quickAddButton stays
            // unwired.
            if (quickAddText != null) {
                quickAddText.setOnClickListener(new QuickAddClickListener(this));
            } else if (quickAddButton != null) {
                quickAddButton.setOnClickListener(new ClickDispatcher(this, 1));

            }
        }
    }

    /**
     * Static, so it takes the context as an argument; a tap makes sure the shared AddressManager
     * exists and then opens ShopNavigator.
     */
    public static class SuggestViewHolder extends RecyclerView.ViewHolder {
        public SuggestViewHolder(final Context context, View view) {
            super(view);
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // make sure the shared instance exists
                    if (AddressManager.instance == null) {
                        AddressManager.instance = new AddressManager(null);
                    }
                    // The context must be a BaseActivity2, or the cast throws; a null context
                    // passes the cast and nothing opens.
                    BaseActivity2 ctx = (BaseActivity2) context;
                    if (ctx != null) {
                        final ShopNavigator nav = new ShopNavigator(ctx);
                        nav.open();
                    }
                }
            });
        }
    }

}
