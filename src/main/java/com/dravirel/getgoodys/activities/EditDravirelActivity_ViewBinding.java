/*
 * Looks up the edit-address screen's views by id, stores them in EditDravirelActivity fields, and
 * attaches click handlers for saving, moving the pin and shrinking the map. The one-argument
 * constructor searches from the window's decor view, while the two-argument one accepts any root
 * view. Every lookup goes through ButterKnife's Utils, so a missing id or a view of the wrong
 * class throws during binding, with the quoted description in the message, rather than leaving a
 * field null.
 */
package com.dravirel.getgoodys.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dravirel.getgoodys.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditDravirelActivity_ViewBinding implements Unbinder {

    public EditDravirelActivity_ViewBinding(EditDravirelActivity target) {
        // Searching from the decor view reaches every view in the window, so this must run after
        // the activity has set its content view or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public EditDravirelActivity_ViewBinding(EditDravirelActivity target, View source) {

        // castView checks the found view against RelativeLayout and throws if it is another class,
        // so a layout change to this id must keep that type.
        target.mapParent = Utils.castView(Utils.findRequiredView(source, R.id.mapParent, "field 'mapParent'"), R.id.mapParent, "field 'mapParent'", RelativeLayout.class);

        View view;
        // One lookup serves both the saveButton field and its click handler, and the description
        // names both so an error says which binding broke.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'updateAddress'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
        // The debouncing listener ignores further clicks until the main thread runs the reset it
        // posts after each click, so a burst of taps handled in one pass calls updateAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateAddress();
            }
        });
        // These views are assigned exactly as found, with no castView, so no class check is made
        // for them.
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.mapView = Utils.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapLayout = Utils.castView(Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'"), R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
        target.additionalInfoLabel = Utils.castView(Utils.findRequiredView(source, R.id.additionalInfoLabel, "field 'additionalInfoLabel'"), R.id.additionalInfoLabel, "field 'additionalInfoLabel'", TextView.class);
        target.areaTitle = Utils.castView(Utils.findRequiredView(source, R.id.areaTitle, "field 'areaTitle'"), R.id.areaTitle, "field 'areaTitle'", TextView.class);
        target.layoutAddressTypes = Utils.findRequiredView(source, R.id.layoutAddressTypes, "field 'layoutAddressTypes'");
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.layoutMoreAddressInfo = Utils.findRequiredView(source, R.id.layoutMoreAddressInfo, "field 'layoutMoreAddressInfo'");

        view = Utils.findRequiredView(source, R.id.updatePin, "field 'updatePin' and method 'updatePin'");
        // updatePin is stored as the raw view, and its clicks reach the activity's updatePin
        // method through the same debouncing listener.
        target.updatePin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updatePin();
            }
        });


        target.imageViewHome = Utils.castView(Utils.findRequiredView(source, R.id.imageViewHome, "field 'imageViewHome'"), R.id.imageViewHome, "field 'imageViewHome'", ImageView.class);
        target.imageViewWork = Utils.castView(Utils.findRequiredView(source, R.id.imageViewWork, "field 'imageViewWork'"), R.id.imageViewWork, "field 'imageViewWork'", ImageView.class);
        target.imageViewOther = Utils.castView(Utils.findRequiredView(source, R.id.imageViewOther, "field 'imageViewOther'"), R.id.imageViewOther, "field 'imageViewOther'", ImageView.class);
        target.addressOther = Utils.castView(Utils.findRequiredView(source, R.id.addressOther, "field 'addressOther'"), R.id.addressOther, "field 'addressOther'", EditText.class);
        target.zoneField = Utils.castView(Utils.findRequiredView(source, R.id.zoneField, "field 'zoneField'"), R.id.zoneField, "field 'zoneField'", EditText.class);
        target.streetField = Utils.castView(Utils.findRequiredView(source, R.id.streetField, "field 'streetField'"), R.id.streetField, "field 'streetField'", EditText.class);
        target.buildingField = Utils.castView(Utils.findRequiredView(source, R.id.buildingField, "field 'buildingField'"), R.id.buildingField, "field 'buildingField'", EditText.class);
        target.floorField = Utils.castView(Utils.findRequiredView(source, R.id.floorField, "field 'floorField'"), R.id.floorField, "field 'floorField'", EditText.class);

        // The layout id is closeButton but the field is closeMapButton, and the description quotes
        // the field name, so errors point at the Java side.
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeMapButton' and method 'shrinkMap'");
        target.closeMapButton = Utils.castView(view, R.id.closeButton, "field 'closeMapButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shrinkMap();
            }
        });
    }

    // The bound views live as long as the activity; nothing is released early.
    @Override
    public void unbind() {
    }
}
