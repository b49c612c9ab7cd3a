/*
 * Holds the app-wide shopping session as one shared object: the loaded stores and their menu
 * items, the cart lines and their totals, addresses, promo, payment and profile flags. Menu data
 * comes in through loadMenuItems. notifyItemsLoaded then runs buildCategories and
 * rebuildFavorites, which index items by id and group them into store categories. Cart changes go
 * through addItem, which checks sign-in, address, single-store and age rules before it changes an
 * item's count. It then recomputes totals, persists the cart to preferences and notifies screens
 * through AppEvents. clearCart undoes that state, and many short getters and setters expose the
 * same fields under the names other screens read.
 */
package app.cart;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import analytics.models.Product;
import app.analytics2.Analytics2;
import app.analytics2.EventFactory;
import app.analytics2.ProductCartProperties;
import app.analytics3.ProductMapper;
import app.callbacks.DispatchCallback;
import app.catalog.BaseActivity2;
import app.checkout.CheckoutDialogCallback;
import app.checkout.helpers.PaymentHelper;
import dialogs.AddressPopup;
import dialogs.DeliveryDialog;
import dialogs.Dialogs;
import app.entries.MissingItemEntry;
import app.productlist2.ItemAdapter;
import app.productlist2.PreferencesHelper;
import app.text.StringBuilderFactory;
import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.fragments.CheckoutFragment;
import com.dravirel.getgoodys.fragments.MainFragment;
import com.dravirel.getgoodys.pojos.Address;
import com.dravirel.getgoodys.pojos.AddressObject;
import com.dravirel.getgoodys.pojos.BannerDto;
import com.dravirel.getgoodys.pojos.CartBean;
import com.dravirel.getgoodys.pojos.CollectionData;
import com.dravirel.getgoodys.pojos.CredibilityResponseBean;
import com.dravirel.getgoodys.pojos.DefaultLocation;
import com.dravirel.getgoodys.pojos.DifferedLink;
import com.dravirel.getgoodys.pojos.MarketHomePage;
import com.dravirel.getgoodys.pojos.MarketStoreCollection;
import com.dravirel.getgoodys.pojos.MarketStoreGroup;
import com.dravirel.getgoodys.pojos.MarketStoreProduct;
import com.dravirel.getgoodys.pojos.MarketStoreSection;
import com.dravirel.getgoodys.pojos.MarketStoreTurf;
import com.dravirel.getgoodys.pojos.MissingItem;
import com.dravirel.getgoodys.pojos.PaymentGatewayConfig;
import com.dravirel.getgoodys.pojos.PopularSearchItem;
import com.dravirel.getgoodys.pojos.PredefinedFeedback;
import com.dravirel.getgoodys.pojos.UserInfo;
import com.dravirel.getgoodys.pojos.services.AdditionalFee;
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean;
import com.dravirel.getgoodys.pojos.services.IProductCustomizationItem;
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.pojos.services.PaymentMethod;
import com.dravirel.getgoodys.pojos.services.ProductCustomizationGroup;
import com.dravirel.getgoodys.pojos.services.ProductCustomizationItem;
import com.dravirel.getgoodys.pojos.services.PromoResultBean;
import com.dravirel.getgoodys.pojos.services.Search;
import com.dravirel.getgoodys.pojos.services.ServiceObject;
import com.dravirel.getgoodys.utils.AppUtils;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Shared through the static instance. getOrCreate is the entry point that also fills the device
 * and preference fields, while getInstance and instance() only create a bare object when none
 * exists yet.
 */
public class CartManager {
    public static boolean debugMode;
    /**
     * The single shared manager. It is set by getOrCreate or getInstance, and both return it after
     * that.
     */
    public static CartManager instance;

    public Map<String, List<String>> categoryProductIds;

    /**
     * Sum of itemsOrdered over cartItems. recalculateTotal recomputes it and clearCart resets it
     * to 0; itemCountLabel reads it.
     */
    public int totalQuantity = 0;

    public Context appContext;

    public AddressObject savedAddress;

    public AddressObject deliveryAddress;
    /**
     * getDeliveryLatLng falls back to this whenever the selected address lacks a latitude or a
     * longitude.
     */
    public LatLng fallbackLatLng;
    public String fallbackLabel;
    public final List<AddressObject> savedAddresses = new ArrayList<>();
    public List<DefaultLocation> defaultLocations = new ArrayList<>();

    public String contactNumber;

    /**
     * Set only in getOrCreate, as is androidId; vibrate needs it to be non-null.
     */
    public Vibrator vibrator;
    public String androidId;
    public String currentToken;

    public boolean addToOrderOnProductView;
    public boolean isCartDirty = false;

    public String searchQuery = "";

    public List<PredefinedFeedback> feedbackOptions;
    public List<PredefinedFeedback> otherFeedbackOptions;

    public String feedbackText = "";
    public boolean hasLocation;
    public String orderNote;
    public String couponCode;
    public boolean isCouponApplied = false;
    public boolean isStaging = false;

    public Double subtotal = 0.0;
    public Double tax = 0.0;
    public Double deliveryCharge = 0.0;
    public double deliveryFee;
    public double discount;
    public String couponText;

    /**
     * isInclusiveTax compares this with the name of Mode.INCLUSIVE; null counts as not inclusive.
     */
    public String taxType;
    public List<AdditionalFee> additionalFees;
    /**
     * Filled by loadMenuItems. buildCategories keeps only products found here, and
     * rebuildFavorites resolves favourite ids through it.
     */
    public Map<String, MenuItemObject> itemsById = new HashMap();
    public Map<String, MenuCategoryObject> categoriesById = new HashMap();
    /**
     * Main store index by slug. Cart lines name their store by serviceSlug, which
     * getCurrentService and saveCart look up here; buildCategories walks its values.
     */
    public Map<String, ServiceObject> servicesBySlug = new HashMap();
    /**
     * loadMenuItems links each item to its store through this map, so it must be filled before
     * items are loaded.
     */
    public Map<String, ServiceObject> servicesByThirdPartyUid = new HashMap();
    public Map<String, ServiceObject> servicesByName = new HashMap();
    public List<ServiceObject> favoriteServices = new ArrayList();
    /** Set once the order history has arrived; the recent orders list refreshes only then. */
    public boolean ordersReady;

