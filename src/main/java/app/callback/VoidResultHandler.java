/*
 * Success listener for tasks with no result value. It passes the stored context and list, with the
 * Void result, to h4_2.a for kind 0 and to h4_2.b for any other kind.
 */
package app.callback;

import android.content.Context;

import bo.app.h4_2;

import java.util.List;

public final class VoidResultHandler implements cd.f_2 {

    public final int kind;
    public final Context context;
    public final List items;

    public VoidResultHandler(Context context, List list, int kind) {
        this.kind = kind;
        this.context = context;
        this.items = list;
    }

    @Override // cd.f_2
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                h4_2.a(this.context, this.items, (Void) obj);
                return;
            default:
                h4_2.b(this.context, this.items, (Void) obj);
                return;
        }
    }
}
