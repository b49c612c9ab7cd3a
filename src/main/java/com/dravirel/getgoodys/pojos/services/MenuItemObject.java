/*
 * Holds one product of a store's menu: its stock and ordering data, its page and food details, its
 * customization groups and how many of it the cart holds. The price label adds each selected
 * customization option's price to the base price. It is formatted through AppUtils in the currency
 * of the linked service; with no service, AppUtils falls back to the device locale's currency. The
 * two customization checks walk the groups in list order. Each returns a localized message for the
 * first group that fails, or null when every group passes or no context is given.
 */
package com.dravirel.getgoodys.pojos.services;

import android.content.Context;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.Currency;
import com.dravirel.getgoodys.pojos.NutritionInformation;
import com.dravirel.getgoodys.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cart.ListItem2;
import app.cart.ListItem3;
import app.cart.PriceListItem;

/**
 * A product of a store's menu in the old app: what its lists sort by (category, brand, label,
 * recommendation levels, stock), what its page shows (pictures, labels, prices, food
 * information) and what an order line carries (sku, price, customizations, quantity ordered).
 */
public class MenuItemObject extends MenuObject implements Serializable, PriceListItem {
    public String id;
    public String label;
    public String brandName;
    public String category;
    public String sku;
    public String customizationJson;
    public Double price;
    public int stock;
    public int recommendationLevel;
    public int brandRecommendationLevel;

    public String description;
    public String imageUrl;
    public List<String> images;
    public String watermarkUrl;
    public String serviceSlug;
    public ServiceObject service;
    public String thirdPartyUid;
    public String searchKeywords;
    public List<String> tags;
    public List<String> recommendationTags;
    public String promoTag;
    public String discountLabel;
    public Double strikedPrice;
    public String unitType;
    public Double pricePerUnit;
    public String pricePerUnitLabel;
    public Double deposit;
    public Double commissionValue;
    public Double vatPercent;
    /**
     * These flags are boxed and default to false, so they read as false until set.
     */
    public Boolean vatFree = false;
    public Boolean excludedFromPromoAndWallet = false;
    public int minQty;
    /**
     * Defaults to Integer.MAX_VALUE, so a product without a limit never counts as single
     * selection.
     */
    public Integer maxQty = Integer.MAX_VALUE;
    public boolean requiresLegalAge;
    public String specialNote;
    public String ingredients;
    public List<com.dravirel.getgoodys.pojos.ProductAllergens> allergens;
    public List<com.dravirel.getgoodys.pojos.ProductAdditives> additives;
    public NutritionInformation nutritionInformation;
    public String producerInformation;
    public String storageAndPreparation;
    public String additionalInformation;
    public boolean hasSpecialInstructions;
    public String specialInstructions;
    public List<ProductCustomizationGroup> customizationItems;
    /** Ids of the products offered instead when it is out of stock. */
    public List<String> alternativeItems;
    public boolean isFavorite;
    /** How many of it the cart holds. */
    public Integer itemsOrdered = 0;
    /**
     * Starts at 1, unlike MenuCategoryObject's 0, so product rows and category rows report
     * different view types to the list.
     */
    public int viewType = 1;

    public MenuItemObject() {
    }

    /**
     * A copy for editing its customizations apart from the menu's product: the customization
     * groups (and their options) are copied, the rest is shared.
     */
    public MenuItemObject(MenuItemObject item) {
        id = item.id;
        label = item.label;
        brandName = item.brandName;
        category = item.category;
        sku = item.sku;
        customizationJson = item.customizationJson;
        price = item.price;
        stock = item.stock;
        recommendationLevel = item.recommendationLevel;
        brandRecommendationLevel = item.brandRecommendationLevel;
        description = item.description;
        imageUrl = item.imageUrl;
        images = item.images;
        watermarkUrl = item.watermarkUrl;
        serviceSlug = item.serviceSlug;
        service = item.service;
        thirdPartyUid = item.thirdPartyUid;
        searchKeywords = item.searchKeywords;
        tags = item.tags;
        recommendationTags = item.recommendationTags;
        promoTag = item.promoTag;
        discountLabel = item.discountLabel;
        strikedPrice = item.strikedPrice;
        unitType = item.unitType;
        pricePerUnit = item.pricePerUnit;
        pricePerUnitLabel = item.pricePerUnitLabel;
        deposit = item.deposit;
        commissionValue = item.commissionValue;
        vatPercent = item.vatPercent;
        vatFree = item.vatFree;
        excludedFromPromoAndWallet = item.excludedFromPromoAndWallet;
        minQty = item.minQty;
        maxQty = item.maxQty;
        requiresLegalAge = item.requiresLegalAge;
        specialNote = item.specialNote;
        ingredients = item.ingredients;
        allergens = item.allergens;
        additives = item.additives;
        nutritionInformation = item.nutritionInformation;
        producerInformation = item.producerInformation;
        storageAndPreparation = item.storageAndPreparation;
        additionalInformation = item.additionalInformation;
        hasSpecialInstructions = item.hasSpecialInstructions;
        specialInstructions = item.specialInstructions;
        alternativeItems = item.alternativeItems;
        isFavorite = item.isFavorite;
        // The cart count is copied too, so the copy starts with as many ordered as the original.
        itemsOrdered = item.itemsOrdered;
        viewType = item.viewType;
        // A null customization list stays null in the copy, so hasCustomizations is false on both.
        if (item.customizationItems != null) {
            customizationItems = new ArrayList<>();
            for (ProductCustomizationGroup group : item.customizationItems) {
                customizationItems.add(new ProductCustomizationGroup(group));
            }
        }
    }

