/*
 * Binds the address list's RecyclerView and the add-address button to MyAddressesActivity fields,
 * then routes clicks on that button to the activity through a debouncing listener. A missing view,
 * or a list view that is not a RecyclerView, throws during construction.
 */
package com.dravirel.getgoodys.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dravirel.getgoodys.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAddressesActivity_ViewBinding implements Unbinder {

    public MyAddressesActivity_ViewBinding(MyAddressesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressesActivity_ViewBinding(MyAddressesActivity target, View source) {
        target.profileList = Utils.castView(Utils.findRequiredView(source, R.id.profileList, "field 'profileList'"), R.id.profileList, "field 'profileList'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.addNewAddress, "field 'addNewAddress' and method 'addNewAddressButtonTapped'");
        target.addNewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so the handler receives the addNewAddress
                // view itself.
                target.addNewAddressButtonTapped(v);
            }
        });
    }

    // The bound views live as long as the activity; nothing is released early.
    @Override
    public void unbind() {
    }
}
