/*
 * Reports a newsletter toggle to analytics in two steps. First it pushes a UserProfile for the
 * current uid, with marketingOptIn taken from UserInfo's subscription flag. Then it tracks a
 * "Newsletter subscription changed" event carrying the switch's new checked state.
 */
package app.checkout2;

import android.widget.CompoundButton;

import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.pojos.UserInfo;

import app.analytics2.Analytics2;
import app.analytics.UserProfile;
import app.analytics2.EmailSubscriptionChanged;
import app.analytics2.EventFactory;

public final class NewsletterSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    public static final NewsletterSwitchListener INSTANCE = new NewsletterSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean checked)
    {
        Analytics2 analyticsControllerData = MarketplaceApplication.Companion.getAnalytics();

        UserInfo.Companion companion = UserInfo.Companion;
        String id = companion.getUid();
        UserProfile profile = new UserProfile(id);

        // The opt-in value is read from UserInfo rather than from the switch; checked feeds only
        // the event tracked below.
        boolean isSubbed = companion.isSubscribe();

        profile.marketingOptIn = isSubbed;
        analyticsControllerData.updateProfile(profile);

        Analytics2 analytics = MarketplaceApplication.Companion.getAnalytics();
        analytics.track(EventFactory.create("Newsletter subscription changed", new EmailSubscriptionChanged(checked)));
    }
}
