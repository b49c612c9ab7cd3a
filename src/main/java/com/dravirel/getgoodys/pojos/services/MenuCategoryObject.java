/*
 * Holds one category of a store's menu: the products of a store section's collection, plus child
 * categories that each stand for one store group. The group constructor builds a child with no
 * products. The collection constructor copies the collection's products and the given children,
 * then sorts the children through compareTo, so they come out in sortOrder order. The same
 * compareTo orders whole categories, and the list-item getters feed the category lists.
 */
package com.dravirel.getgoodys.pojos.services;

import app.cart.AbstractListItem;
import app.cart.ListItem3;
import com.dravirel.getgoodys.pojos.CollectionData;
import com.dravirel.getgoodys.pojos.MarketStoreCollection;
import com.dravirel.getgoodys.pojos.MarketStoreGroup;
import com.dravirel.getgoodys.pojos.MarketStoreProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A category of a store's menu: a store section's collection with its products, split into
 * subcategories by the products' store groups.
 */
public class MenuCategoryObject extends AbstractListItem implements Serializable, Comparable<MenuCategoryObject> {
    public String id;
    public String label;
    public String imageUrl;
    public String serviceSlug;
    public String uidServiceProvider;
    /**
     * Integer.MAX_VALUE is the default, so a category whose sortOrder was never set sorts after
     * all categories that have one.
     */
    public int sortOrder = Integer.MAX_VALUE;
    public int viewType = 0;
    public boolean isSelected;
    public String selectedSubcategoryId;
    /**
     * Both lists start empty, so the constructors add to them instead of replacing them.
     */
    public List<MarketStoreProduct> items = new ArrayList<>();
    public List<MenuCategoryObject> subcategories = new ArrayList<>();

    public MenuCategoryObject() {
    }

    /** A subcategory: the products of one store group. */
    public MenuCategoryObject(MarketStoreGroup group, String serviceSlug) {
        this.id = group.getId();
        this.label = group.getLabel();
        this.imageUrl = group.getImageUrl();
        this.sortOrder = group.getSortOrder();
        this.serviceSlug = serviceSlug;
    }

    /** A store section's category with its subcategories, sorted, and all its products. */
    public MenuCategoryObject(MarketStoreCollection collection, ServiceObject service, Collection<MenuCategoryObject> subcategories) {
        this.id = collection.getId();
        this.label = collection.getLabel();
        this.imageUrl = collection.getImageUrl();
        this.sortOrder = collection.getSortOrder();
        this.serviceSlug = service.slug;
        this.uidServiceProvider = service.id;
        this.items.addAll(collection.getItems());
        this.subcategories.addAll(subcategories);
        // Collections.sort is stable, so children with equal sortOrder keep the order they were
        // passed in.
        Collections.sort(this.subcategories);
    }

    /** The products as list rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<ListItem3> getProducts() {
        // Returns the items list itself rather than a copy, so changes made through it also change
        // items.
        return (List) items;
    }

    public List<MenuCategoryObject> getSubcategories() {
        return subcategories;
    }

    public CollectionData getCollectionData(CollectionData.Type type) {
        return new CollectionData(id, label, type);
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public String getItemLabel() {
        // A null label becomes "", so callers that show the label never receive null.
        return label == null ? "" : label;
    }

    @Override
    public String getItemImageUrl() {
        return imageUrl;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int compareTo(MenuCategoryObject other) {
        // Integer.compare is used instead of subtraction: 5 minus Integer.MAX_VALUE would overflow
        // to a positive number and put 5 last, while compare returns negative and puts 5 first.
        return Integer.compare(sortOrder, other.sortOrder);
    }
}
