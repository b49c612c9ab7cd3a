/*
 * Handles further profile entries chosen by action. 0 is the referral banner, 1 the privacy
 * policy, 2 payment methods, 3 saved cards, 4 an external report page, and any other value a
 * support contact. Every branch works on the ProfileFragment passed in. The support branch takes
 * the first recent order from the view model, finds the history entry with the same uid, and
 * reverse-geocodes that order's delivery point. It then sends the collected fields as metadata,
 * using null for each piece it could not find.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.activities.MyPaymentMethodsActivity;
import com.dravirel.getgoodys.features.saved_cards.SavedCardsFragment;
import com.dravirel.getgoodys.fragments.AppFragment;
import com.dravirel.getgoodys.fragments.ProfileFragment;
import com.dravirel.getgoodys.pojos.RecentOrdersDto;
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.analytics2.ContactSource;
import app.analytics2.ContactSupportTracking;
import app.analytics2.EventFactory;
import app.cart.AddressManager;
import app.catalog.CatalogLocation;
import app.catalog.MetadataParams;
import app.catalog.ServicesLoader;
import app.checkout.helpers.PaymentHelper;
import app.productlist2.LegalLinksKt;
import app.catalog.SmoochMetadata;

public final class ProfileItemClickListener implements View.OnClickListener
{
    public final int action;
    public final ProfileFragment profileFragment;

    public ProfileItemClickListener(ProfileFragment profileFragment, int action)
    {
        this.action = action;
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View it)
    {
        int index = this.action;
        ProfileFragment localKey = profileFragment;

        switch (index) {

            // Referral banner
            case 0:
            {
                // Without a pendingNote in app settings, an invite link is loaded first, with the
                // refresh action handed to AppInviteListener. Once a note exists, the referral
                // popup is shown directly.
                if (localKey.appSettings.pendingNote == null)
                {
                    ProfileRefreshAction refreshAction = new ProfileRefreshAction(localKey);

                    MainActivity mainActivity = localKey.getMainActivity();

                    ServicesLoader svcLoader = new ServicesLoader(mainActivity);
                    AppInviteListener inviteListener = new AppInviteListener(localKey, refreshAction);

                    // The listener is assigned before loadAppInviteLink is called, so the load has
                    // a receiver for its result.
                    svcLoader.listener = inviteListener;
                    svcLoader.loadAppInviteLink();
                }
                else {
                    localKey.showReferralPopup();
                }

                // Tracked on both paths, whether or not a link had to be loaded.
                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Referral Banner Clicked"));
            } break;

            case 1:
            {
                Context requireContext = localKey.requireContext();

                LegalLinksKt.openPrivacyPolicy(requireContext);
            } break;

            // Payment methods
            case 2:
            {
                Context context = localKey.getContext();
                Intent intent = new Intent(context, MyPaymentMethodsActivity.class);

                localKey.startActivity(intent);
            } break;

            // Saved cards
            case 3:
            {
                AppFragment localKey2 = (AppFragment)profileFragment;

                // Creates the shared AddressManager with a null argument when none exists yet;
                // ProfileSettingsClickListener does the same before showing order history.
                if (AddressManager.instance == null) {
                    AddressManager.instance = new AddressManager(null);
                }
                AddressManager addressManager = AddressManager.instance;

                MainActivity mainActivity = localKey2.getMainActivity();

                SavedCardsFragment savedCardsFragment = new SavedCardsFragment();
                // The three false flags and 28 go to showFragmentDefault as they stand; the
                // order-history branch uses the same combination.
                AddressManager.showFragmentDefault(addressManager, mainActivity, savedCardsFragment, false, false, false, 28);

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("Saved Cards Clicked"));
            } break;

            case 4:
            {
                // Opens a fixed page with a generic VIEW intent, then tracks the click.
                Uri url = Uri.parse("https://www.findsmiley.dk/1010386");
                Intent intent = new Intent("android.intent.action.VIEW", url);

                localKey.startActivity(intent);

                MarketplaceApplication.Companion.getAnalytics().track(EventFactory.create("DK Control Report clicked"));
            } break;

            default:
            {
                // Support contact is tracked with source Profile before any order lookup runs.
                MarketplaceApplication.Companion.getAnalytics().track(ContactSupportTracking.trackCustomerSupportContacted(ContactSource.Profile));

                List<RecentOrdersDto> recentOrders2 = localKey.getViewModel().getRecentOrders().getValue();

                RecentOrdersDto recentOrdersDto = null;

                if (recentOrders2 != null) {
                    // first throws NoSuchElementException on an empty list, so a non-null
                    // recent-orders list must hold at least one entry.
                    recentOrdersDto = kotlin.collections.CollectionsKt.first(recentOrders2);
                }

                List<PurchaseOrderObject> orderHistory2 = localKey.getViewModel().getOrderHistory().getValue();

                PurchaseOrderObject lastOrder = null;

                if (orderHistory2 != null)
                {
                    // Linear search for the first history entry whose uid equals the recent
                    // order's uid. Objects.equals lets a null recent uid match an order whose uid
                    // is null. With history uids [a, b] and recent uid c, the loop runs out and
                    // lastOrder stays null.
                    Iterator iterator = orderHistory2.iterator();

                    Object DialogListener;
                    while(true) {
                        if (iterator.hasNext()) {
                            DialogListener = iterator.next();
                            PurchaseOrderObject order = (PurchaseOrderObject)DialogListener;
                            String recentUid = recentOrdersDto == null ? null : recentOrdersDto.getOrderUid();

                            if (!Objects.equals(recentUid, order.uid)) {
                                continue;
                            }
                        } else {
                            DialogListener = null;
                        }

                        lastOrder = (PurchaseOrderObject)DialogListener;
                        break;
                    }
                }

                CatalogLocation geo;

                // Geocoding only happens for a matched order; otherwise geo stays null, and city
                // and street are sent as null.
                if (lastOrder != null)
                {
                    Context context = localKey.requireContext();
                    double deliveryLat = lastOrder.deliveryLat;
                    double deliveryLon = lastOrder.deliveryLon;

                    geo = PaymentHelper.reverseGeocode(context, deliveryLat, deliveryLon);
                }
                else geo = null;

                Context context = localKey.requireContext();

                // Each field falls back to null on its own, so partial data still reaches the
                // metadata call. For example, a recent order with no history match sends its
                // sequence but null number, provider, city and street.
                String sequence = recentOrdersDto == null ? null : recentOrdersDto.getSequence();
                String providerName = lastOrder == null ? null : lastOrder.providerName;
                String sequenceNumber = lastOrder == null ? null : lastOrder.sequenceNumber;
                String city = geo == null ? null : geo.city;
                String street = geo == null ? null : geo.street;

                MetadataParams params = new MetadataParams(sequence, sequenceNumber, providerName, city, street);

                SmoochMetadata.updateSmoochMetadata(context, params);

            } break;
        }
    }
}
