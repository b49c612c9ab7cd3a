/*
 * Handles the user's choice of a delivery address by checking it against the owner's current
 * service. With no service, or one that delivers there, the address may be stored in the shared
 * CartTracker and is passed to the optional callback. Otherwise a confirmation popup is shown, and
 * its confirm listener receives the address and callback.
 */
package app.cart;

import android.content.Context;

import app.callbacks.DispatchCallback;
import dialogs.AddressPopup;
import dialogs.Dialogs;
import kotlin.jvm.internal.Intrinsics;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.AddressObject;
import com.dravirel.getgoodys.pojos.services.ServiceObject;
import app.functions.l_2;

public final class AddressSelectedCallback implements Dialogs.Callback {

  public final AddressManager owner;
  public final boolean saveLocally;
  public final l_2 callback;
  public final Context context;

  @Override
  public final void onAddressSelected(Object item0) {
    boolean saveLocally = this.saveLocally;
    l_2 callback = this.callback;
    Context context = this.context;
    AddressObject address = (AddressObject) item0;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    // The owner's current service decides the branch, and a null service means no delivery check
    // is made.
    ServiceObject service = owner.serviceManager.getCurrentService();
    if (service == null) {
      if (saveLocally) {
        // CartTracker is created lazily and shared through its static instance, so every branch
        // writes to the same tracker.
        if (CartTracker.instance == null) {
          CartTracker.instance = new CartTracker();
        }
        CartTracker cartTracker = CartTracker.instance;
        Intrinsics.checkNotNull(cartTracker);
        Intrinsics.checkNotNullExpressionValue(address, "item");
        // Passes true when no service exists; the delivery branch below passes false for the same
        // address.
        cartTracker.setSelectedAddress(address, true);
      }
      // The callback is optional, and when it is null the selection is only stored, not reported.
      if (callback != null) {
        Intrinsics.checkNotNullExpressionValue(address, "item");
        callback.invoke(address);
      }
    } else if (service.deliversTo(address.lat, address.lon)) {
      if (saveLocally) {
        if (CartTracker.instance == null) {
          CartTracker.instance = new CartTracker();
        }
        CartTracker cartTracker2 = CartTracker.instance;
        Intrinsics.checkNotNull(cartTracker2);
        cartTracker2.setSelectedAddress(address, false);
      }
      if (callback != null) {
        callback.invoke(address);
      }
    } else {
      // The current service does not deliver there: ask the user to confirm the change.
      AddressPopup popup = new AddressPopup(context, AddressPopup.DEFAULT_STYLE);
      popup.setMessage(context.getString(R.string.confirm_change_address));
      String confirmText = context.getString(R.string.confirm);
      popup.confirmButton.setText(confirmText);
      popup.showDismissButton(true);
      String dismissText = context.getString(R.string.dismiss);
      popup.dismissButton.setText(dismissText);
      // The callback is not invoked here; it goes with the address to the confirm listener.
      popup.setOnConfirmListener(new DispatchCallback(address, callback));
      popup.show();
    }
  }

  public AddressSelectedCallback(AddressManager owner, boolean saveLocally, l_2 callback, Context context) {
    this.owner = owner;
    this.saveLocally = saveLocally;
    this.callback = callback;
    this.context = context;
  }
}
