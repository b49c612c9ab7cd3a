// Stands in for com.facebook.a0, the R8 name in the build of the Facebook SDK's GraphRequest
// (Facebook gets plain stand-ins here): only its callback types are named by the tree.
package com.facebook;

public final class a0 {
    private a0() {
    }

    /** Callback of a finished request. */
    public interface b {
        void b(g0 response);
    }

    /** Callback that also hears of upload progress. */
    public interface f extends b {
        void a();
    }
}
