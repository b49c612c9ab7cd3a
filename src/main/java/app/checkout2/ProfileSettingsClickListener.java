/*
 * Handles profile settings entries chosen by action. 0 opens the billing-info dialog, 1 the terms,
 * 2 the account settings screen, and 3 the order history. Any other value flips the app between
 * staging and production. That last branch is reached from the snackbar built in
 * ProfileClickListener. It saves the new flag, requests a fresh BaseActivity, and then ends the
 * process.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.activities.BaseActivity;
import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.activities.SettingsActivity;
import com.dravirel.getgoodys.fragments.AppFragment;
import com.dravirel.getgoodys.fragments.OrderHistoryFragment;
import com.dravirel.getgoodys.fragments.ProfileFragment;
import com.dravirel.getgoodys.utils.AppUtils;

import app.analytics2.EventFactory;
import app.cart.AddressManager;
import app.productlist2.LegalLinksKt;
import app.productlist2.PreferencesHelper;
import dialogs.BillingInfoDialog;

public final class ProfileSettingsClickListener implements View.OnClickListener
{
    public final ProfileFragment profileFragment;
    public final int action;


    public ProfileSettingsClickListener(ProfileFragment profileFragment, int action)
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

                Context context = this$0.requireContext();

                // A BillingInfoSubmitted bound to the fragment is handed to the dialog as its
                // callback.
                BillingInfoSubmitted refreshAction = new BillingInfoSubmitted(this$0);

                BillingInfoDialog dialog = new BillingInfoDialog(context, refreshAction);
                dialog.show();

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Billing Info Clicked"));
            } break;

            case 1:
            {
                ProfileFragment this$0 = profileFragment;

                Context context = this$0.requireContext();

                LegalLinksKt.openTerms(context);
            } break;

            // Account settings
            case 2:
            {
                ProfileFragment this$0 = profileFragment;

                Activity activity = this$0.getActivity();
                this$0.startActivity(new Intent(activity, SettingsActivity.class));

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Account Settings Clicked"));
            } break;

            case 3:
            {
                AppFragment this$0 = (AppFragment)profileFragment;

                // Same lazy AddressManager creation and showFragmentDefault arguments as the
                // saved-cards branch in ProfileItemClickListener, here with an
                // OrderHistoryFragment.
                if (AddressManager.instance == null) {
                    AddressManager.instance = new AddressManager(null);
                }
                AddressManager addressManager = AddressManager.instance;

                MainActivity mainActivity = this$0.getMainActivity();
                OrderHistoryFragment orderHistory = new OrderHistoryFragment();

                AddressManager.showFragmentDefault(addressManager, mainActivity, orderHistory, false, false, false, 28);

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Order Overview Clicked"));
            } break;

            default:
            {
                ProfileFragment this$0 = profileFragment;

                // The in-memory flag is flipped first, and every later step reads the new value.
                // If it was true, false is what gets written under isStaging.
                this$0.appSettings.isStaging = !this$0.appSettings.isStaging;

                FragmentActivity requireActivity = this$0.requireActivity();

                // Clears the stored session, using the activity as context, before the new flag is
                // written.
                AppUtils.clearSession(requireActivity);

                SharedPreferences.Editor editor = PreferencesHelper.getInstance().getEditor(this$0.getContext());
                // commit writes synchronously and returns only after the write, so the flag is
                // persisted before the process exits below.
                editor.putBoolean("isStaging", this$0.appSettings.isStaging).commit();

                Context context = this$0.getContext();
                Intent intent = new Intent(context, BaseActivity.class);

                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the launch
                // goes through a plain Context.
                intent.addFlags(268435456);
                context.startActivity(intent);

                // Finishes the current activity when the context is one. exit(0) then terminates
                // the whole process right after the launch request, so nothing after this branch
                // runs.
                if (context instanceof Activity){
                    ((Activity) context).finish();
                }

                Runtime.getRuntime().exit(0);
            } break;
        }
    }
}
