/*
 * Routes Observer change values to one of eight targets, picked by which constructor built the
 * instance. Each constructor stores a kind number and its target, and onChanged switches on kind,
 * casting both the target and the value to that kind's types. Kinds 0 to 4 hand the value to a
 * method of the target. The saved-cards kind swaps between an empty view and the list. The product
 * kind drives the recommendation area from a RecommendationState, and the default kind refreshes
 * the recent-orders adapter. A value of the wrong type for the kind fails with ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import androidx.lifecycle.Observer;


import kotlin.jvm.internal.Intrinsics;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.dropin.ui.DropInActivity;
import com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment;
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentViewModel;
import com.adyen.checkout.googlepay.GooglePayComponentState;
import com.adyen.checkout.issuerlist.IssuerListSpinnerView;
import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;
import app.cart.CartManager;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.features.saved_cards.SavedCardsFragment;
import com.dravirel.getgoodys.fragments.ProductFragment;
import com.dravirel.getgoodys.fragments.RecentOrdersFragment;
import com.dravirel.getgoodys.pojos.CollectionData;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.ui.components.ProductListView;


import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.checkout2.RecommendationComparator;

import recommendation.RecommendationState;

public final class ObserverDispatcher implements Observer {
    /**
     * Set only by the constructors to a value from 0 to 7, and fixed for the instance's life; it
     * picks the branch in onChanged.
     */
    public final int kind;
    /**
     * Held as Object and cast back to the type that matches kind inside onChanged.
     */
    public final Object target;

    public ObserverDispatcher(final DropInActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ObserverDispatcher(final ActionComponentDialogFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public ObserverDispatcher(final PreselectedStoredPaymentViewModel target) {
        this.kind = 2;
        this.target = target;
    }

    public ObserverDispatcher(final IssuerListSpinnerView target) {
        this.kind = 3;
        this.target = target;
    }

    public ObserverDispatcher(final QRCodeView target) {
        this.kind = 4;
        this.target = target;
    }

    public ObserverDispatcher(final SavedCardsFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public ObserverDispatcher(final ProductFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public ObserverDispatcher(final RecentOrdersFragment target) {
        this.kind = 7;
        this.target = target;
    }

    /**
     * Each case returns right after handling the value; kind 7 is reached through the default
     * branch.
     */
    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                // The static helper gets the target as its first argument along with the new
                // Google Pay state.
                DropInActivity.u((DropInActivity)this.target, (GooglePayComponentState)o);
                return;
            }
            case 1: {
                // The component error is forwarded to the dialog fragment through its static
                // helper.
                ActionComponentDialogFragment.h((ActionComponentDialogFragment)this.target, (ComponentError)o);
                return;
            }
            case 2: {
                ((PreselectedStoredPaymentViewModel)this.target).componentErrorOccurred((ComponentError)o);
                return;
            }
            case 3: {
                ((IssuerListSpinnerView)this.target).onIssuersChanged((List)o);
                return;
            }
            case 4: {
                // The timer data is passed through the view's static helper.
                QRCodeView.b((QRCodeView)this.target, (TimerData)o);
                return;
            }
            case 5: {
                SavedCardsFragment fragment = (SavedCardsFragment)this.target;
                Collection<?> cards = (List<?>)o;
                // Computed once, so the empty view and the list always get opposite visibility: a
                // null or empty list shows the empty view and hides the list.
                boolean noCards = cards == null || cards.isEmpty();
                View root = fragment.getView();
                View emptyView = root == null ? null : root.findViewById(R.id.savedCardEmpty);
                emptyView.setVisibility(noCards ? View.VISIBLE : View.GONE);
                View listRoot = fragment.getView();
                View listView = listRoot == null ? null : listRoot.findViewById(R.id.savedCardsList);
                listView.setVisibility(noCards ? View.GONE : View.VISIBLE);
                return;
            }
            case 6: {
                ProductFragment fragment = (ProductFragment)this.target;
                RecommendationState state = (RecommendationState)o;
                // On success the spinner is hidden, and the delivered products are both stored and
                // shown.
                if (state instanceof RecommendationState.Success) {
                    View view = fragment.getView();
                    (view == null ? null : view.findViewById(R.id.recommendationProgress)).setVisibility(View.GONE);
                    RecommendationState.Success success = (RecommendationState.Success)state;
                    fragment.setRecommendations(success.products);
                    fragment.showRecommendations(success.products);
                } else if (state instanceof RecommendationState.Loading) {
                    View view = fragment.getView();
                    (view == null ? null : view.findViewById(R.id.recommendationProgress)).setVisibility(View.VISIBLE);
                    View view1 = fragment.getView();
                    ((ProductListView)(view1 == null ? null : view1.findViewById(R.id.relatedProducts))).setVisibility(View.INVISIBLE);
                    View view2 = fragment.getView();
                    ((ProductListView)(view2 == null ? null : view2.findViewById(R.id.relatedProducts))).setHideText(true);
                    View view3 = fragment.getView();
                    ((ProductListView)(view3 == null ? null : view3.findViewById(R.id.relatedSubcategories))).setVisibility(View.GONE);
                    View view4 = fragment.getView();
                    ((ProductListView)(view4 == null ? null : view4.findViewById(R.id.relatedSubcategories))).setHideText(true);
                    View view5 = fragment.getView();
                    ((ProductListView)(view5 == null ? null : view5.findViewById(R.id.relatedSupplier))).setVisibility(View.GONE);
                    View view6 = fragment.getView();
                    ((ProductListView)(view6 == null ? null : view6.findViewById(R.id.relatedSupplier))).setHideText(true);
                } else if (state instanceof RecommendationState.Failure || state instanceof RecommendationState.Empty) {
                    View view = fragment.getView();
                    (view == null ? null : view.findViewById(R.id.recommendationProgress)).setVisibility(View.GONE);

                    // Build recommendations locally from the product's recommendation tags
                    MenuItemObject product = fragment.getProduct();
                    CartManager dataManager = CartManager.getInstance();
                    ArrayList<MenuItemObject> recommended = new ArrayList<>();
                    // A product without tags gets no tag-based recommendations, but the category
                    // and brand lists below are still built.
                    if (product.recommendationTags != null) {
                        // Each of the product's tags maps to a list of related tags; a candidate
                        // qualifies when its own tags contain any related tag. Example: the
                        // product has tag a, the map has a→[b, c], and an in-stock candidate with
                        // tag c and another id is added.
                        Map<String, List<String>> tagMap = dataManager.categoryProductIds;
                        if (tagMap != null && !tagMap.isEmpty()) {
                            // A candidate matching several related tags is added only once,
                            // and the current product itself is excluded by id.
                            for (String tag : product.recommendationTags) {
                                List<String> relatedTags = dataManager.categoryProductIds.get(tag);
                                if (relatedTags != null) {
                                    for (String relatedTag : relatedTags) {
                                        // Every item is scanned once per related tag, so the work
                                        // grows with tags × related tags × items.
                                        for (MenuItemObject candidate : dataManager.itemsById.values()) {
                                            if (!candidate.isOutOfStock()) {
                                                List<String> candidateTags = candidate.recommendationTags;
                                                if (candidateTags != null && candidateTags.contains(relatedTag)
                                                        && !product.id.equals(candidate.id) && !recommended.contains(candidate)) {
                                                    recommended.add(candidate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Sorted before cutting, so the six best-ranked candidates are kept; fewer are
                    // kept when fewer qualify.
                    CollectionsKt.sortWith(recommended, RecommendationComparator.BY_RECOMMENDATION);
                    List topRecommended = CollectionsKt.take(recommended, 6);
                    // The same cut list is later passed to showRecommendations.
                    fragment.setRecommendations(topRecommended);

                    // Products of the same category
                    ArrayList<MenuItemObject> sameCategory = new ArrayList<>();
                    CartManager fragmentData = fragment.dataManager;
                    MenuItemObject current = fragment.getProduct();
                    ArrayList<MenuItemObject> categoryProducts = new ArrayList<>();
                    for (MenuItemObject candidate : fragmentData.itemsById.values()) {
                        // The first pass drops the product by id; the second pass below also drops
                        // items sharing its sku and out-of-stock items.
                        if (candidate.category.equals(current.category) && !current.id.equals(candidate.id)) {
                            categoryProducts.add(candidate);
                        }
                    }
                    for (MenuItemObject candidate : categoryProducts) {
                        if (!Intrinsics.areEqual(fragment.getProduct().sku, candidate.sku) && !candidate.isOutOfStock()) {
                            sameCategory.add(candidate);
                        }
                    }
                    CollectionsKt.sortWith(sameCategory, RecommendationComparator.BY_RECOMMENDATION_SECONDARY);
                    String categoriesTitle = fragment.getString(R.string.related_cateogries);
                    CollectionData categoriesData = new CollectionData("same_categories", categoriesTitle,
                            CollectionData.Type.RECOMMENDATION);
                    View categoriesRoot = fragment.getView();
                    ProductListView categoriesView = (ProductListView)(categoriesRoot == null ? null
                            : categoriesRoot.findViewById(R.id.relatedSubcategories));
                    categoriesView.setHideText(false);
                    categoriesView.showItems(categoriesTitle, sameCategory, categoriesData);
                    // Shown only when the resource flag is true and at least one product was
                    // found.
                    categoriesView.setVisibility(categoriesView.getResources().getBoolean(R.bool.showSameCategoriesAndBrand)
                            && sameCategory.size() > 0 ? View.VISIBLE : View.GONE);

                    // Products of the same brand from the same service
                    ArrayList<MenuItemObject> sameBrand = new ArrayList<>();
                    for (MenuItemObject candidate : fragment.dataManager.itemsById.values()) {
                        // The current product is excluded by equality here rather than by id, and
                        // out-of-stock items are skipped.
                        if (Intrinsics.areEqual(candidate, fragment.getProduct()) || candidate.isOutOfStock()) {
                            continue;
                        }
                        String brandName = candidate.brandName;
                        // A null or all-whitespace brand counts as blank, and such candidates are
                        // left out, so unbranded products are never grouped as one brand.
                        boolean blankBrand = true;
                        if (brandName != null) {
                            for (int index = 0; index < brandName.length(); index++) {
                                if (!Character.isWhitespace(brandName.charAt(index))) {
                                    blankBrand = false;
                                    break;
                                }
                            }
                        }
                        // Both the service and the brand name must equal the current product's.
                        if (!blankBrand && Intrinsics.areEqual(candidate.service, fragment.getProduct().service)
                                && Intrinsics.areEqual(candidate.brandName, fragment.getProduct().brandName)) {
                            sameBrand.add(candidate);
                        }
                    }
                    CollectionsKt.sortWith(sameBrand, RecommendationComparator.BY_RECOMMENDATION_SECONDARY);
                    String brandTitle = fragment.getString(R.string.same_brand);
                    CollectionData brandData = new CollectionData("related_brand", brandTitle,
                            CollectionData.Type.RECOMMENDATION);
                    View brandRoot = fragment.getView();
                    ProductListView brandView = (ProductListView)(brandRoot == null ? null
                            : brandRoot.findViewById(R.id.relatedSupplier));
                    brandView.setHideText(false);
                    brandView.showItems(brandTitle, sameBrand, brandData);
                    // Same rule as the category list, written inverted: hidden when the flag is
                    // off or nothing matched.
                    brandView.setVisibility(!brandView.getResources().getBoolean(R.bool.showSameCategoriesAndBrand)
                            || sameBrand.size() <= 0 ? View.GONE : View.VISIBLE);
                    // Receives the top-six list set above, not the category or brand lists.
                    fragment.showRecommendations(topRecommended);
                }
                return;
            }
            default: {
                RecentOrdersFragment fragment = (RecentOrdersFragment)this.target;
                List<?> orders = (List<?>)o;
                // Both a non-null list and the data manager's ready flag are needed. The list is
                // not handed to the adapter; only a full refresh is requested.
                if (orders != null && fragment.dataManager.ordersReady) {
                    RecyclerView.Adapter<?> adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
