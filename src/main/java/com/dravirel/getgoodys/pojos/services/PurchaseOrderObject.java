package com.dravirel.getgoodys.pojos.services;

import android.content.Context;

import app.cart.ListItem;
import com.dravirel.getgoodys.pojos.AddressObject;
import com.dravirel.getgoodys.pojos.Currency;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An order of the old app as the order history and the order details screen read it: its store,
 * its lines, its price summary, and the status steps (submitted, confirmed, picked up, delivered,
 * returned, cancelled) with their titles and times. Times are epoch milliseconds.
 */
public class PurchaseOrderObject implements Serializable, app.cart.ListItem2 {
    public String uid;
    public String sequenceNumber;
    public String status;
    public String statusEnum;
    public String statusLabel;
    public String serviceSlug;
    public String serviceType;
    public String providerName;
    public String providerUid;
    public String countryIso;
    public Currency currency;
    public boolean hideDecimals;
    public AddressObject delivery;
    public Double deliveryLat;
    public Double deliveryLon;
    public String notes;
    public String eta;
    public List<Item> items = new ArrayList<>();
    public List<AdditionalFee> additionalFees;

    public Number total;
    public Number amountDue;
    public Number tips;
    public Number deliveryCharge;
    public String deliveryChargeLabel;
    public Number minimumChargeFee;
    public String minimumChargeLabel;
    public Number deductionFromWallet;
    public Number discountAmount;
    public String discountType;
    public PromocodeApplication appliedOn;
    public String promoCode;
    public String promoCodeUid;

    public Long createdOn;
    public Long confirmedOn;
    public Long pickedUpOn;
    public Long deliveredOn;
    public Long returnedOn;
    public Long completedOn;

    public String orderSubmittedTitle;
    public String orderSubmittedSubtitle;
    public String confirmedTitle;
    public String confirmedSubtitle;
    public boolean confirmComplete;
    public String pickupTitle;
    public String pickupSubtitle;
    public boolean hasPickup;
    public boolean pickupComplete;
    public boolean pickupFailed;
    public String deliverTitle;
    public String deliverSubtitle;
    public boolean hasDelivery;
    public boolean deliveryComplete;
    public boolean deliveryFailed;
    public String returnTitle;
    public String returnSubtitle;
    public boolean hasReturn;
    public boolean returnComplete;
    public boolean returnFailed;
    public String canceledTitle;
    public String canceledSubtitle;
    public boolean canCancelOrder;
    public boolean showFeedback;
    public boolean isNotInStorePickup;

    public String workerUid;
    public String workerName;
    public boolean fetchDriverLocation;
    public Number fetchDriverLocationTimerSecs = 0;
    public Number statusTimerSecs;

    /** The order history row's title: the delivery address, else the store. */
    public String getItemLabel() {
        return delivery != null ? delivery.getItemLabel() : providerName;
    }

    /** The order's creation time as a medium date and short time, "" when unknown. */
    public String getCreatedOnString() {
        if (createdOn == null) return "";
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(createdOn));
    }

    /**
     * One line of an order, shown in the details' price list as "2 x Milk" with its price.
     */
    public static class Item extends ListItem implements Serializable {
        public String uidProduct;
        public String label;
        public Number quantity = 0;
        public Double itemPrice;
        public String legacyId;
        public String legacyDescription;
        public List<IProductCustomizationItem> customizationItems;

        public Item() {
            super(null, null, ITEM_TYPE_PRIMARY);
        }

        @Override public String getIdentifier() {
            return uidProduct;
        }

        @Override public String getItemLabel() {
            return quantity.intValue() + " x " + label;
        }

        @Override public String getItemPrice(Context context) {
            return itemPrice == null ? "" : String.valueOf(itemPrice * quantity.doubleValue());
        }

        @Override public String getPriceLabel(Context context) {
            return getItemPrice(context);
        }
    }

    /** Orders are told apart by their uid in the order history list. */
    @Override
    public String getIdentifier() {
        return uid;
    }

    /** A listed order is redrawn when its status changed. */
    @Override
    public boolean isSameContent(app.cart.ListItem2 listItem) {
        return listItem instanceof PurchaseOrderObject
                && java.util.Objects.equals(status, ((PurchaseOrderObject) listItem).status);
    }

    @Override
    public boolean areItemsTheSame(app.cart.ListItem2 listItem) {
        return app.cart.ListItem2.ListItemUtils.Companion.areItemsTheSame(this, listItem);
    }
}