    /** The loaded stores by provider uid (serviceProviderUid), as the order screens look them up. */
    public Map<String, ServiceObject> getServices() {
        // Stores sharing a provider uid overwrite each other in iteration order, and stores
        // without one are left out. A new map is built on every call.
        Map<String, ServiceObject> byProvider = new HashMap<>();
        for (ServiceObject service : servicesBySlug.values()) {
            if (service.serviceProviderUid != null) byProvider.put(service.serviceProviderUid, service);
        }
        return byProvider;
    }
    public List<String> favoriteIds = new ArrayList();
    public List<String> recentSearches = new ArrayList<>();
    public PromoResultBean promo;
    public String pendingNote;
    public List<String> pendingIds;
    public List<String> pendingSlugs;
    public Double pendingTotal = 0.0;
    public boolean isSearchActive = false;
    public androidx.lifecycle.MutableLiveData<List<PopularSearchItem>> popularSearchesLiveData = new androidx.lifecycle.MutableLiveData<>();
    public MenuCategoryObject selectedCategory;
    public MenuItemObject lastMenuItem;
    public Search lastSearch;
    public String lastQuery = "";
    public List<MenuItemObject> unavailableItems = new ArrayList();
    /**
     * Cart lines in order of addition. getCurrentService and formattedTotal take the first line's
     * store as the cart's store, and addItem keeps every line on that store.
     */
    public List<MenuItemObject> cartItems = new ArrayList();
    public MarketHomePage homePage = new MarketHomePage();
    public Map<String, MarketHomePage> homePagesByStore = new HashMap();
    public List<HomePageCategoryBean> homePageCategories;
    public List<BannerDto> banners;
    /**
     * formattedTotal formats this value, not cartTotalPrice.
     */
    public Double displayTotal = 0.0;
    public Double serviceFee = 0.0;
    /**
     * Sum of each line's total price times its count, kept by recalculateTotal.
     */
    public Double cartTotalPrice = 0.0;
    public Double grandTotal = 0.0;
    public Double savings = 0.0;
    public double walletBalance = 0.0;
    public double loyaltyPoints = 0.0;
    public PaymentGatewayConfig paymentGatewayConfig;
    public String storeName;
    public String storeNotice;
    public Double promoDiscount = 0.0;
    public Double deliveryTip = 0.0;
    public Double packagingFee = 0.0;
    public String deliveryMessage;
    public String emptyStoresMessage = "No stores found";
    public List<ListItem3> cartLines = new ArrayList();
    /**
     * Empty means no session. addItem makes a random UUID and stores it under "cartSessionId";
     * clearCart removes it from memory and from preferences.
     */
    public String cartSessionId = "";
    public boolean isFreshchatEnabled = false;
    public boolean isCartLocked = false;
    public AddressObject selectedAddress;
    public BaseActivity2 host;
    /**
     * The new-cart prompt addItem last opened; it is dismissed before another one is shown.
     */
    public AddressPopup currentDialog;
    /**
     * Read from "isLegalAge" by getOrCreate. A full clearCart resets it both in memory and in
     * preferences.
     */
    public boolean isLegalAgeConfirmed = false;
    public List<PaymentGatewayConfig> paymentGateways;
    public DifferedLink differedLink;
    public List<MissingItem> missingItems;
    public Map<String, MarketStoreTurf> marketStoreTurfs;
    /**
     * May stay null. notifyItemsLoaded then skips buildCategories, and getCollectionGroups creates
     * the map on its first call.
     */
    public Map<String, MarketStoreGroup> marketStoreGroups;

    public String tipText;
    public Double tipAmount;
    /**
     * On-hand counts by item id, recorded by showMissingItems; nothing here removes entries.
     */
    public Map<String, Integer> missingQuantities = new HashMap<>();
    public List<PaymentMethod> paymentMethods;
    public List<Calendar> scheduledSlots = new ArrayList<>();
    public Locale locale;
    public boolean isDeliveryEnabled = true;
    public Date lastUpdated;
    public List<CredibilityResponseBean.WebView> webViews;
    public int retryCount = 0;
    public List<MenuCategoryObject> categoryList = new ArrayList<>();
    public boolean isSubscribed = false;
    public boolean addItemLocked;
    public int currentIndex;

    /**
     * True only for a chosen address that is not the default-location placeholder and that passes
     * its own isValidAddress check. addItem refuses every change without one.
     */
    public boolean hasValidDeliveryAddress() {
        return this.selectedAddress != null && !this.selectedAddress.isDefaultLocation && this.selectedAddress.isValidAddress();
    }