    public Integer getMaxQty() {
        return maxQty;
    }

    public int getStock() {
        return stock;
    }

    /** Sets how many of it the cart holds. */
    public void setItems(Integer count) {
        itemsOrdered = count;
    }

    public boolean isOutOfStock() {
        // Zero and negative stock both count as out of stock, and stock defaults to 0, so a
        // product whose stock was never set reads as out of stock.
        return stock <= 0;
    }

    /**
     * Gives the same answer as isOutOfStock under a get-prefixed name.
     */
    public boolean getOutOfStock() {
        return isOutOfStock();
    }

    public boolean hasCustomizations() {
        return customizationItems != null && !customizationItems.isEmpty();
    }

    /** The cart holds some of it. */
    public boolean isItemSelected() {
        // A null count and a count of 0 both mean the product is not in the cart.
        return itemsOrdered != null && itemsOrdered > 0;
    }

    /** At most one of it goes into an order. */
    public boolean isSingleSelection() {
        // The null check comes first because maxQty == 1 unboxes maxQty, which would fail on null.
        return maxQty != null && maxQty == 1;
    }

    /** Some option of its customizations is chosen. */
    public boolean isCustomizationSelected() {
        // Returns at the first selected option it finds; groups whose option list is null are
        // skipped.
        if (customizationItems == null) return false;
        for (ProductCustomizationGroup group : customizationItems) {
            if (group.items == null) continue;
            for (ProductCustomizationItem option : group.items) {
                if (option.isSelected) return true;
            }
        }
        return false;
    }

    /** The price of one, with the chosen options' prices. */
    public double getTotalPrice() {
        // A null price counts as 0. For example, a price of 4.50 with selected options of 0.50 and
        // 1.00 gives 6.00; unselected options and options with a null price add nothing.
        double total = price == null ? 0.0 : price;
        if (customizationItems != null) {
            for (ProductCustomizationGroup group : customizationItems) {
                if (group.items == null) continue;
                for (ProductCustomizationItem option : group.items) {
                    if (option.isSelected && option.price != null) total += option.price;
                }
            }
        }
        return total;
    }

    /** The pictures of its page: its pictures, else its one image. */
    public List<String> getImages() {
        // An empty images list is treated like a missing one. When images has entries, that same
        // list is returned rather than a copy.
        if (images != null && !images.isEmpty()) return images;
        if (imageUrl != null && !imageUrl.isEmpty()) return Collections.singletonList(imageUrl);
        return Collections.emptyList();
    }

    /** The quantity ordered as shown on its page. */
    public String itemsCount() {
        // Formatted through AppUtils.formatCount, which groups digits by the device locale, so
        // 1200 can read "1,200".
        return itemsCount(itemsOrdered);
    }

    /** The quantity ordered as a plain number, as the list cells show it. */
    public String itemsCountSimple() {
        // Has no grouping, so 1200 reads "1200"; a null count reads "0".
        return String.valueOf(itemsOrdered == null ? 0 : itemsOrdered);
    }

    /** The labels of the chosen customization options, comma separated. */
    public String getSelectedCustomizations() {
        StringBuilder labels = new StringBuilder();
        if (customizationItems == null) return "";
        for (ProductCustomizationGroup group : customizationItems) {
            if (group.items == null) continue;
            for (ProductCustomizationItem option : group.items) {
                // Unselected options and options without a label are skipped, and a separator goes
                // only before the second and later labels, so two chosen options read "Large,
                // Extra cheese".
                if (!option.isSelected || option.label == null) continue;
                if (labels.length() > 0) labels.append(", ");
                labels.append(option.label);
            }
        }
        return labels.toString();
    }

    public String itemsCount(Integer count) {
        // A null count is shown as 0.
        return AppUtils.formatCount(count == null ? 0 : count);
    }

