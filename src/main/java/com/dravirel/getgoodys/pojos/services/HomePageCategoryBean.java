package com.dravirel.getgoodys.pojos.services;

import app.cart.AbstractListItem;
import app.cart.Collection2;
import app.cart.ListItem3;
import com.dravirel.getgoodys.pojos.CollectionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the old app's home page as the services response sends it (banners, blocks,
 * collections, stores, products, tags) with its tiles in items; product sections also carry the
 * resolved menu items in listItems.
 */
public class HomePageCategoryBean extends AbstractListItem implements Collection2, Comparable<HomePageCategoryBean> {

    public enum Type {
        BANNERS, BLOCKS, COLLECTIONS, STORES, PRODUCTS, RECOMMENDED_PRODUCTS, TAGS, NO_SERVICES
    }

    public String id;
    public String label;
    public String pageId;
    public Type type;
    public int sortOrder = Integer.MAX_VALUE;
    public boolean showActionText = true;
    public List<HomePageItemBean> items = new ArrayList<>();
    public List<ListItem3> listItems = new ArrayList<>();

    @Override
    public String getIdentifier() {
        return id != null ? id : label;
    }

    @Override
    public String getItemLabel() {
        return label;
    }

    @Override
    public int getItemViewType() {
        return type == null ? 0 : type.ordinal();
    }

    /** The section's tiles, as the list rows the adapters show. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List<ListItem3> getItems() {
        return (List) items;
    }

    @Override
    public CollectionData getCollectionData() {
        return new CollectionData(getIdentifier(), label, CollectionData.Type.HOME_PAGE);
    }

    @Override
    public int compareTo(HomePageCategoryBean other) {
        return Integer.compare(sortOrder, other.sortOrder);
    }
}