    /**
     * Scans the cart of the manager passed in, not necessarily this one, and skips null lines.
     * Returns true at the first line that needs age confirmation.
     */
    public Boolean hasLegalAgeItems(CartManager cartManager) {
        for (int i = 0; i < cartManager.cartItems.size(); i++) {
            MenuItemObject menuItemObject = cartManager.cartItems.get(i);
            if (menuItemObject != null && menuItemObject.requiresLegalAge) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads the address type from the text before the first comma of locality, which must not be
     * null. "Work,5 Main St" gives WORK when the first part matches the work string. "Gym,5 Main
     * St" gives OTHER with otherTypeAddress "Gym". A locality without a comma sets the type to
     * null. Matching ignores case, but the label is not trimmed.
     */
    public void resolveAddressType(AddressObject addressObject) {
        String[] split = addressObject.locality.split(",");
        if (split.length > 1) {
            if (split[0].equalsIgnoreCase(this.appContext.getResources().getString(R.string.work))) {
                addressObject.addressType = Address.AddressType.WORK;
            } else if (split[0].equalsIgnoreCase(this.appContext.getResources().getString(R.string.home))) {
                addressObject.addressType = Address.AddressType.HOME;
            } else {
                addressObject.otherTypeAddress = split[0];
                addressObject.addressType = Address.AddressType.OTHER;
            }
            return;
        }
        addressObject.addressType = null;
    }

    /**
     * A profile counts as complete with a non-blank email plus either a non-blank fullName or both
     * firstName and lastName, all read from preferences.
     */
    public boolean hasCompleteProfile() {
        if (!AppUtils.isNotBlank(PreferencesHelper.getInstance().getString2("fullName"))) {
            String firstName = PreferencesHelper.getInstance().getString2("firstName");
            String lastName = PreferencesHelper.getInstance().getString2("lastName");
            // Without a full name, both first and last name are required
            if (!(AppUtils.isNotBlank(firstName).booleanValue() && AppUtils.isNotBlank(lastName).booleanValue())) {
                return false;
            }
        }
        return AppUtils.isNotBlank(PreferencesHelper.getInstance().getString2("email")).booleanValue();
    }

    /**
     * Rebuilds each store's category list from its sorted sections. Each section whose collection
     * has items becomes one category, whose sub-groups bundle the collection's products by store
     * group. marketStoreGroups must be non-null, and loadMenuItems must run first, because
     * products are checked against itemsById. categoriesById is not cleared, so entries from
     * earlier builds stay unless a new category has the same id.
     */
    public void buildCategories() {
        for (ServiceObject menuServiceObject : this.servicesBySlug.values()) {
            menuServiceObject.categories = new ArrayList();
            Collections.sort(menuServiceObject.marketStoreSections);
            for (MarketStoreSection marketStoreSection : menuServiceObject.marketStoreSections) {
                MarketStoreCollection collection = marketStoreSection.getCollection();
                if (collection != null && !collection.getItems().isEmpty()) {
                    // Group the collection's products by their store group
                    HashMap hashMap = new HashMap();
                    Iterator<MarketStoreProduct> it = collection.getItems().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        MarketStoreProduct next = it.next();
                        MarketStoreGroup marketStoreGroup = this.marketStoreGroups.get(next.getGroupId());
                        // Products whose group is unknown, that have no product item, or whose
                        // item is not indexed are dropped silently. A collection whose products
                        // are all dropped still yields a category with no groups.
                        if (marketStoreGroup != null) {
                            MenuItemObject productItem = next.getProductItem();
                            if (productItem != null && findMenuItem(productItem.getIdentifier()) != null) {
                                MenuCategoryObject menuCategoryObject = (MenuCategoryObject) hashMap.get(marketStoreGroup.getId());
                                // The first product of a group creates its sub-category, and later
                                // products of the same group are appended to it.
                                if (menuCategoryObject == null) {
                                    menuCategoryObject = new MenuCategoryObject(marketStoreGroup, menuServiceObject.slug);
                                }
                                menuCategoryObject.items.add(next);
                                hashMap.put(menuCategoryObject.id, menuCategoryObject);
                            }
                        }
                    }
                    MenuCategoryObject menuCategoryObject2 = new MenuCategoryObject(collection, menuServiceObject, hashMap.values());
                    this.categoriesById.put(menuCategoryObject2.id, menuCategoryObject2);
                    menuServiceObject.categories.add(menuCategoryObject2);
                    // Re-sorted after each add, so the list stays in the categories' natural
                    // order.
                    Collections.sort(menuServiceObject.categories);
                }
            }
        }
    }

    /** findAddressByCode as the address screens name it. */
    public AddressObject byCode(String code) {
        return findAddressByCode(code);
    }

    /**
     * Linear search in list order that returns the first saved address whose code equals the
     * argument, or null. Every saved address must have a non-null code.
     */
    public AddressObject findAddressByCode(String code) {
        for (AddressObject addressObject : this.savedAddresses) {
            if (addressObject.code.equals(code)) {
                return addressObject;
            }
        }
        return null;
    }

    /** The locale documents are asked in: the cart's. */
    public Locale getDefaultLocale() {
        return getLocale();
    }

    /**
     * Falls back to the device default when no locale was set on the cart.
     */
    public Locale getLocale() {
        Locale current = this.locale;
        return current == null ? Locale.getDefault() : current;
    }

    /**
     * Uses the singular string only for exactly 1. Zero and counts above one use the plural, e.g.
     * "3 items".
     */
    public String itemCountLabel(Context context) {
        if (this.totalQuantity == 1) {
            return AppUtils.formatCount(this.totalQuantity) + " " + context.getString(R.string.item);
        }
        return AppUtils.formatCount(this.totalQuantity) + " " + context.getString(R.string.items);
    }

    /**
     * Creates and fills the instance on the first call only: vibrator, device id, context, the
     * staging and legal-age flags, and the stored cart session id. If getInstance created the
     * object earlier, these fields are never filled here, so this call must be the one that
     * creates it.
     */
    public static CartManager getOrCreate(Context context) {
        if (instance == null) {
            CartManager cartManager = new CartManager();
            instance = cartManager;
            cartManager.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            instance.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            instance.appContext = context;
            instance.isStaging = PreferencesHelper.getInstance().getBoolean2("isStaging");
            instance.isLegalAgeConfirmed = PreferencesHelper.getInstance().getBoolean2("isLegalAge");
            instance.addToOrderOnProductView = context.getResources().getBoolean(R.bool.addToOrderOnProductView);
            instance.cartSessionId = PreferencesHelper.getInstance().getPreferences(context).getString("cartSessionId", "");
        }
        return instance;
    }

    /**
     * Returns the shared manager. If none exists, it creates an empty one without context,
     * vibrator or stored flags.
     */
    public static CartManager getInstance() {
        CartManager cartManager = instance;
        if (cartManager == null) {
            cartManager = new CartManager();
            instance = cartManager;
        }
        return cartManager;
    }

    /** getInstance under the name the list holders and the menu search call. */
    public static CartManager instance() {
        return getInstance();
    }

    /**
     * Appends the signed-in user's uid as the label parameter of a fixed tracking URL that
     * deep-links into the app.
     */
    public String getReferralLink() {
        return StringBuilderFactory.create("https://app.adjust.com/TRACKER_TOKEN?deep_link=marketapp%3A%2F%2F&label=")
                .append(UserInfo.Companion.getUid()).toString();
    }

    /**
     * Returns whichever store the HashMap iterator yields first, so "first" follows hash order,
     * not load order. Returns null when no stores are loaded.
     */
    public ServiceObject getFirstService() {
        if (this.servicesBySlug.isEmpty()) {
            return null;
        }
        return this.servicesBySlug.values().iterator().next();
    }

    /**
     * Uses the selected address only when it has both coordinates; otherwise it returns
     * fallbackLatLng, which may itself be null.
     */
    public LatLng getDeliveryLatLng() {
        AddressObject addressObject = this.selectedAddress;
        return (addressObject == null || addressObject.lat == null || addressObject.lon == null) ? this.fallbackLatLng : addressObject.getLatLng();
    }

    /**
     * Persists the cart as JSON under "savedCart": the store slug plus an id and count for each
     * line. Lines with a selected customization are left out, so only plain lines are stored. An
     * empty cart, or one whose first line's store is not loaded, removes the saved entry instead.
     */
    public void saveCart(Context context) {
        if (this.cartItems.isEmpty()) {
            PreferencesHelper.getInstance().getEditor(context).remove("savedCart").commit();
            return;
        }
        ArrayList<CartBean.CartItemBean> itemBeans = new ArrayList<>();
        for (MenuItemObject menuItemObject : this.cartItems) {
            if (!menuItemObject.isCustomizationSelected()) {
                itemBeans.add(new CartBean.CartItemBean(menuItemObject.id, menuItemObject.itemsOrdered));
            }
        }
        ServiceObject currentService = getCurrentService();
        if (currentService != null) {
            PreferencesHelper.getInstance().applyValue(context, "savedCart", new Gson().toJson(new CartBean(currentService.slug, itemBeans)));
        } else {
            PreferencesHelper.getInstance().getEditor(context).remove("savedCart").commit();
        }
    }

    /**
     * recalculateTotal has already set the same field; this stores its result again.
     */
    public void updateTotal() {
        this.cartTotalPrice = Double.valueOf(recalculateTotal());
    }

    /**
     * Recomputes the count and the price from scratch. Example: a line priced 2.5 with count 3 and
     * one priced 4.0 with count 1 give totalQuantity 4 and cartTotalPrice 2.5*3 + 4.0 = 11.5.
     * getTotalPrice is used as a unit price, since it is multiplied by the count.
     */
    public Double recalculateTotal() {
        this.cartTotalPrice = Double.valueOf(0.0d);
        this.totalQuantity = 0;
        for (MenuItemObject menuItemObject : this.cartItems) {
            this.totalQuantity += menuItemObject.itemsOrdered;
            this.cartTotalPrice = Double.valueOf((menuItemObject.getTotalPrice() * menuItemObject.itemsOrdered) + this.cartTotalPrice.doubleValue());
        }
        return this.cartTotalPrice;
    }

    /**
     * A null slug returns null without a map lookup.
     */
    public ServiceObject findServiceBySlug(String slug) {
        if (slug == null) {
            return null;
        }
        return this.servicesBySlug.get(slug);
    }

    public ServiceObject findServiceByName(String id) {
        if (id == null) {
            return null;
        }
        return this.servicesByName.get(id);
    }

    /**
     * The cart's store is the store of its first line. Returns null when the cart is empty or that
     * slug is not loaded.
     */
    public ServiceObject getCurrentService() {
        if (!hasCartItems()) return null;
        return servicesBySlug.get(cartItems.get(0).serviceSlug);
    }

    public boolean isInclusiveTax() {
        String str = this.taxType;
        return str != null && str.equals(Mode.INCLUSIVE.name());
    }

    /**
     * Formats displayTotal in the currency of the first line's store; an empty cart gives an empty
     * string.
     */
    public String formattedTotal(Context context) {
        return !hasCartItems() ? "" : AppUtils.getCurrencyFormat(context, this.cartItems.get(0).service.currency).format(this.displayTotal);
    }

    /**
     * Writes the push token to preferences only when it differs from the stored one. It then
     * passes the token to the chat SDK when the shared instance has chat enabled.
     */
    public void saveToken(Context context, String token) {
        String savedToken = PreferencesHelper.getInstance().getString2("token");
        if (savedToken.isEmpty() || !savedToken.equals(token)) {
            PreferencesHelper.getInstance().applyValue(context, "token", token);
        }
        if (getInstance().isFreshchatEnabled) {
            Freshchat.getInstance(context).setPushRegistrationToken(token);
        }
    }

    /**
     * Drops the promo in memory and the stored "promoCode", and clears the deferred link along
     * with it.
     */
    public void clearPromo() {
        this.promo = null;
        clearDifferedLink();
        PreferencesHelper.getInstance().getEditor(this.appContext).remove("promoCode").commit();
    }

    /**
     * Shows the items the store can no longer supply. Each one becomes a disabled row with label,
     * image and on-hand count, and its count is recorded in missingQuantities. When the item is
     * known and fewer are on hand than ordered, its cart count is lowered through addItem, with
     * all of that method's checks. A lowered count of 0, or one below the item's minimum, removes
     * the line. Null or empty input shows nothing.
     */
    public void showMissingItems(BaseActivity2 baseActivity2, List<MissingItem> missingItems) {
        if (missingItems != null && !missingItems.isEmpty()) {
            ArrayList<ListItem3> rows = new ArrayList<>();
            for (MissingItem missingItem : missingItems) {
                MissingItemEntry missingItemEntry = new MissingItemEntry();
                missingItemEntry.label = missingItem.getLabel();
                missingItemEntry.subtitle = baseActivity2.getResources().getString(R.string.available_quantity) + missingItem.getQuantityOnHand();
                missingItemEntry.imageUrl = missingItem.getImageUrl();
                missingItemEntry.enabled = false;
                MenuItemObject menuItem = findMenuItem(missingItem.getId());
                if (menuItem != null) {
                    this.missingQuantities.put(menuItem.id, missingItem.getQuantityOnHand());
                    // Reduce the ordered quantity to what the store still has
                    if (missingItem.getQuantityOnHand() < menuItem.itemsOrdered) {
                        // Passing the "missing_items" collection means any removal this causes is
                        // tracked under that source.
                        addItem(baseActivity2, menuItem, missingItem.getQuantityOnHand(), new CollectionData("missing_items", "Missing Items", CollectionData.Type.BASKET, "", ""), null, null);
                    }
                }
                rows.add(missingItemEntry);
            }
            Dialogs dialogs = new Dialogs<>(baseActivity2);
            dialogs.setCancelable(true);
            if (AddressManager.instance == null) {
                AddressManager.instance = new AddressManager(null);
            }

            // The dialog gets a callback to the checkout screen only when the topmost fragment is
            // a CheckoutFragment; otherwise no callback is set.
            List<Fragment> fragments = baseActivity2.getSupportFragmentManager().getFragments();
            Fragment lastFragment = kotlin.collections.CollectionsKt.lastOrNull(fragments);
            MainFragment mainFragment = lastFragment instanceof MainFragment ? (MainFragment) lastFragment : null;
            if (mainFragment instanceof CheckoutFragment) {
                dialogs.callback = new CheckoutDialogCallback(mainFragment);
            }
            dialogs.setItems(rows, false);
            String string = baseActivity2.getResources().getString(R.string.close_new);
            dialogs.closeButton.setText(string);
            dialogs.setMessage(baseActivity2.getResources().getString(R.string.items_not_available_in_store));
            dialogs.show();
            this.missingItems = null;
        }
    }

    /**
     * Sets the item's cart count to quantity and returns true only when the change was applied.
     * Checks run in this order: sign-in, valid delivery address, same store as the cart, session
     * id, age confirmation. Each failing check shows its prompt and returns false before any count
     * changes. A count above the current one is an add; a lower one goes down the removal path.
     */
    public boolean addItem(Context context, MenuItemObject item, Integer quantity, CollectionData collection, ItemAdapter<?> adapter, Integer position) {
        if (!AppUtils.isLoggedIn()) {
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            AppEvents.instance.showSignIn(false);
            return false;
        }
        // With an empty cart, clearCart(false) resets leftover session data such as the session id
        // and the order note. Each new cart therefore gets a fresh session id below.
        if (!this.hasCartItems()) {
            this.clearCart(false);
        }
        if (!this.hasValidDeliveryAddress()) {
            if (AddressManager.instance == null) {
                AddressManager.instance = new AddressManager(null);
            }
            AddressManager.instance.showAddressPicker(context, R.string.title_select_address, item.service.slug, true, true, null);
            return false;
        }
        String serviceSlug = item.serviceSlug;
        // A cart can only hold items from a single store
        boolean sameService = !this.hasCartItems() || Objects.equals(this.cartItems.get(0).serviceSlug, serviceSlug);
        if (!sameService) {
            DeliveryDialog deliveryDialog = this.currentDialog;
            if (deliveryDialog != null) {
                deliveryDialog.dismiss();
            }
            AddressPopup addressPopup = new AddressPopup(context, AddressPopup.DEFAULT_STYLE);
            addressPopup.setTitle(context.getString(R.string.title_start_new_cart));
            addressPopup.setMessage(context.getString(R.string.clear_cart_if_different_merchant));
            String positiveText = context.getString(R.string.yes_clear_cart);
            addressPopup.positiveButton.setText(positiveText);
            addressPopup.setCancelable(true);
            String negativeText = context.getString(R.string.nevermind);
            addressPopup.negativeButton.setText(negativeText);
            addressPopup.setCallback(new DispatchCallback(this, adapter));
            this.currentDialog = addressPopup;
            addressPopup.show();
            return false;
        }
        if (this.cartSessionId.isEmpty()) {
            this.cartSessionId = UUID.randomUUID().toString();
            PreferencesHelper.getInstance().putValue("cartSessionId", this.cartSessionId);
        }
        // The age check comes after the session id is made, so a refused item still leaves a
        // session id behind.
        if (item.requiresLegalAge && !getInstance().isLegalAgeConfirmed) {
            if (AddressManager.instance == null) {
                AddressManager.instance = new AddressManager(null);
            }
            AddressManager.instance.showLegalAgeDialog(context, null);
            return false;
        }
        // Compared with the current count: 2 over 1 is an add, 0 over 1 is a removal, and equal
        // counts are neither.
        boolean added = quantity > item.itemsOrdered;
        // When adding, single-selection items empty the whole cart, including any earlier count of
        // this item, before being set to 1. The cart session id is kept.
        if (added && item.isSingleSelection()) {
            String sessionId = this.cartSessionId;
            this.clearCart(false);
            this.cartSessionId = sessionId;
            PreferencesHelper.getInstance().putValue("cartSessionId", sessionId);
            quantity = 1;
        }
        // The limits are checked on the requested count before the minimum is applied, so an
        // accepted request may still be raised to minQty below.
        if (quantity > item.getMaxQty()) {
            AppUtils.showToast(context.getString(R.string.max_items_reached));
            return false;
        } else if (quantity > item.getStock()) {
            AppUtils.showToast(context.getString(R.string.max_stock_reached));
            return false;
        } else {
            // Counts below minQty become minQty when adding and 0 when lowering. Example with
            // minQty 3: from 0, a request for 1 becomes 3; from 3, a request for 2 becomes 0 and
            // the line is removed.
            Integer newQuantity = quantity < item.minQty ? added ? item.minQty : 0 : quantity;
            if (newQuantity <= 0) {
                newQuantity = 0;
            }
            item.setItems(newQuantity);
            // List remove uses equals and takes out only the first matching line. The removal
            // event is sent only when a collection is given.
            if (!added && newQuantity.equals(0)) {
                this.cartItems.remove(item);
                if (collection != null) {
                    Analytics2 analytics = MarketplaceApplication.analytics;
                    String cartId = this.cartSessionId;
                    Product product = ProductMapper.toProduct(item, position, collection, false, false, false, 56);
                    analytics.track(EventFactory.create("Product Removed", new ProductCartProperties(product, cartId)));
                }
            } else if (added) {
                boolean found = false;
                Iterator<MenuItemObject> iterator = this.cartItems.iterator();
                while (iterator.hasNext()) {
                    if (Objects.equals(item.id, iterator.next().id)) {
                        found = true;
                        break;
                    }
                }
                // The item is appended when no line has the same id, or when a customizable item
                // is added at count 1, so such items can get a second line with the same id.
                // Otherwise nothing is appended and only the analytics events are sent.
                if (!found || (newQuantity == 1 && item.hasCustomizations())) {
                    this.cartItems.add(item);
                    if (collection != null) {
                        MarketplaceApplication.analytics.track(PaymentHelper.buildProductAddedEvent(item, collection, position, this.cartSessionId));
                        MarketplaceApplication.analytics.track(PaymentHelper.toAnalyticsEvent(item));
                    }
                } else if (collection != null) {
                    MarketplaceApplication.analytics.track(PaymentHelper.buildProductAddedEvent(item, collection, position, this.cartSessionId));
                    MarketplaceApplication.analytics.track(PaymentHelper.toAnalyticsEvent(item));
                }
            }
            // Runs for every change that passed the checks, including an unchanged count: haptic
            // tap, totals, persistence, then the item and the cart are announced to listeners.
            this.vibrate();
            this.recalculateTotal();
            this.saveCart(context);
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            AppEvents.instance.onItemChanged(item.id);
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            AppEvents.instance.onCartUpdated();
            return true;
        }
    }

    /**
     * Indexes items by id and links each one to its store through thirdPartyUid. Items with a
     * blank uid or an unknown store are not indexed, although an unknown store still sets the
     * item's service to null. clearExisting empties the index first, even when the new list is
     * empty.
     */
    public void loadMenuItems(List<MenuItemObject> items, boolean clearExisting) {
        if (clearExisting) {
            this.itemsById.clear();
        }
        if (items.isEmpty()) {
            return;
        }
        for (MenuItemObject menuItemObject : items) {
            if (AppUtils.isNotBlank(menuItemObject.thirdPartyUid)) {
                ServiceObject menuServiceObject = this.servicesByThirdPartyUid.get(menuItemObject.thirdPartyUid);
                menuItemObject.service = menuServiceObject;
                if (menuServiceObject != null) {
                    menuItemObject.serviceSlug = menuServiceObject.slug;
                    this.itemsById.put(menuItemObject.id, menuItemObject);
                }
            }
        }
    }

    /**
     * Rebuilds favoriteServices from favoriteIds. Each id found in itemsById is flagged as a
     * favourite and placed under one lightweight store object per store slug. That object holds a
     * single unnamed category whose products point to items by id. Ids not loaded are skipped, and
     * a repeated id adds a second reference.
     */
    public void rebuildFavorites() {
        this.favoriteServices.clear();
        for (String next : this.favoriteIds) {
            MenuItemObject menuItemObject = this.itemsById.get(next);
            if (menuItemObject != null) {
                menuItemObject.isFavorite = true;
                // Looks for an already-built store entry with the same slug; the loop ends with
                // null when none matches.
                Iterator<ServiceObject> it = this.favoriteServices.iterator();
                ServiceObject service = null;
                while (true) {
                    if (!it.hasNext()) {
                        service = null;
                        break;
                    }
                    service = it.next();
                    if (service.slug.equals(menuItemObject.serviceSlug)) {
                        break;
                    }
                }
                if (service == null) {
                    service = new ServiceObject();
                    service.categories = new ArrayList();
                    service.slug = menuItemObject.serviceSlug;
                    // The item's service must be set, which holds for every item indexed by
                    // loadMenuItems.
                    service.name = menuItemObject.service.getItemLabel();
                    this.favoriteServices.add(service);
                }
                MenuCategoryObject menuCategoryObject = service.categories.size() > 0 ? service.categories.get(0) : null;
                if (menuCategoryObject == null) {
                    menuCategoryObject = new MenuCategoryObject();
                    menuCategoryObject.label = "";
                    service.categories.add(menuCategoryObject);
                }
                menuCategoryObject.items.add(new MarketStoreProduct(menuItemObject.id));
            }
        }
    }

    public boolean hasCartItems() {
        return this.cartItems.size() > 0;
    }

    /**
     * Empties the cart. With full set, it also drops the delivery address, coupon, wallet and
     * loyalty amounts, payment config, promo discount and age confirmation. The promo itself is
     * cleared only when it is tied to a store uid. Every line's count goes to 0 and its
     * customization options are unselected, each item is announced, then the list is emptied.
     * Fields such as grandTotal and subtotal are not touched.
     */
    public void clearCart(boolean full) {
        if (full) {
            this.deliveryAddress = null;
            this.couponCode = null;
            this.walletBalance = 0.0;
            this.loyaltyPoints = 0.0;
            this.paymentGatewayConfig = null;
            this.promoDiscount = Double.valueOf(0.0d);
            PromoResultBean promoResultBean = this.promo;
            if (promoResultBean != null && promoResultBean.getServiceUid() != null) {
                clearPromo();
            }
            this.isLegalAgeConfirmed = false;
            PreferencesHelper.getInstance().putValue("isLegalAge", Boolean.FALSE);
        }
        for (MenuItemObject menuItemObject : this.cartItems) {
            menuItemObject.itemsOrdered = 0;
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            AppEvents.instance.onItemChanged(menuItemObject.id);
            if (menuItemObject.customizationItems != null) {
                for (IProductCustomizationItem next : menuItemObject.customizationItems) {
                    // Each customization entry is cast to ProductCustomizationGroup, so every
                    // entry must be one.
                    Iterator<ProductCustomizationItem> it = ((ProductCustomizationGroup) next).items.iterator();
                    while (it.hasNext()) {
                        it.next().isSelected = false;
                    }
                }
            }
        }
        PreferencesHelper.getInstance().getEditor(this.appContext).remove("savedCart").commit();
        this.cartItems.clear();
        // The session id is removed through the shared instance's context, then reset in memory.
        PreferencesHelper.getInstance().getEditor(getInstance().appContext).remove("cartSessionId").commit();
        this.cartSessionId = "";
        this.orderNote = "";
        this.discount = 0.0;
        this.cartTotalPrice = 0.0;
        this.deliveryTip = 0.0;
        this.pendingTotal = 0.0;
        this.totalQuantity = 0;
        if (AppEvents.instance == null) {
            AppEvents.instance = new AppEvents();
        }
        AppEvents.instance.onCartUpdated();
    }

    /**
     * Returns the live list, not a copy; the lock covers only the return itself.
     */
    public synchronized List<AddressObject> getSavedAddresses() {
        return this.savedAddresses;
    }

    public void clearDifferedLink() {
        this.differedLink = null;
        PreferencesHelper.getInstance().getEditor(this.appContext).remove("differedLink").commit();
    }

    /**
     * Returns null for any id that loadMenuItems did not index.
     */
    public MenuItemObject findMenuItem(String id) {
        return this.itemsById.get(id);
    }

    /**
     * Gives a short tap: a predefined click on API 29 and above, a 5 ms one-shot at default
     * amplitude on 26 to 28, and the legacy 5 ms call below that. The vibrator must have been set
     * by getOrCreate.
     */
    public void vibrate() {
        if (Build.VERSION.SDK_INT >= 29) {
            this.vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.vibrator.vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            this.vibrator.vibrate(5);
        }
    }


    // --- the session state the old screens and API keep on the cart, and the names they read
    // it under

    public MenuItemObject activeProduct;
    public boolean addressPromptShown;
    public AddressObject returnAddress;
    public boolean credibilityChecked;
    public String authProvider;
    public String supportEmail;
    public String supportPhoneNumber;
    public String faqUrl;
    public String termsUrl;
    public boolean billingRequired;
    public String billingName = "";
    public String billingVat = "";
    public Double amountInWallet = 0.0;
    public String tenantCurrency;
    public String tenantCurrencySymbol;
    public Boolean tenantCurrencyHideDecimals;
    public Double exchangeRate;
    public Double referralAmountGiver = 0.0;
    public Double referralAmountReceiver = 0.0;
    public String referralCode;
    public String referralText;
    public String referralTitle;
    public String referralSubtitle;
    public String referralDescription;
    public String referralImage;
    public String invitePromoCode;
    public String shareText;
    public Integer promiseTime;
    public Double deductionFromWalletInServiceCurrency = 0.0;
    public PaymentGatewayConfig selectedPayment;
    public Search search;
    public final List<MenuItemObject> recentlyOrdered = new ArrayList<>();
    public int itemCount;
    public boolean hasPendingUpdate;
    public boolean usingCurrentLocation;
    public boolean cartUpdated;

    public BaseActivity2 getCurrentActivity() {
        return host;
    }

    public Context getContext() {
        return appContext;
    }

    /** The device id the API knows this app by. */
    public String getAppIdentifier() {
        return androidId;
    }

    public List<MenuItemObject> getCart() {
        return cartItems;
    }

    public List<AddressObject> getAddresses() {
        return savedAddresses;
    }

    public void processAddress(AddressObject addressObject) {
        resolveAddressType(addressObject);
    }

    public PromoResultBean getPromoResult() {
        return promo;
    }

    public void setPromoResult(PromoResultBean promoResult) {
        this.promo = promoResult;
    }

    public List<CredibilityResponseBean.WebView> getProfileWebViews() {
        return webViews;
    }

    public void setProfileWebViews(List<CredibilityResponseBean.WebView> profileWebViews) {
        this.webViews = profileWebViews;
    }

    /**
     * Created empty on the first call so callers can fill it. Once it exists, notifyItemsLoaded
     * runs buildCategories.
     */
    public Map<String, MarketStoreGroup> getCollectionGroups() {
        if (marketStoreGroups == null) marketStoreGroups = new HashMap<>();
        return marketStoreGroups;
    }

    public List<String> getUserRecommendations() {
        return pendingSlugs;
    }

    public androidx.lifecycle.MutableLiveData<List<PopularSearchItem>> getPopularSearchesData() {
        return popularSearchesLiveData;
    }

    public Map<String, ServiceObject> getServicesMap() {
        return servicesBySlug;
    }

    /** The cart's store, else the first store. */
    public ServiceObject getSelectedService() {
        // Falls back to the hash-order first store when the cart is empty or its store is not
        // loaded.
        ServiceObject current = getCurrentService();
        return current != null ? current : getFirstService();
    }

    public ServiceObject getSingleStoreService() {
        return getFirstService();
    }

    /** The stores that serve the customer's address, once the services answer says so. */
    public List<ServiceObject> getSubscribedStores() {
        // Returns a new list on each call: every loaded store while subscribed, otherwise an empty
        // list.
        return isSubscribed ? new ArrayList<>(servicesBySlug.values()) : new ArrayList<>();
    }

    public boolean getSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.isSubscribed = subscribed;
    }

