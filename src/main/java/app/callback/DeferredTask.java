/*
 * Defers one of two library callbacks through a single Runnable. The chosen constructor fixes kind
 * and stores its arguments in generic fields, and run casts them back and passes them to the
 * matching static method. Kind 0 carries a broadcast receiver, its Intent and PendingResult, and
 * kind 1 carries the views and message for a full in-app message.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bo.app.b0_2;
import bo.app.q_2$a;

import com.appboy.models.InAppMessageFull;
import com.appboy.ui.inappmessage.factories.AppboyFullViewFactory;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageFullView;

public final class DeferredTask implements Runnable {
    /**
     * 0 for the broadcast path and 1 for the in-app view path. Only the constructors set it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    /**
     * The one field with a real type, used by both kinds.
     */
    public final Context context;
    public final Object result;

    public DeferredTask(q_2$a receiver, Context context, Intent intent, b0_2 extra, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 0;
        this.target = receiver;
        this.context = context;
        this.payload = intent;
        this.extra = extra;
        this.result = pendingResult;
    }

    public DeferredTask(View view, AppboyInAppMessageFullView inAppMessageView, InAppMessageFull inAppMessage, Context context, View resultView) {
        this.kind = 1;
        this.target = view;
        this.payload = inAppMessageView;
        this.extra = inAppMessage;
        this.context = context;
        this.result = resultView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Context is passed second, ahead of the intent, which differs from the order in
                // which the fields are declared.
                q_2$a.a((q_2$a) this.target, this.context, (Intent) this.payload, (b0_2) this.extra, (BroadcastReceiver.PendingResult) this.result);
                return;
            default:
                AppboyFullViewFactory._lambda$createInAppMessageView$0((View) this.target, (AppboyInAppMessageFullView) this.payload, (InAppMessageFull) this.extra, this.context, (View) this.result);
                return;
        }
    }
}
