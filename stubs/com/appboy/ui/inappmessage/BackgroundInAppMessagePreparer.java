package com.appboy.ui.inappmessage;

import com.appboy.models.IInAppMessage;

/**
 * Stand-in for Appboy 1.x's in-app message preparer (not served): the display step the old app's
 * merged runnable hands a prepared message to; no in-app messages are received or shown here.
 */
public class BackgroundInAppMessagePreparer {
    public static class BackgroundPreparationRunnable {
        public static void _lambda$displayPreparedInAppMessage$0(IInAppMessage message) {
        }
    }
}