    /** The name searched by: the label and brand, lower case without accents. */
    public String getSearchLabel() {
        // With a brand, the label and brand are joined by a space before normalizing, so "Café"
        // with brand "Nestlé" gives "cafe nestle"; with no brand only the label is normalized.
        return AppUtils.normalize(brandName == null ? label : label + " " + brandName);
    }

    public String getUnitLabel() {
        // An empty unit type is returned as null, so callers only need to test for null.
        return unitType == null || unitType.isEmpty() ? null : unitType;
    }

    public String getFormattedPricePerUnit() {
        return pricePerUnitLabel;
    }

    private Currency currency() {
        // Returns null when no service is linked; getCurrencyFormat then uses the device locale's
        // currency and symbol.
        return service == null ? null : service.currency;
    }

    @Override
    public String getPriceLabel(Context context) {
        // Formats getTotalPrice, so the label includes the prices of selected customization
        // options.
        return AppUtils.getCurrencyFormat(context, currency()).format(getTotalPrice());
    }

    @Override
    public String getItemPrice(Context context) {
        return getPriceLabel(context);
    }

    /** The price before its discount, when it has one. */
    public String getStrikedPriceLabel(Context context) {
        // Returns null unless the old price is above the current one. For example, struck 5.00
        // against price 4.00 gives a label, while 4.00 against 4.00 gives null.
        if (strikedPrice == null || price == null || strikedPrice <= price) return null;
        return AppUtils.getCurrencyFormat(context, currency()).format(strikedPrice);
    }

    /** The bottle deposit on top of its price, when it has one. */
    public String getDepositInfo(Context context) {
        // Returns null for a missing, zero or negative deposit, or when there is no context.
        // Otherwise the formatted amount is put into the deposit_info string.
        if (deposit == null || deposit <= 0 || context == null) return null;
        return context.getString(R.string.deposit_info, AppUtils.getCurrencyFormat(context, currency()).format(deposit));
    }

    /** The first customization group with fewer options chosen than it needs, as a message. */
    public String checkMinimumSelectionLimit(Context context) {
        if (customizationItems == null || context == null) return null;
        for (ProductCustomizationGroup group : customizationItems) {
            // A group with minSelection 2 and one option chosen fails here, and the message
            // carries 2 and the group's label. Groups with minSelection 0 never fail.
            if (selectedCount(group) < group.minSelection) {
                return context.getString(R.string.customization_minimum_selection, group.minSelection, group.label);
            }
        }
        return null;
    }

    /** The first mandatory customization group with no option chosen, as a message. */
    public String checkForMandatorySection(Context context) {
        if (customizationItems == null || context == null) return null;
        for (ProductCustomizationGroup group : customizationItems) {
            // Boolean.TRUE.equals treats a null isMandatory as not mandatory, without unboxing
            // null.
            if (Boolean.TRUE.equals(group.isMandatory) && selectedCount(group) == 0) {
                return context.getString(R.string.customization_mandatory_selection, group.label);
            }
        }
        return null;
    }

    /**
     * Counts the selected options of one group; a group with a null option list counts 0.
     */
    private static int selectedCount(ProductCustomizationGroup group) {
        int count = 0;
        if (group.items != null) {
            for (ProductCustomizationItem option : group.items) {
                if (option.isSelected) count++;
            }
        }
        return count;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public String getItemLabel() {
        return label;
    }

    @Override
    public String getItemDescription() {
        return description;
    }

    @Override
    public String getItemImageUrl() {
        return imageUrl;
    }

    @Override
    public String getItemThumbUrl() {
        return imageUrl;
    }

    @Override
    public int getItemIcon() {
        return 0;
    }

    @Override
    public String getItemTag() {
        return promoTag;
    }

    @Override
    public Integer getItemSorting() {
        // List sorting uses recommendationLevel; brandRecommendationLevel is not used here.
        return recommendationLevel;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean getColorizeIcon() {
        return false;
    }

    @Override
    public String getItemQty() {
        // A null count gives null here, whereas itemsCountSimple gives "0" for it.
        return itemsOrdered == null ? null : String.valueOf(itemsOrdered);
    }

    public String getAction() {
        return null;
    }

    /**
     * Both comparisons are handed to the shared helpers of the list-item interfaces, so what
     * counts as the same row or the same content is decided there, not by fields listed in this
     * class.
     */
    @Override
    public boolean isSameContent(ListItem2 listItem) {
        return ListItem3.ListItemUtils.Companion.areContentsTheSame(this, listItem);
    }

    @Override
    public boolean areItemsTheSame(ListItem2 listItem) {
        return ListItem2.ListItemUtils.Companion.areItemsTheSame(this, listItem);
    }
}
