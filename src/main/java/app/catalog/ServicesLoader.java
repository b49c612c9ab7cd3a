/*
 * Loads the services payload into the shared CartManager and keeps stock data fresh.
 * ServicesLoadTask copies a ServicesBean into the CartManager singleton on a background thread. It
 * links stores, menu items and categories into home page sections, restores the saved cart and
 * posts a ServicesLoadedEvent. Back on the main thread it dismisses progress, tells the listener
 * whether any results exist and starts ProductDbPopulateTask, which rebuilds the local search
 * tables from the loaded items. refreshInventory requests stock for inventory-tracked stores, and
 * InventoryResponseListener handles the reply by reading this loader's context, listener and store
 * fields.
 */
package app.catalog;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dravirel.getgoodys.pojos.BannerDto;
import com.dravirel.getgoodys.pojos.CartBean;
import com.dravirel.getgoodys.pojos.InventoryResponse;
import com.dravirel.getgoodys.pojos.MarketHomePage;
import com.dravirel.getgoodys.pojos.MarketStoreTurf;
import com.dravirel.getgoodys.pojos.PopularSearchItem;
import com.dravirel.getgoodys.pojos.PredefinedFeedback;
import com.dravirel.getgoodys.pojos.UserInfo;
import com.dravirel.getgoodys.pojos.services.AppInviteResultBean;
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean;
import com.dravirel.getgoodys.pojos.services.HomePageItemBean;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.pojos.services.PaymentMethod;
import com.dravirel.getgoodys.pojos.services.ServiceObject;
import com.dravirel.getgoodys.pojos.services.ServicesBean;
import com.dravirel.getgoodys.utils.AppUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.analytics.UserProfile;
import app.analytics3.AnalyticsManager;
import app.analytics3.TrackerConfigurer;
import app.network.ApiRequest;
import app.network.ErrorResponse;
import app.callback.CallbackAdapter;
import app.cart.AppEvents;
import app.cart.CartManager;
import app.cart.ListItem3;
import app.cart.MenuSearchHelper;
import app.logging.AnalyticsLogger;
import app.productlist2.PreferencesHelper;
import app.shared.AddressRepository;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import common.Holder;

public class ServicesLoader {
    /**
     * InventoryResponseListener shows missing items in this activity.
     */
    public BaseActivity2 context;
    /**
     * Receives inventory results and errors. It may be null, and InventoryResponseListener checks
     * it before each call.
     */
    public ServicesLoadListener listener;
    /**
     * Set in the constructor from CartManager.getOrCreate; inventory quantities are written into
     * it.
     */
    public CartManager store;

