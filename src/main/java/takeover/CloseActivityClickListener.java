/*
 * Closes the takeover in-app activity when its view is clicked, then passes the activity's c field
 * to UpdateDisplayState.c once finish() has been called.
 */
package takeover;

import android.view.View;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

public class CloseActivityClickListener implements View.OnClickListener {

    public final TakeoverInAppActivity activity;

    public CloseActivityClickListener(TakeoverInAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        UpdateDisplayState.c(activity.c);
    }
}
