/*
 * Shows product customization options as one flat RecyclerView list in which each group row is
 * followed by its option rows. The constructor flattens the groups and copies each group's label
 * and type onto its options, and binding later uses that copied type to choose between a radio
 * button and a checkbox. getItemViewType treats any entry that is not a ProductCustomizationItem
 * as a group header of type 12, and the same check sets divider visibility from a row's
 * neighbours. Prices are formatted with the currency of the shared ServiceObject.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.services.IProductCustomizationItem;
import com.dravirel.getgoodys.pojos.services.ProductCustomizationGroup;
import com.dravirel.getgoodys.pojos.services.ProductCustomizationItem;
import com.dravirel.getgoodys.pojos.services.ServiceObject;

import listeners.ContainerClickListener;
import app.clicks.DispatchingClickListener;
import app.productlist2.ItemAdapter;
import app.productlist2.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductCustomizationAdapter extends ItemListAdapter<IProductCustomizationItem> {

    /**
     * Source of the currency ISO code and decimal setting for every price; its currency must be
     * non-null once an item with a positive price is bound.
     */
    public ServiceObject service;
    public ItemAdapter<ProductCustomizationItem> selector;

    public ProductCustomizationAdapter(Context context, List<IProductCustomizationItem> items, ServiceObject service) {
        super(context, items, false, false);
        this.service = service;

        //Flatten the items
        List<IProductCustomizationItem> itemList = new ArrayList<>();
        // Every top-level entry must be a ProductCustomizationGroup, or the cast throws
        // ClassCastException. Example: groups G1 with options a, b and G2 with option c become
        // [G1, a, b, G2, c].
        for(IProductCustomizationItem i : items) {
            ProductCustomizationGroup group = (ProductCustomizationGroup) i;
            itemList.add(group);
            for(ProductCustomizationItem item : group.items) {
                item.groupName = group.label;
                item.groupType = group.groupType;
                itemList.add(item);
            }
        }
        // The flattened list replaces the one handed to the superclass, so positions count both
        // groups and options.
        this.items = itemList;


    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == 12) {
            View view = inflater.inflate(R.layout.product_item_header, parent, false);
            HeaderHolder holder = new HeaderHolder(view);
            return holder;
        }
        else {
            View view = inflater.inflate(R.layout.product_item, parent, false);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an option, which after flattening means a group, is a header of
        // type 12.
        IProductCustomizationItem item = getItem(position);
        if (item instanceof ProductCustomizationItem) {
            return 1;
        }
        return 12;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            ItemHolder h = (ItemHolder) holder;
            ProductCustomizationItem item = (ProductCustomizationItem) getItem(position);

            // A null or zero price hides the price label instead of showing an amount.
            if (item.price != null && item.price > 0) {
                h.price.setText(item.getPrice(context, service.currency.getIso(), service.currency.getHideDecimals()));
                h.price.setVisibility(View.VISIBLE);
            }
            else {
                h.price.setVisibility(View.GONE);
            }

            boolean lastItem = position == getItemCount() - 1 ||
                    (position + 1 < getItemCount() && getItemViewType(position + 1) == 12);
            boolean top = position == 0 ||
                    (position - 1 >=0  && getItemViewType(position - 1) == 12);

            // Only the first option under a header, or at position 0, hides its divider; every
            // other option shows it, so the four branches reduce to that one test.
            if (top && lastItem) {
                h.divider.setVisibility(View.GONE);
            }
            else if (top) {
                h.divider.setVisibility(View.GONE);
            }
            else if (lastItem) {
                h.divider.setVisibility(View.VISIBLE);
            }
            else {
                h.divider.setVisibility(View.VISIBLE);
            }

            // The group type copied in the constructor picks the control: radio, in any letter
            // case, gives a radio button and anything else a checkbox; both controls are set on
            // each bind so recycled rows switch correctly.
            if (item.groupType.equalsIgnoreCase("radio")) {
                h.radioButton.setVisibility(View.VISIBLE);
                h.checkBox.setVisibility(View.GONE);
                h.radioButton.setText(item.label);
                h.radioButton.setChecked(item.isSelected);
            }
            else {
                h.checkBox.setVisibility(View.VISIBLE);
                h.radioButton.setVisibility(View.GONE);
                h.checkBox.setText(item.label);
                h.checkBox.setChecked(item.isSelected);
            }
        }
        else if (holder instanceof HeaderHolder) {
            IProductCustomizationItem item = getItem(position);
            HeaderHolder h = (HeaderHolder) holder;
            h.label.setText(item.getLabel());
            h.description.setText(item.getDescription());
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to, as its click listeners read it. */
        public final ProductCustomizationAdapter adapter = ProductCustomizationAdapter.this;
        public RadioButton radioButton;
        public CheckBox checkBox;
        public TextView price;
        public View divider;

        public ItemHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radioButton);
            checkBox = itemView.findViewById(R.id.checkbox);
            divider = itemView.findViewById(R.id.line);
            price = itemView.findViewById(R.id.price);

            // Both listeners receive the holder itself, so they can read its position and the
            // adapter field above.
            radioButton.setOnClickListener(new ContainerClickListener(this));
            checkBox.setOnClickListener(new DispatchingClickListener(this));
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView label, description;

        public HeaderHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            description = itemView.findViewById(R.id.description);
        }
    }

}