    // Rebuilds the local search tables (products, brands, categories) from the loaded menu items.
    public static class ProductDbPopulateTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... strArr) {
            String str = strArr.length > 0 ? strArr[0] : null;
            // MenuSearchHelper.initialized works as a busy flag. A run started while another is in
            // progress returns at once, and the flag is cleared again when the run finishes or
            // fails.
            if (MenuSearchHelper.initialized) {
                return null;
            }
            MenuSearchHelper.initialized = true;
            AnalyticsLogger.log("PREPARING_DB");
            SQLiteDatabase database = null;
            try {
                database = MenuSearchHelper.getDatabase();
                // The deletes and all inserts share one transaction. They are committed only if
                // the loop completes and setTransactionSuccessful is reached.
                database.beginTransaction();
                database.execSQL("delete from products");
                database.execSQL("delete from brands");
                database.execSQL("delete from categories");
                String replaceString;
                String brand;
                String category;
                ContentValues row;
                ContentValues productRow;
                for (MenuItemObject menuItemObject : CartManager.getInstance().itemsById.values()) {
                    // A non-blank brand is passed through AppUtils.replaceString and lower-cased
                    // with Locale.ROOT, so the stored text doesn't depend on the device locale.
                    // Each such item adds one brands row under its own id.
                    if (!(menuItemObject.brandName == null || kotlin.text.StringsKt.isBlank(menuItemObject.brandName))) {
                        replaceString = AppUtils.replaceString(menuItemObject.brandName);
                        Locale locale = Locale.ROOT;
                        brand = replaceString.toLowerCase(locale);
                        row = new ContentValues();
                        row.put("id", menuItemObject.id);
                        row.put("brand", brand);
                        database.insert("brands", null, row);
                        MenuSearchHelper.favoriteIds.add(brand);
                    }
                    // Every item gets a products row, keywords or not. Commas in keywords become
                    // spaces, so "milk,dairy" is stored as "milk dairy".
                    String searchLabel = menuItemObject.getSearchLabel();
                    productRow = new ContentValues();
                    productRow.put("id", menuItemObject.id);
                    productRow.put("label", searchLabel);
                    if (!(menuItemObject.searchKeywords == null || kotlin.text.StringsKt.isBlank(menuItemObject.searchKeywords))) {
                        String keywords = menuItemObject.searchKeywords;
                        productRow.put("keywords", keywords.replace(",", " "));
                    }
                    database.insert("products", null, productRow);
                    // Categories are normalized the same way as brands and stored one row per
                    // item.
                    if (!(menuItemObject.category == null || kotlin.text.StringsKt.isBlank(menuItemObject.category))) {
                        replaceString = AppUtils.replaceString(menuItemObject.category);
                        Locale locale = Locale.ROOT;
                        category = replaceString.toLowerCase(locale);
                        row = new ContentValues();
                        row.put("id", menuItemObject.id);
                        row.put("category", category);
                        database.insert("categories", null, row);
                        MenuSearchHelper.pendingIds.add(category);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Throwable error) {
                MenuSearchHelper.initialized = false;
                if (database != null) {
                    database.endTransaction();
                }
                throw error;
            }
            // Ending the transaction after setTransactionSuccessful commits the rebuilt tables.
            MenuSearchHelper.initialized = false;
            database.endTransaction();
            return null;
        }
    }

    public static class ServicesLoadTask extends AsyncTask<ServicesBean, Void, ServicesBean> {
        /**
         * When this is null, onPostExecute only dismisses progress and logs, and the search tables
         * are not rebuilt.
         */
        public final ServicesLoadListener listener;

        public ServicesLoadTask(ServicesLoadListener servicesLoadListener) {
            this.listener = servicesLoadListener;
        }

        @Override
        public ServicesBean doInBackground(ServicesBean... servicesBeanArr) {
            // Only element 0 is read. The bean is changed in place, because stores receive their
            // turfs, and it is returned for onPostExecute.
            CartManager.getInstance().isSubscribed = true;
            ServicesBean servicesBean = servicesBeanArr[0];
            CartManager instance = CartManager.getInstance();
            instance.lastSearch = servicesBean.search;
            instance.paymentGateways = servicesBean.payments;
            // The locations are cleared here and refilled further down only when the bean's list
            // is non-empty.
            instance.defaultLocations.clear();
            instance.pendingIds = servicesBean.feedbackText;
            instance.banners = servicesBean.banners;
            instance.categoryProductIds = servicesBean.productRecommendations;
            instance.marketStoreTurfs = servicesBean.turfs;
            instance.marketStoreGroups = servicesBean.collectionGroups;
            instance.isCartDirty = servicesBean.closeMerchants;
            if (servicesBean.stores.size() > 0) {
                Long tenantId = servicesBean.stores.get(0).idTenant;
            }
            instance.currentToken = servicesBean.referralTitle;
            instance.taxType = servicesBean.itemVatType;
            instance.pendingSlugs = servicesBean.userRecommendations;
            instance.couponText = servicesBean.referralDescription;
            List<ServiceObject> stores = servicesBean.stores;
            // Stores are indexed three ways: by slug, by third-party uid and, in servicesByName,
            // by id. The home page linking further down finds stores through these maps.
            instance.servicesBySlug.clear();
            instance.servicesByThirdPartyUid.clear();
            instance.servicesByName.clear();
            for (ServiceObject serviceObject : stores) {
                // Each area id is looked up in the turf map. Ids without a turf are skipped, and
                // matches are appended to the store's turf list, which is created if needed.
                if (instance.marketStoreTurfs != null && serviceObject.areaIds != null) {
                    if (serviceObject.turfs == null) {
                        serviceObject.turfs = new ArrayList();
                    }
                    for (String areaId : serviceObject.areaIds) {
                        MarketStoreTurf marketStoreTurf = instance.marketStoreTurfs.get(areaId);
                        if (marketStoreTurf != null) {
                            serviceObject.turfs.add(marketStoreTurf);
                        }
                    }
                }
                instance.servicesBySlug.put(serviceObject.slug, serviceObject);
                instance.servicesByThirdPartyUid.put(serviceObject.thirdPartyUid, serviceObject);
                instance.servicesByName.put(serviceObject.id, serviceObject);
            }
            // Menu items and categories must be loaded before the home sections, which look them
            // up through findMenuItem and categoriesById.
            instance.loadMenuItems(servicesBean.items, true);
            instance.buildCategories();
            // The analytics profile gets the first store's id and label, and only outside staging.
            if (!servicesBean.stores.isEmpty() && !instance.isStaging) {
                Context context = instance.appContext;
                String storeId = servicesBean.stores.get(0).id;
                String storeLabel = servicesBean.stores.get(0).label;
                AddressRepository tracker = AnalyticsManager.Companion.getInstance(context).tracker;
                String uid = UserInfo.Companion.getUid();
                TrackerConfigurer trackerConfigurer = new TrackerConfigurer(storeId, storeLabel);
                UserProfile userProfile = new UserProfile(uid);
                trackerConfigurer.invoke(userProfile);
                tracker.saveProfile(userProfile);
            }
            // Cleared first, then filled from predefinedNotes when the bean has them.
            instance.recentSearches.clear();
            String welcomeMessage = servicesBean.welcomeMessage;
            // The optional values below replace the stored ones only when present, so a null in
            // the bean keeps the previous value.
            if (welcomeMessage != null) {
                instance.lastQuery = welcomeMessage;
            }
            List<PaymentMethod> paymentMethods = servicesBean.paymentMethods;
            if (paymentMethods != null) {
                instance.paymentMethods = paymentMethods;
            }
            String deliveryFeeMessage = servicesBean.deliveryFeeMessage;
            if (deliveryFeeMessage != null) {
                instance.fallbackLabel = deliveryFeeMessage;
            }
            if (welcomeMessage != null) {
                instance.lastQuery = welcomeMessage;
            }
            Double giverAmount = servicesBean.referralAmountGiver;
            if (giverAmount != null) {
                instance.referralAmountGiver = giverAmount;
            }
            Double receiverAmount = servicesBean.referralAmountReceiver;
            if (receiverAmount != null) {
                instance.referralAmountReceiver = receiverAmount;
            }
            Double walletAmount = servicesBean.walletAmount;
            if (walletAmount != null) {
                instance.amountInWallet = walletAmount;
            }
            List<String> predefinedNotes = servicesBean.predefinedNotes;
            if (predefinedNotes != null) {
                instance.recentSearches.addAll(predefinedNotes);
            }
            boolean isValidString = AppUtils.isValidString(servicesBean.supportPhoneNumber);
            Collection collection = servicesBean.defaultLocations;
            if (!(collection == null || collection.isEmpty())) {
                instance.defaultLocations.addAll(servicesBean.defaultLocations);
            }
            // Favorites are replaced only when the list is present, so an empty list still clears
            // the stored ids.
            if (servicesBean.favorites != null) {
                instance.favoriteIds.clear();
                instance.favoriteIds.addAll(servicesBean.favorites);
            }
            // Each id is resolved with findMenuItem, and ids not found in the loaded menu are
            // dropped.
            if (servicesBean.frequentlyOrdered != null) {
                instance.unavailableItems.clear();
                for (String itemId : servicesBean.frequentlyOrdered) {
                    MenuItemObject menuItem = instance.findMenuItem(itemId);
                    if (menuItem != null) {
                        instance.unavailableItems.add(menuItem);
                    }
                }
            }
            if (servicesBean.popularSearches != null) {
                ArrayList popularSearchItems = new ArrayList();
                for (String searchText : servicesBean.popularSearches) {
                    popularSearchItems.add(new PopularSearchItem(searchText));
                }
                // A new LiveData is created on each load, so observers of the old one see no
                // update.
                instance.popularSearchesLiveData = new androidx.lifecycle.MutableLiveData<>(popularSearchItems);
            }
            // Pages are keyed by id, so that sections with a pageId can be attached to their page
            // further down.
            instance.homePagesByStore.clear();
            List<MarketHomePage> pages = servicesBean.pages;
            if (pages != null) {
                for (MarketHomePage marketHomePage : pages) {
                    instance.homePagesByStore.put(marketHomePage.id, marketHomePage);
                }
            }
            List<HomePageCategoryBean> homeSections = servicesBean.homeSections;
            // The main page is emptied and then refilled only with sections that end up with at
            // least one item.
            instance.homePage.clear();
            instance.homePageCategories = homeSections;
            if (homeSections != null) {
                for (HomePageCategoryBean homePageCategoryBean : homeSections) {
                    // Each item is linked by type. PRODUCT goes to its menu item and that item's
                    // store. STORE goes to the store with that id, and STORES sections also take
                    // the store's background image and name. COLLECTION goes to the category and
                    // then to the store of its provider.
                    for (ListItem3 item : homePageCategoryBean.getItems()) {
                        HomePageItemBean homePageItemBean = (HomePageItemBean) item;
                        if ("PRODUCT".equalsIgnoreCase(homePageItemBean.getType())) {
                            homePageItemBean.setMenuItemObject(instance.findMenuItem(homePageItemBean.getItemId()));
                            if (!(homePageItemBean.getMenuItemObject() == null || homePageItemBean.getMenuItemObject().service == null)) {
                                homePageItemBean.setService(instance.findServiceBySlug(homePageItemBean.getMenuItemObject().service.slug));
                                if (homePageItemBean.getService() != null) {
                                    homePageItemBean.setServiceSlug(homePageItemBean.getService().slug);
                                }
                            }
                        } else if (homePageItemBean.getType().equalsIgnoreCase("STORE")) {
                            homePageItemBean.setService(instance.findServiceByName(homePageItemBean.getItemId()));
                            if (homePageItemBean.getService() != null) {
                                homePageItemBean.setServiceSlug(homePageItemBean.getService().slug);
                                if (homePageCategoryBean.type == HomePageCategoryBean.Type.STORES) {
                                    homePageItemBean.setImageUrl(homePageItemBean.getService().backgroundImageUrl);
                                    homePageItemBean.setLabel(homePageItemBean.getService().name);
                                }
                            }
                        } else if (homePageItemBean.getType().equalsIgnoreCase("COLLECTION")) {
                            homePageItemBean.setCategoryObject(instance.categoriesById.get(homePageItemBean.getItemId()));
                            if (homePageItemBean.getCategoryObject() != null) {
                                homePageItemBean.setServiceCategory(homePageItemBean.getCategoryObject().label);
                                homePageItemBean.setService(instance.findServiceByName(homePageItemBean.getCategoryObject().uidServiceProvider));
                                if (homePageItemBean.getService() != null) {
                                    homePageItemBean.setServiceSlug(homePageItemBean.getService().slug);
                                }
                            }
                        }
                    }
                    // A PRODUCTS section shows its resolved menu items through listItems, and ids
                    // with no menu item are left out.
                    if (homePageCategoryBean.type == HomePageCategoryBean.Type.PRODUCTS) {
                        ArrayList menuItems = new ArrayList();
                        for (ListItem3 item : homePageCategoryBean.getItems()) {
                            MenuItemObject menuItem = instance.findMenuItem(((HomePageItemBean) item).getItemId());
                            if (menuItem != null) {
                                menuItems.add(menuItem);
                            }
                        }
                        homePageCategoryBean.listItems.clear();
                        homePageCategoryBean.listItems.addAll(menuItems);
                        // A section whose label contains "Favorites" also becomes the content of
                        // cartLines.
                        if (homePageCategoryBean.label.contains("Favorites")) {
                            instance.cartLines.clear();
                            instance.cartLines.addAll(homePageCategoryBean.listItems);
                        }
                    } else if (homePageCategoryBean.type == HomePageCategoryBean.Type.COLLECTIONS) {
                        ArrayList linkedItems = new ArrayList();
                        for (ListItem3 item : homePageCategoryBean.getItems()) {
                            HomePageItemBean collectionItem = (HomePageItemBean) item;
                            if (collectionItem.getService() != null) {
                                linkedItems.add(collectionItem);
                            }
                        }
                        homePageCategoryBean.getItems().clear();
                        homePageCategoryBean.getItems().addAll(linkedItems);
                    }
                    // A non-empty section goes to the main page when pageId is null, otherwise to
                    // that page. If no page has that id, the section isn't added anywhere.
                    if (homePageCategoryBean.getItems().size() > 0) {
                        String pageId = homePageCategoryBean.pageId;
                        if (pageId == null) {
                            instance.homePage.getItems().add(homePageCategoryBean);
                        } else {
                            MarketHomePage page = instance.homePagesByStore.get(pageId);
                            if (page != null) {
                                page.getItems().add(homePageCategoryBean);
                            }
                        }
                        if (homePageCategoryBean.type == HomePageCategoryBean.Type.TAGS) {
                            // TAGS sections get -101, one below the banner section's -100.
                            homePageCategoryBean.sortOrder = -101;
                        }
                    }
                    // Collection items with no category are removed before the list is sorted by
                    // the items' own ordering.
                    Iterator<HomePageItemBean> it = homePageCategoryBean.items.iterator();
                    while (it.hasNext()) {
                        HomePageItemBean next = it.next();
                        if ("COLLECTION".equalsIgnoreCase(next.getType()) && next.getCategoryObject() == null) {
                            it.remove();
                        }
                    }
                    Collections.sort(homePageCategoryBean.items);
                    // Drop collections that could not be linked to a store.
                    int size = homePageCategoryBean.getItems().size();
                    // The index advances only when nothing is removed, because a removal shifts
                    // the next item into slot i and size is lowered to match. Only the exact-case
                    // type "COLLECTION" matches here.
                    int i = 0;
                    while (i < size) {
                        ListItem3 item = homePageCategoryBean.getItems().get(i);
                        if ((item instanceof HomePageItemBean) && "COLLECTION".equals(((HomePageItemBean) item).getType()) && ((HomePageItemBean) item).getServiceSlug() == null) {
                            List<HomePageCategoryBean> sections = instance.homePageCategories;
                            sections.get(sections.indexOf(homePageCategoryBean)).getItems().remove(item);
                            size--;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Holds the first NO_SERVICES section on the main page, or null if there is none.
            HomePageCategoryBean noStoresSection = null;
            Iterator<ListItem3> mainItems = instance.homePage.getItems().iterator();
            while (true) {
                if (!mainItems.hasNext()) {
                    break;
                }
                ListItem3 item = mainItems.next();
                if ((item instanceof HomePageCategoryBean) && HomePageCategoryBean.Type.NO_SERVICES == ((HomePageCategoryBean) item).type) {
                    noStoresSection = (HomePageCategoryBean) item;
                    break;
                }
            }
            // With no stores, the main page is emptied, and when no NO_SERVICES section was found
            // a placeholder carrying emptyStoresMessage and no action text is put first. With
            // stores, any NO_SERVICES section is removed.
            if (instance.servicesBySlug.isEmpty()) {
                instance.homePage.clear();
                if (noStoresSection == null) {
                    HomePageCategoryBean placeholder = new HomePageCategoryBean();
                    placeholder.type = HomePageCategoryBean.Type.NO_SERVICES;
                    placeholder.label = instance.emptyStoresMessage;
                    placeholder.showActionText = false;
                    placeholder.items = new ArrayList();
                    instance.homePage.getItems().add(0, placeholder);
                }
            } else {
                instance.homePage.getItems().remove(noStoresSection);
            }
            // Banners form one BANNERS section with sort order -100. It is inserted at index 0
            // after the placeholder step, so it sits ahead of the placeholder.
            if (instance.banners != null && instance.banners.size() > 0) {
                HomePageCategoryBean bannerSection = new HomePageCategoryBean();
                bannerSection.sortOrder = -100;
                bannerSection.type = HomePageCategoryBean.Type.BANNERS;
                for (BannerDto bannerDto : instance.banners) {
                    bannerSection.items.add(new HomePageItemBean(bannerDto));
                }
                instance.homePage.getItems().add(0, bannerSection);
            }
            List<PredefinedFeedback> negativeFeedback = servicesBean.negativeFeedbackList;
            if (negativeFeedback != null) {
                instance.feedbackOptions = negativeFeedback;
            }
            List<PredefinedFeedback> positiveFeedback = servicesBean.positiveFeedbackList;
            if (positiveFeedback != null) {
                instance.otherFeedbackOptions = positiveFeedback;
            }
            instance.itemCount = servicesBean.totalOrderCount;
            // The cart is rebuilt from the JSON saved under "savedCart". Each saved id found in
            // itemsById gets its saved quantity written onto the menu item and is added, and ids
            // no longer in the menu are dropped.
            instance.cartItems.clear();
            String savedCart = PreferencesHelper.getInstance().readString("savedCart");
            if (AppUtils.isValidString(savedCart)) {
                try {
                    for (CartBean.CartItemBean cartItemBean : new Gson().fromJson(savedCart, CartBean.class).getItems()) {
                        MenuItemObject menuItemObject = instance.itemsById.get(cartItemBean.getId());
                        if (menuItemObject != null) {
                            menuItemObject.itemsOrdered = cartItemBean.getQty();
                            instance.cartItems.add(menuItemObject);
                        }
                    }
                } catch (Exception unused) {
                    // Any parse or lookup error deletes the saved cart, so later loads start with
                    // an empty cart instead of failing again.
                    PreferencesHelper.getInstance().getEditor(instance.appContext).remove("savedCart").commit();
                }
            }
            // AppEvents.instance is created if absent before the event is posted to the default
            // EventBus. The post happens on the background thread.
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            EventBus.getDefault().post(new AppEvents.ServicesLoadedEvent(null));
            return servicesBeanArr[0];
        }

        @Override
        public void onPostExecute(ServicesBean servicesBean) {
            // Runs on the main thread with the bean returned by doInBackground.
            AppUtils.dismissProgress();
            ServicesLoadListener servicesLoadListener = this.listener;
            if (servicesLoadListener != null) {
                boolean hasResults = false;
                // There are results when there is at least one store or at least one frequently
                // ordered id; for example, no stores and 2 frequently ordered ids gives true.
                if (servicesBean.stores.size() > 0 || (servicesBean.frequentlyOrdered != null && servicesBean.frequentlyOrdered.size() > 0)) {
                    hasResults = true;
                }
                servicesLoadListener.onSuccess(Boolean.valueOf(hasResults));
                // The search tables are rebuilt after the listener has been told, and only when a
                // listener is set.
                new ProductDbPopulateTask().execute(new String[0]);
            }
            AnalyticsLogger.log("POST_COMPLETE");
        }
    }

    /**
     * T is whatever the caller reports: a Boolean from ServicesLoadTask, or an InventoryResponse
     * from InventoryResponseListener.
     */
    public interface ServicesLoadListener<T> {
        void onError(ErrorResponse errorResponse);

        void onSuccess(T t);
    }

    public ServicesLoader(BaseActivity2 baseActivity) {
        this.context = baseActivity;
        this.store = CartManager.getOrCreate(baseActivity);
    }

    public void refreshInventory() {
        // Does nothing when offline or before any stores are loaded.
        if (AppUtils.isOnline() && !this.store.servicesBySlug.isEmpty()) {
            // Only stores with hasInventory count, and ids are collected in a HashSet so a
            // repeated id is sent once. If no store qualifies, no request is made.
            HashSet storeIds = new HashSet();
            Iterator it = this.store.servicesBySlug.values().iterator();
            while (it.hasNext()) {
                ServiceObject serviceObject = (ServiceObject) it.next();
                if (serviceObject.hasInventory) {
                    storeIds.add(serviceObject.id);
                }
            }
            if (storeIds.size() != 0) {
                Holder params = Holder.createJson();
                JsonArray storeIdArray = new JsonArray();
                Iterator it2 = storeIds.iterator();
                while (it2.hasNext()) {
                    String storeId = (String) it2.next();
                    // A null store id is sent as JSON null rather than skipped.
                    storeIdArray.add(storeId == null ? JsonNull.INSTANCE : new JsonPrimitive(storeId));
                }
                ((JsonObject) params.value).add("storeIds", storeIdArray);
                // The reply is parsed as an InventoryResponse and handled by an
                // InventoryResponseListener tied to this loader.
                ApiRequest request = ApiRequest.create("inventory");
                request.setParams(params);
                request.listener = new InventoryResponseListener(this, 0);
                request.responseType = InventoryResponse.class;
                request.send(1);
            }
        }
    }

    /**
     * Sends empty JSON params and allows a cached reply. The AppInviteResultBean goes to a
     * CallbackAdapter built around this loader.
     */
    public void loadAppInviteLink() {
        ApiRequest request = ApiRequest.create("appInviteLink");
        request.setParams(Holder.createJson());
        request.useCache = true;
        request.listener = new CallbackAdapter(this);
        request.responseType = AppInviteResultBean.class;
        request.send(0);
    }
}
