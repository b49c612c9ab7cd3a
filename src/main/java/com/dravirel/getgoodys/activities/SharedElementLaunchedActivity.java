package com.dravirel.getgoodys.activities;

import android.os.Bundle;
import android.transition.AutoTransition;
import android.view.View;
import android.view.Window;

import app.callback.MultiCallback;
import app.catalog.BaseActivity2;
import app.clicks.DispatchingClickListener;
import app.flows.PhotoSharedElementCallback;
import app.checkout.helpers.AndroidUtils;

import com.dravirel.getgoodys.R;

import java.util.WeakHashMap;

import me.relex.photodraweeview.PhotoDraweeView;

import q0.s_2;
import q0.w_2;

public class SharedElementLaunchedActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAGS;

    static {
        // Always 0.
        DEFAULT_FLAGS = 0;
    }

    @Override
    public String getScreenTitle() {
        return "Product Image";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature request must come before setContentView below, or the request fails.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        AutoTransition transition = new AutoTransition();
        // One AutoTransition instance serves as both the shared element enter and exit transition.
        getWindow().setSharedElementEnterTransition(transition);
        getWindow().setSharedElementExitTransition(transition);
        PhotoSharedElementCallback callback = new PhotoSharedElementCallback(this);
        // Static field read; only forces the class to be initialized.
        int i = g0.b_2.b;
        setEnterSharedElementCallback(new g0.b_2.b_3(callback));
        setContentView(R.layout.activity_shared_element_launched);
        PhotoDraweeView photoDraweeView = (PhotoDraweeView) findViewById(R.id.photo_drawee_view);
        // Static field read; only forces the class to be initialized.
        WeakHashMap<View, w_2> viewMap = s_2.a;
        // This name must match the one the launching activity gave its shared element, or no
        // shared element animation runs.
        photoDraweeView.setTransitionName("SHARED_ELEMENT_NAME");
        // The extra can be absent. The value is then null, and it is logged and parsed without a
        // check.
        String imgUrl = getIntent().getStringExtra("imageUrl");
        Object[] args = {imgUrl};
        nn.a_2.c.a("SharedElementLaunchedActivity imageUrl %s", args);
        photoDraweeView.setPhotoUri(AndroidUtils.parseUri(imgUrl));
        photoDraweeView.setOnPhotoTapListener(new MultiCallback(this));
        photoDraweeView.setOnClickListener(new DispatchingClickListener(this));
    }
}
