/*
 * Sends a "Collection Viewed" analytics event each time the store pager selects a page, listing
 * the products of the category at that position in FinalGridFragment's shared category list.
 */
package com.dravirel.getgoodys.fragments;

import androidx.viewpager.widget.ViewPager;

import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.pojos.MarketStoreProduct;
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;

import app.analytics2.AnalyticsEvent;
import app.analytics2.CollectionProductsViewed;
import app.analytics2.EventFactory;
import app.cart.CartManager;
import app.cart.ListItem3;

import analytics.models.ProductInCollection;

import java.util.ArrayList;
import java.util.List;

public class PageChangeTracker implements ViewPager.OnPageChangeListener {

    public final FinalGridFragment owner;

    public PageChangeTracker(FinalGridFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPageSelected(int position) {

        // position indexes storeViewModel.categoryList, the same list the pager adapter pages
        // over.
        MenuCategoryObject category = this.owner.storeViewModel.categoryList.get(position);

        ArrayList<ProductInCollection> products = new ArrayList<>();

        List<ListItem3> items = category.getProducts();
        // Positions of the reported products start at 1
        int reportedPosition = 1;
        int size = items.size();
        for (int j = 0; j < size; j++) {
            ListItem3 listItem = items.get(j);
            // Only products with a product item are reported and numbered; for items [header, A, B
            // without item, C], A gets 1 and C gets 2.
            if (listItem instanceof MarketStoreProduct) {
                MarketStoreProduct product = (MarketStoreProduct) listItem;
                if (product.getProductItem() != null) {
                    MenuItemObject productItem = product.getProductItem();
                    // The in-stock flag is the negation of isOutOfStock.
                    ProductInCollection productInCollection = new ProductInCollection(productItem.id, productItem.label, Integer.valueOf(reportedPosition), Boolean.valueOf(!productItem.isOutOfStock()));
                    products.add(productInCollection);
                    ++reportedPosition;
                }
            }
        }

        String id = this.owner.storeViewModel.categoryList.get(position).id;
        String label = this.owner.storeViewModel.categoryList.get(position).label;
        // The store name comes from CartManager's first service rather than from the owner's
        // service field.
        String storeName = CartManager.getInstance().getFirstService().name;
        AnalyticsEvent event = EventFactory.create("Collection Viewed",
                new CollectionProductsViewed(id, label, storeName, null, products));
        MarketplaceApplication.eventTracker.track(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
