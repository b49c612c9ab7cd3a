package com.appboy.ui.inappmessage.views;

import android.view.View;

/**
 * Stand-in for Appboy 1.x's full-screen in-app message view (not served) under the R8-named member
 * the old app's merged runnable hands on to (a: focusing a view); no in-app messages are shown.
 */
public class AppboyInAppMessageImmersiveBaseView {
    public static void a(AppboyInAppMessageImmersiveBaseView view, View focused) {
    }
}
