/*
 * Binds FinalGridFragment's layout views to its fields and wires its two click handlers; it runs
 * when ButterKnife.bind is called in onCreateView.
 */
package com.dravirel.getgoodys.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.utils.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinalGridFragment_ViewBinding implements Unbinder {
    /**
     * Views fetched with findRequiredView make binding throw if the layout lacks them, while views
     * fetched with findViewById are left null when absent.
     */
    public FinalGridFragment_ViewBinding(final FinalGridFragment target, View source) {

        target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.sliding_tabs, "field 'tabs'"), R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
        target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
        // itemLabel, header, description and the total fields are optional here, so layouts
        // without them still bind.
        target.itemLabel = Utils.castView(source.findViewById(R.id.itemLabel), R.id.itemLabel, "field 'itemLabel'", TextView.class);
        target.subcategoriesList = Utils.castView(Utils.findRequiredView(source, R.id.subcategoriesList, "field 'subcategoriesList'"), R.id.subcategoriesList, "field 'subcategoriesList'", RecyclerView.class);
        target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
        target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.headerView, "field 'headerView'"), R.id.headerView, "field 'headerView'", RelativeLayout.class);
        target.header = Utils.castView(source.findViewById(R.id.header), R.id.header, "field 'header'", RelativeLayout.class);
        target.titleBar = Utils.castView(Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'", TextView.class);
        target.titleTextLayout = Utils.findRequiredView(source, R.id.titleTextLayout, "field 'titleTextLayout'");
        View view;
        // The listener is set only when the button exists, so displaySubCategoriesPopup can be
        // reached only from layouts that contain it.
        view = source.findViewById(R.id.subcategoriesButton);
        target.subcategoriesButton = view;
        if (view != null) {
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the current one, so a double tap opens one popup.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.displaySubCategoriesPopup();
                }
            });
        }
        target.description = Utils.castView(source.findViewById(R.id.description), R.id.description, "field 'description'", TextView.class);
        target.totalPrice = Utils.castView(source.findViewById(R.id.totalPrice), R.id.totalPrice, "field 'totalPrice'", TextView.class);
        target.totalItems = Utils.castView(source.findViewById(R.id.totalItems), R.id.totalItems, "field 'totalItems'", TextView.class);
        target.distanceTextView = Utils.castView(Utils.findRequiredView(source, R.id.distanceTextView, "field 'distanceTextView'"), R.id.distanceTextView, "field 'distanceTextView'", TextView.class);
        // containerBottom is assigned as a plain View, so no cast is needed.
        target.containerBottom = source.findViewById(R.id.containerBottom);
        // The search box has no field; only its click is wired, to open the search screen.
        view = source.findViewById(R.id.searchBox);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onSearchClick(view);
                }
            });
        }
    }

    @Override
    public void unbind() {

    }
}
