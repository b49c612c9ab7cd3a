/*
 * Purchase order reply that does not extend ResponseBean: it redeclares description and message,
 * types data as PurchaseOrderObject and lists missing items.
 */
package com.dravirel.getgoodys.pojos;

import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject;

import java.util.List;

public class PurchaseOrderResponseBean {
    public String description;
    public PurchaseOrderObject data;
    public List<MissingItem> missingItems;
    public String message;
}