    public boolean isLegalAge() {
        return isLegalAgeConfirmed;
    }

    public void setLegalAge(boolean legalAge) {
        this.isLegalAgeConfirmed = legalAge;
    }

    public Boolean requiresLegalAge(CartManager cartManager) {
        return hasLegalAgeItems(cartManager);
    }

    public boolean isCartNotEmpty() {
        return hasCartItems();
    }

    public LatLng getLocation() {
        return getDeliveryLatLng();
    }

    public Double getSubtotalPrice() {
        return subtotal;
    }

    public Double getTotalPrice() {
        return cartTotalPrice;
    }

    public Double getCartValue() {
        return cartTotalPrice;
    }

    public Double getTotal() {
        return grandTotal;
    }

    public Double getOrderTotal() {
        return grandTotal;
    }

    public Double getOrderAmount() {
        return grandTotal;
    }

    public Double getSurcharge() {
        return serviceFee;
    }

    public Double getTip() {
        return deliveryTip;
    }

    public String getBillingCompany() {
        return billingName;
    }

    /** The customer allowed tracking (on unless they turned it off). */
    public boolean isTrackingEnabled() {
        // Defaults to on, and also counts as on before a context exists.
        return appContext == null || PreferencesHelper.getInstance().getPreferences(appContext).getBoolean("trackingEnabled", true);
    }

