/*
 * Holds one customization group: its selection limits, type, flags and list of options, exposed
 * through the shared label and description interface. The copy constructor duplicates the scalar
 * settings and each item, so the new group owns its own item list; when the group is free, every
 * copied item is priced at zero.
 */
package com.dravirel.getgoodys.pojos.services;

import java.util.ArrayList;
import java.util.List;

public class ProductCustomizationGroup implements IProductCustomizationItem {
    public String label;
    public String description = "";
    public String groupType = "Radio";
    public int minSelection = 0;
    public int maxSelection = Integer.MAX_VALUE;
    public Boolean isMandatory = false;
    public Boolean isFree = false;
    public List<ProductCustomizationItem> items;

    public ProductCustomizationGroup(){}

    public ProductCustomizationGroup(ProductCustomizationGroup group){
        this.label = group.label;
        this.description = group.description;
        this.groupType = group.groupType;
        this.minSelection = group.minSelection;
        this.maxSelection = group.maxSelection;
        this.isMandatory = group.isMandatory;
        this.isFree = group.isFree;

        // A null item list stays null in the copy rather than becoming empty.
        if(group.items != null) {
            this.items = new ArrayList<>();
            for(ProductCustomizationItem item: group.items){
                // Zeroes the copied item's price only; the source item keeps its price.
                ProductCustomizationItem copy = new ProductCustomizationItem(item);
                // Reads this.isFree, so it depends on the flag being copied above before the loop
                // runs.
                if(isFree){
                    copy.price = 0.0;
                }
                this.items.add(copy);
            }
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
