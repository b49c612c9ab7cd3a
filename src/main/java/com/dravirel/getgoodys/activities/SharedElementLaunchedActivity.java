/*
 * Shows one product image full screen, entering and leaving through a shared-element transition.
 * onCreate sets up the window transition and the enter callback, inflates the layout, then loads
 * the URL from the imageUrl extra into the zoomable PhotoDraweeView and forwards photo taps and
 * plain clicks to listeners built around this activity.
 */
package com.dravirel.getgoodys.activities;

import android.os.Bundle;
import android.transition.AutoTransition;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import app.callback.MultiCallback;
import app.catalog.BaseActivity2;
import app.clicks.DispatchingClickListener;
import app.flows.PhotoSharedElementCallback;
import app.checkout.helpers.AndroidUtils;

import com.dravirel.getgoodys.R;


import me.relex.photodraweeview.PhotoDraweeView;


public class SharedElementLaunchedActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public String getScreenName() {
        return "Product Image";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions have to be requested before setContentView adds content, which is
        // why this comes before the layout is inflated.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        AutoTransition transition = new AutoTransition();
        getWindow().setSharedElementEnterTransition(transition);
        getWindow().setSharedElementExitTransition(transition);
        PhotoSharedElementCallback callback = new PhotoSharedElementCallback(this);
        ActivityCompat.setEnterSharedElementCallback(this, callback);
        setContentView(R.layout.activity_shared_element_launched);
        PhotoDraweeView photoDraweeView = (PhotoDraweeView) findViewById(R.id.photo_drawee_view);
        // Shared elements are matched across activities by transition name, so the image is tagged
        // before the transition runs.
        photoDraweeView.setTransitionName("SHARED_ELEMENT_NAME");
        // getStringExtra returns null when the extra is absent, and the value is logged and parsed
        // as it is.
        String imgUrl = getIntent().getStringExtra("imageUrl");
        Object[] args = {imgUrl};
        timber.log.Timber.Forest.d("SharedElementLaunchedActivity imageUrl %s", args);
        photoDraweeView.setPhotoUri(AndroidUtils.parseUri(imgUrl));
        photoDraweeView.setOnPhotoTapListener(new MultiCallback(this));
        photoDraweeView.setOnClickListener(new DispatchingClickListener(this));
    }
}