    /** The picture of the referral pop-up when the offer names none: the first banner's. */
    public String getDefaultImage() {
        return banners == null || banners.isEmpty() ? null : banners.get(0).getImageUrl();
    }

    public void setItems(List<MenuItemObject> items, boolean clearExisting) {
        loadMenuItems(items, clearExisting);
    }

    /** A store's items arrived: its categories and the favourites are rebuilt and the screens told. */
    public void notifyItemsLoaded() {
        // Categories need both the groups and the item index, so they are built only when groups
        // exist. Favourites are rebuilt in either case before listeners refresh.
        if (marketStoreGroups != null) buildCategories();
        rebuildFavorites();
        if (AppEvents.instance == null) {
            AppEvents.instance = new AppEvents();
        }
        AppEvents.instance.refresh();
    }

    public void clearSearch() {
        searchQuery = "";
        lastQuery = "";
        lastSearch = null;
        isSearchActive = false;
    }

    /** The applied promo code; null without a promo. */
    public String getPromoCode() {
        return promo == null ? null : promo.promoCode;
    }

    /** A promo changed: the totals are recomputed. */
    public void reset() {
        updateTotal();
    }

    /** Totals are recomputed before a checkout step reloads them. */
    public void prepareCheckout() {
        updateTotal();
    }

