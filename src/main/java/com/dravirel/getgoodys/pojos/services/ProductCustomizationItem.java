/*
 * Represents one selectable option with a price and selection state. A copy constructor duplicates
 * every field, and a helper renders the price as a surcharge string.
 */
package com.dravirel.getgoodys.pojos.services;

import android.content.Context;

import com.dravirel.getgoodys.utils.AppUtils;

import java.text.NumberFormat;

public class ProductCustomizationItem implements IProductCustomizationItem {
    public String uid;
    public String priceLabel;
    public String label;
    public Double price = 0.0;
    public boolean isSelected;
    public String groupType;
    public String groupName;

    public ProductCustomizationItem(ProductCustomizationItem item){
        this.uid = item.uid;
        this.isSelected = item.isSelected;
        this.groupType = item.groupType;
        this.groupName = item.groupName;
        this.price = item.price;
        this.priceLabel = item.priceLabel;
        this.label = item.label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDescription() {
        return "";
    }

    public String getPrice(Context context, String storeCurrency, Boolean storeHasDecimals){
        NumberFormat formatter = AppUtils.getNumberFormat(context, storeCurrency, storeHasDecimals);
        // Puts a plus sign before the formatted amount, so a price of 1.5 becomes "+" followed by
        // 1.5 in the store's number format.
        return "+".concat(formatter.format(price));
    }
}
