package com.dravirel.getgoodys.pojos.services;

import java.util.ArrayList;
import java.util.List;

public class ProductCustomizationGroup implements IProductCustomizationItem {
    public String label;
    public String description = "";
    public String groupType = "Radio";
    public int minSelection = 0;
    /**
     * With these defaults, any count from zero upward is allowed.
     */
    public int maxSelection = Integer.MAX_VALUE;
    public Boolean isMandatory = false;
    public Boolean isFree = false;
    public List<ProductCustomizationItem> items;

    public ProductCustomizationGroup(){}

    /**
     * A null items list stays null, and otherwise each item is copied into a new list.
     */
    public ProductCustomizationGroup(ProductCustomizationGroup group){
        this.label = group.label;
        this.description = group.description;
        this.groupType = group.groupType;
        this.minSelection = group.minSelection;
        this.maxSelection = group.maxSelection;
        this.isMandatory = group.isMandatory;
        this.isFree = group.isFree;

        if(group.items != null) {
            this.items = new ArrayList<>();
            for(ProductCustomizationItem item: group.items){
                // Zeroes the source item's price as well, so both the source and the copy read
                // 0.0.
                if(isFree){
                    item.price = 0.0;
                }
                this.items.add(new ProductCustomizationItem(item));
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