    /** Keeps the cart and the favourites. */
    public void save() {
        // Does nothing without a context. Favourites are stored as a JSON list under "favorites",
        // next to the cart.
        if (appContext == null) return;
        saveCart(appContext);
        PreferencesHelper.getInstance().applyValue(appContext, "favorites", new Gson().toJson(favoriteIds));
    }

    public void setUpdatesEnabled(boolean enabled) {
        if (AppEvents.instance == null) {
            AppEvents.instance = new AppEvents();
        }
        AppEvents.instance.setEnabled(enabled);
    }

    public void setUsingCurrentLocation(boolean usingCurrentLocation) {
        this.usingCurrentLocation = usingCurrentLocation;
    }

    public void setCartUpdated(boolean cartUpdated) {
        this.cartUpdated = cartUpdated;
    }

    /** addItem for the list rows: the row is redrawn when the count was applied. */
    public boolean updateQuantity(Context context, MenuItemObject item, Integer quantity, CollectionData collection, kotlin.jvm.functions.Function0<kotlin.Unit> onUpdated) {
        // The adapter and position are passed as null, so a new-cart prompt's callback gets no
        // adapter and analytics get no position. onUpdated runs only for an applied change.
        boolean applied = addItem(context, item, quantity, collection, null, null);
        if (applied && onUpdated != null) onUpdated.invoke();
        return applied;
    }

    /** Whether the product page chooses a count before adding (addToOrderOnProductView). */
    public boolean getSelectQuantityFirst() {
        return addToOrderOnProductView;
    }

    /**
     * Same checks and effects as addItem, passing the adapter and row position through.
     */
    public boolean addProduct(Context context, MenuItemObject item, Integer quantity, CollectionData collection, ItemAdapter<?> adapter, Integer position) {
        return addItem(context, item, quantity, collection, adapter, position);
    }
}
