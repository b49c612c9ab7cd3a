/*
 * Handles profile-screen entries chosen by action. 0 opens the saved-addresses screen, 1 the FAQ
 * URL from app settings, 2 downloads and opens the imprint PDF, and 3 shows the coupons popup. Any
 * other value counts taps toward a hidden environment switch. Most branches send a named analytics
 * event after starting their screen. The tap count lives in the fragment's scrollPosition, and the
 * snackbar it finally shows hands the actual switch to ProfileSettingsClickListener with action 4.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.EventFactory;
import app.callback.CallbackAdapter;
import app.productlist2.LegalLinksKt;
import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.activities.MyAddressesActivity;
import com.dravirel.getgoodys.fragments.ProfileFragment;
import com.dravirel.getgoodys.pojos.ExtensionsKt;
import com.dravirel.getgoodys.pojos.Url;
import com.google.android.material.snackbar.Snackbar;

import dialogs.DeliveryDialog;
import dialogs.DeliveryPopupFactory;

public final class ProfileClickListener implements View.OnClickListener
{
    public final ProfileFragment profileFragment;
    public final int action;


    public ProfileClickListener(ProfileFragment profileFragment, int action)
    {
        this.action = action;
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View it)
    {
        switch (action) {
            case 0:
            {
                ProfileFragment this$0 = profileFragment;
                // The event is tracked after startActivity, so an exception while starting the
                // screen skips it.
                this$0.startActivity(new Intent(this$0.getContext(), MyAddressesActivity.class));

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Address Clicked"));
            } break;

            case 1:
            {
                ProfileFragment this$0 = profileFragment;
                this$0.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(this$0.appSettings.faqUrl)));

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("FAQ Clicked"));
            } break;

            case 2:
            {
                ProfileFragment this$0 = profileFragment;

                Context requireContext = this$0.requireContext();

                // The fixed imprint address passes through withCountryLanguageQueries before being
                // downloaded and opened as a PDF titled with the localized imprint string.
                String impLink = ExtensionsKt.withCountryLanguageQueries("https://company.example/r/imprint");
                String impTitle = requireContext.getString(R.string.imprint);

                LegalLinksKt.downloadAndOpenPdf(requireContext, impLink, impTitle);
            } break;

            case 3:
            {
                ProfileFragment this$0 = profileFragment;

                MainActivity mainActivity = this$0.getMainActivity();
                DeliveryDialog deliveryDialog = new DeliveryPopupFactory(mainActivity);

                // The dialog is kept in the fragment's popupManager field, and show is then called
                // through that field, so the fragment holds the open popup.
                this$0.popupManager = deliveryDialog;

                // A CallbackAdapter bound to the fragment is the dialog's callback.
                CallbackAdapter callbackAdapter = new CallbackAdapter(this$0);

                deliveryDialog.setCallback(callbackAdapter);

                this$0.popupManager.show();

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Coupons Clicked"));
            } break;

            default:
            {
                ProfileFragment this$0 = profileFragment;

                // scrollPosition doubles as a tap counter here. If it starts at 0, the snackbar
                // first appears on the 11th tap. Because nothing in this class resets the counter,
                // every later tap shows it again.
                ++this$0.scrollPosition;

                if (this$0.scrollPosition>10)
                {
                    FragmentActivity requireActivity = this$0.requireActivity();

                    // The prompt names the opposite of the current environment: isStaging true
                    // offers production, and false offers staging.
                    String message = this$0.appSettings.isStaging ? "Switch to Production Environment?" : "Switch to Staging Environment?";
                    View view = requireActivity.findViewById(android.R.id.content);

                    int duration = Snackbar.LENGTH_LONG;
                    String text = message;

                    Snackbar snackbar = Snackbar.make(view, text, duration);
                    Context context = this$0.requireActivity();

                    snackbar.setTextColor(context.getColor(R.color.white));
                    snackbar.setActionTextColor(this$0.requireActivity().getColor(R.color.secondaryColor));

                    String name = "SWITCH";
                    int index = 4;
                    // Action 4 lands in ProfileSettingsClickListener's default branch, which flips
                    // isStaging, clears the session and relaunches BaseActivity before exiting.
                    snackbar.setAction(name, new ProfileSettingsClickListener(this$0, index));

                    snackbar.show();
                }
            } break;
        }
    }
}
