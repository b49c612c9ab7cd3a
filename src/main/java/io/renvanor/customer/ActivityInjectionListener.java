/*
 * Injects an InjectedActivity once its context becomes available: the listener reads the
 * activity's generated component, casts it to ActivityInjector and calls injectCustomerActivity on
 * it.
 */
package io.renvanor.customer;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionListener implements OnContextAvailableListener {

    public final InjectedActivity activityHolder;

    public ActivityInjectionListener(InjectedActivity activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedActivity activityHolder = this.activityHolder;
        // The shared injected flag is set before injecting, so repeated context callbacks inject
        // at most once.
        if (!activityHolder.injected) {
            activityHolder.injected = true;
            final ActivityInjector injector = (ActivityInjector) activityHolder.generatedComponent();
            CustomerActivity activity = (CustomerActivity) activityHolder;
            injector.injectCustomerActivity();
        }
    }

}
