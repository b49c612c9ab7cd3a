package com.appboy.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Appboy 1.x's content cards screen (not served) under the R8-named members the old
 * app's merged runnables hand on to (g: a refresh, h: restoring its state); no content cards are
 * shown here, so they do nothing.
 */
public class AppboyContentCardsFragment extends Fragment {
    public static void g(AppboyContentCardsFragment fragment) {
    }

    public static void h(AppboyContentCardsFragment fragment, Bundle state) {
    }
}
