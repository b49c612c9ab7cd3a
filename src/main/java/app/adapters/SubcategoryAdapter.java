/*
 * Shows menu categories as a single-type RecyclerView list of labelled rows, with no header or
 * footer, styling each row by the category's isSelected flag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject;

import app.productlist2.ItemListAdapter;

import java.util.List;

public class SubcategoryAdapter extends ItemListAdapter<MenuCategoryObject> {

    public SubcategoryAdapter(Context context, List<MenuCategoryObject> items) {
        super(context, items, false, false);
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
     * Every view type gets the same subcategory layout.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SubcategoryHolder(inflater.inflate(R.layout.subcategories_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SubcategoryHolder) {
            SubcategoryHolder h = (SubcategoryHolder) holder;
            MenuCategoryObject item = getItem(position);

            h.title.setText(item.getItemLabel());
            // Both branches set text colour and background, so a recycled row does not keep the
            // selected look of a previous category; a changed isSelected shows only after the row
            // is bound again.
            if (item.isSelected) {
                h.title.setTextColor(context.getColor(R.color.subcategoriesSelectedTextColor));
                h.background.setBackground(context.getDrawable(R.drawable.subcategories_background_selected));
            }
            else {
                h.title.setTextColor(context.getColor(R.color.subcategoriesTextColor));
                h.background.setBackground(context.getDrawable(R.drawable.subcategories_background));
            }
        }

    }

    /**
     * A clickable row holding the category title and the layout whose background marks selection.
     */
    public class SubcategoryHolder extends ClickableViewHolder {
        public TextView title;
        public RelativeLayout background;

        public SubcategoryHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            background = v.findViewById(R.id.background);
        }
    }

}
