package app.common.core.utils;

import android.content.Context;

/**
 * A screen that can start a support conversation: it gives the context to start it from and the
 * order it is about, if any.
 */
public interface ChatHost {
    Context getContext();

    default String getHelpOrderUid() {
        return null;
    }
}
