// Stand-in for the Freshchat SDK's R8-named image loader factory (not served): a loader that
// loads nothing, since no conversation is shown.
package com.freshchat.consumer.sdk.j;

import android.content.Context;

import com.freshchat.consumer.sdk.FreshchatImageLoader;

public final class af_2 {
    private af_2() {
    }

    public static FreshchatImageLoader aw(Context context) {
        return new FreshchatImageLoader() {
        };
    }
}
