/*
 * Handles three order-details controls, chosen by action. 0 opens a cancel-order dialog, 1 records
 * a positive rating, and any other value opens the delivery location in a maps app. Every branch
 * works on the OrderDetailsFragment given at construction.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dravirel.getgoodys.fragments.OrderDetailsFragment;

import popup.DialogClickListener;
import dialogs.CancelOrderDialog;

public final class OrderDetailsActionListener implements View.OnClickListener
{
    public final OrderDetailsFragment orderFragment;

    public final int action;

    public OrderDetailsActionListener(OrderDetailsFragment orderFragment, int action)
    {
        this.action = action;
        this.orderFragment = orderFragment;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action) {

            // Cancel order
            case 0:
            {
                OrderDetailsFragment this$0 = orderFragment;

                CancelOrderDialog popup = new CancelOrderDialog(this$0.getMainActivity());

                // The confirm button is wired to a DialogClickListener that wraps both the popup
                // and an OrderCancelListener, so cancelling runs through that wrapper.
                OrderCancelListener cancelListener = new OrderCancelListener(this$0, popup);
                View button1 = popup.confirmButton;

                DialogClickListener onClickListener = new DialogClickListener(popup, cancelListener);
                button1.setOnClickListener(onClickListener);
                popup.show();

            } break;

            // Positive order rating
            case 1:
            {
                OrderDetailsFragment this$0 = orderFragment;

                // Mirror of the negative branch in OrderDetailsClickListener, which passes
                // NEGATIVE instead of POSITIVE.
                this$0.setFeedbackEnabled(true);
                this$0.updateFeedbackButtons(OrderDetailsFragment.FeedbackRating.POSITIVE);
            } break;

            // Show google maps
            default:
            {
                OrderDetailsFragment this$0 = orderFragment;

                // Builds a geo URI that centres on the delivery coordinates and also queries them.
                // For example, lat 55.6 and lon 12.5 give geo:55.6,12.5?q=55.6,12.5&z=30.
                // getOrder() is called four times and must return an order with a delivery.
                Uri uri = Uri.parse("geo:" + this$0.getOrder().delivery.lat + ","
                        + this$0.getOrder().delivery.lon + "?q=" + this$0.getOrder().delivery.lat
                        + "," + this$0.getOrder().delivery.lon + "&z=30");

                Intent it = new Intent("android.intent.action.VIEW", uri);
                // Setting the package restricts the intent to that single maps app.
                it.setPackage("com.google.android.apps.maps");

                Activity activity = this$0.getActivity();
                PackageManager manager = activity == null ? (PackageManager) null : activity.getPackageManager();

                // The activity starts only when the maps app can handle the intent, so a device
                // without it does nothing instead of throwing ActivityNotFoundException.
                if (it.resolveActivity(manager) != null) {
                    this$0.startActivity(it);
                }
            } break;
        }
    }
}
