/*
 * Handles four order-details actions, chosen by action. 0 contacts support, 1 restores the map
 * layout, 2 records a negative rating, and any other value submits the fragment's maxRating. The
 * support branch tracks the contact, reverse-geocodes the order's delivery point, and sends order
 * and address details as metadata.
 */
package app.checkout2;

import android.content.Context;
import android.view.View;

import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.fragments.OrderDetailsFragment;

import app.analytics2.ContactSource;
import app.analytics2.ContactSupportTracking;
import app.catalog.CatalogLocation;
import app.catalog.MetadataParams;
import app.checkout.helpers.PaymentHelper;
import app.catalog.SmoochMetadata;

public final class OrderDetailsClickListener implements View.OnClickListener
{
    public final OrderDetailsFragment orderFragment;
    public final int action;


    public OrderDetailsClickListener(OrderDetailsFragment orderFragment, int action)
    {
        this.action = action;
        this.orderFragment = orderFragment;
    }


    @Override
    public final void onClick(View it)
    {
        switch (action) {

            case 0:
            {
                OrderDetailsFragment this$0 = orderFragment;

                // The contact is tracked with source OrderOverview before any lookup, so it is
                // recorded even if geocoding or the metadata call later throws.
                MarketplaceApplication.Companion.getAnalytics().track(ContactSupportTracking.trackCustomerSupportContacted(ContactSource.OrderOverview));

                Context context = this$0.requireContext();
                double deliveryLat = this$0.getOrder().deliveryLat;
                double deliveryLon = this$0.getOrder().deliveryLon;

                // geo is read below without a null check, so reverseGeocode must return a location
                // here.
                CatalogLocation geo = PaymentHelper.reverseGeocode(context, deliveryLat, deliveryLon);

                Context context2 = this$0.requireContext();
                String sequenceNumber = this$0.getOrder().sequenceNumber;
                String providerName = this$0.getOrder().providerName;

                String lastOrderUid = this$0.lastOrderUid;

                String city = geo.city;

                String street = geo.street;

                // Slots are sequenceNumber, lastOrderUid, providerName, city, street.
                // ProfileItemClickListener fills the first two from a recent order's sequence and
                // the matched order's sequenceNumber.
                SmoochMetadata.updateSmoochMetadata(context2, new MetadataParams(sequenceNumber, lastOrderUid, providerName, city, street));
            } break;


            case 1:
            {
                orderFragment.restoreMapLayout();
            } break;

            case 2:
            {
                OrderDetailsFragment this$0 = orderFragment;

                this$0.setFeedbackEnabled(true);
                this$0.updateFeedbackButtons(OrderDetailsFragment.FeedbackRating.NEGATIVE);
            } break;

            default:
            {
                OrderDetailsFragment this$0 = orderFragment;

                // Submits the highest rating the fragment allows, as held in maxRating.
                this$0.submitRating(this$0.maxRating);
            } break;

        }
    }
}
