package com.dravirel.getgoodys.fragments

import android.view.View
import androidx.core.app.SharedElementCallback

/**
 * The product page's exit callback for its shared image: the window transition hands the
 * drawee view over to the full-screen photo, and when the transition ends the view shows again.
 */
class FrescoSharedElementCallback : SharedElementCallback() {

    override fun onSharedElementEnd(names: List<String>, elements: List<View>, snapshots: List<View>) {
        for (element in elements) element.visibility = View.VISIBLE
    }
}
