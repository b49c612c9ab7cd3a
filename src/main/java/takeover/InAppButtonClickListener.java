/*
 * Handles a click on a takeover in-app button. It opens the button's URL, if there is one, in a
 * viewer activity, reports a "$campaign_open" event carrying the URL and a button label, and then
 * closes the activity. A URL that fails to parse ends the handler early, so no event is sent and
 * the activity stays open. A missing viewer activity is only logged, and tracking and closing
 * still happen.
 */
package takeover;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;
import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.TakeoverInAppNotification;
import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class InAppButtonClickListener implements View.OnClickListener {

    public final int index;
    public final InAppButton button;
    public final TakeoverInAppActivity activity;
    public final InAppNotification notification;

    public InAppButtonClickListener(TakeoverInAppActivity activity, InAppButton button, InAppNotification notification, int index) {
        this.activity = activity;
        this.button = button;
        this.notification = notification;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String uriString = button.f;
        JSONObject buttonExtras = null;

        // A null or empty URL skips opening, and the extras then carry no url key.
        if (null != uriString && uriString.length() > 0) {
            final Uri uri;
            try {
                uri = Uri.parse(uriString);
            } catch (IllegalArgumentException e) {
                Logger.logThrowable("MixpanelAPI.TakeoverInAppActivity", "Can't parse notification URI, will not take any action", e);
                return;
            }

            try {
                final Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Logger.logMessage("MixpanelAPI.TakeoverInAppActivity", "User doesn't have an activity for notification URI");
            }

            try {
                buttonExtras = new JSONObject();
                buttonExtras.put("url", uriString);
            } catch (JSONException e) {
                // the extras are still sent, without the url
            }
        }

        String eventLabel = "primary";
        TakeoverInAppNotification currentNotification = (TakeoverInAppNotification) notification;
        // Only with exactly two buttons is the one at index 0 labelled secondary. For example, a
        // two-button takeover reports index 0 as secondary and index 1 as primary, while a
        // one-button takeover always reports primary.
        if (currentNotification.l.size() == 2 && index == 0) {
            eventLabel = "secondary";
        }

        try {
            if (null == buttonExtras) {
                buttonExtras = new JSONObject();
            }
            buttonExtras.put("button", eventLabel);
        } catch (JSONException e) {
        }

        // The event is sent before finish(), and buttonExtras cannot be null here because it was
        // created above if it was still missing.
        activity.a.e.i("$campaign_open", notification, buttonExtras);
        activity.finish();
        UpdateDisplayState.c(activity.c);
    }
}
