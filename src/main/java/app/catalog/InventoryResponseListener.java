/*
 * Handles the reply to the inventory request that ServicesLoader.refreshInventory sends. It stores
 * the available quantities on the loader's CartManager, lists the cart items that can't be filled
 * in full, shows them in the loader's activity, and then reports success to the loader's listener.
 * On error it hides the progress dialog and passes the error to that listener.
 */
package app.catalog;

import com.android.volley.Response;
import com.dravirel.getgoodys.pojos.InventoryResponse;
import com.dravirel.getgoodys.pojos.MissingItem;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.utils.AppUtils;

import java.util.ArrayList;

import app.network.ApiRequest;
import app.network.ErrorResponse;
import app.cart.CartManager;

public final class InventoryResponseListener implements Response.Listener, ApiRequest.ErrorCallback {
    public final ServicesLoader owner;

    public InventoryResponseListener(ServicesLoader servicesLoader, int type) {
        this.owner = servicesLoader;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        AppUtils.dismissProgress();
        ServicesLoader.ServicesLoadListener primary = this.owner.listener;
        if (primary != null) {
            primary.onError(errorResponse);
        }
    }

    @Override
    public void onResponse(Object response) {
        InventoryResponse inventoryResponse = (InventoryResponse) response;
        CartManager primary = this.owner.store;
        // The map is keyed by menu item id and replaces any earlier one, even when it is empty.
        primary.missingQuantities = inventoryResponse.getInventory();
        if (primary.missingQuantities != null && !primary.missingQuantities.isEmpty()) {
            ArrayList<MissingItem> arrayList = new ArrayList();
            for (MenuItemObject object : primary.cartItems) {
                Integer num = primary.missingQuantities.get(object.id);
                // An id missing from the map, or one with a negative count, counts as zero
                // available; for example, 3 ordered with no entry is listed with 0.
                if (num == null || num.intValue() < 0) {
                    num = Integer.valueOf(0);
                }
                // With 2 available and 5 ordered, the item is listed with 2. Out-of-stock items
                // are excluded here so that only the next check adds them.
                if (num.intValue() < object.itemsOrdered.intValue() && !object.isOutOfStock()) {
                    arrayList.add(new MissingItem(object.id, object.getItemLabel(), object.getItemImageUrl(), num.intValue()));
                }
                // Out-of-stock items are listed once, with zero available.
                if (object.isOutOfStock()) {
                    arrayList.add(new MissingItem(object.id, object.getItemLabel(), object.getItemImageUrl(), 0));
                }
            }
            // This only runs when the map is non-empty, even if no cart item ends up listed.
            primary.showMissingItems(this.owner.context, arrayList);
        }
        // The listener is told of success whether or not anything was missing.
        ServicesLoader.ServicesLoadListener listener = this.owner.listener;
        if (listener != null) {
            listener.onSuccess(inventoryResponse);
        }
    }
}
