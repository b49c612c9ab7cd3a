package com.dravirel.getgoodys.pojos.services;

import java.io.Serializable;

/**
 * A product of a store's menu in the old app: what its lists sort by (category, brand, label,
 * recommendation levels, stock) and what an order line carries (sku, price, customizations).
 */
public class MenuItemObject extends MenuObject implements Serializable {
    public String label;
    public String brandName;
    public String category;
    public String sku;
    public String customizationJson;
    public Double price;
    public int stock;
    public int recommendationLevel;
    public int brandRecommendationLevel;
}
