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

/**
 * Loads services and inventory into the shared CartManager and reports results to listener.
 */
public class ServicesLoader {
    public BaseActivity2 context;
    public ServicesLoadListener listener;
    public CartManager store;

    // Rebuilds the local search tables (products, brands, categories) from the loaded menu items.
    public static class ProductDbPopulateTask extends AsyncTask<String, Void, Void> {

        /**
         * MenuSearchHelper.initialized acts as a running flag. A call made while another rebuild
         * is in progress returns at once, and the flag is cleared on both exit paths.
         */
        @Override
        public Void doInBackground(String... strArr) {
            String str = strArr.length > 0 ? strArr[0] : null;
            if (MenuSearchHelper.initialized) {
                return null;
            }
            MenuSearchHelper.initialized = true;
            AnalyticsLogger.log("PREPARING_DB");
            SQLiteDatabase database = null;
            try {
                database = MenuSearchHelper.getDatabase();
                // All deletes and inserts share one transaction, so searches never see
                // half-rebuilt tables. A throw ends it without setTransactionSuccessful, which
                // rolls everything back.
                database.beginTransaction();
                database.execSQL("delete from products");
                database.execSQL("delete from brands");
                database.execSQL("delete from categories");
                String replaceString;
                String lowerCase;
                String lowerCase2;
                ContentValues contentValues;
                ContentValues contentValues2;
                for (MenuItemObject menuItemObject : CartManager.getInstance().itemsById.values()) {
                    if (!(menuItemObject.brandName == null || xj.h_2.t(menuItemObject.brandName))) {
                        replaceString = AppUtils.replaceString(menuItemObject.brandName);
                        // Locale.ROOT keeps lowercasing independent of the device language, so
                        // stored brands and categories match consistently.
                        Locale locale = Locale.ROOT;
                        lowerCase = replaceString.toLowerCase(locale);
                        contentValues = new ContentValues();
                        contentValues.put("id", menuItemObject.id);
                        contentValues.put("brand", lowerCase);
                        database.insert("brands", null, contentValues);
                        MenuSearchHelper.favoriteIds.add(lowerCase);
                    }
                    String searchLabel = menuItemObject.getSearchLabel();
                    contentValues2 = new ContentValues();
                    contentValues2.put("id", menuItemObject.id);
                    contentValues2.put("label", searchLabel);
                    if (!(menuItemObject.searchKeywords == null || xj.h_2.t(menuItemObject.searchKeywords))) {
                        String str2 = menuItemObject.searchKeywords;
                        contentValues2.put("keywords", str2.replace(",", " "));
                    }
                    // Every item gets a product row; brand and category rows are added only when
                    // those fields pass the checks above.
                    database.insert("products", null, contentValues2);
                    if (!(menuItemObject.category == null || xj.h_2.t(menuItemObject.category))) {
                        replaceString = AppUtils.replaceString(menuItemObject.category);
                        Locale locale = Locale.ROOT;
                        lowerCase2 = replaceString.toLowerCase(locale);
                        contentValues = new ContentValues();
                        contentValues.put("id", menuItemObject.id);
                        contentValues.put("category", lowerCase2);
                        database.insert("categories", null, contentValues);
                        MenuSearchHelper.pendingIds.add(lowerCase2);
                    }
                }
                // Must precede endTransaction for the inserts to be committed.
                database.setTransactionSuccessful();
            } catch (Throwable th) {
                MenuSearchHelper.initialized = false;
                if (database != null) {
                    database.endTransaction();
                }
                throw th;
            }
            MenuSearchHelper.initialized = false;
            database.endTransaction();
            return null;
        }
    }

    /**
     * Copies a parsed ServicesBean into the CartManager singleton off the main thread, then
     * rebuilds the home page and restores the saved cart.
     */
    public static class ServicesLoadTask extends AsyncTask<ServicesBean, Void, ServicesBean> {
        public final ServicesLoadListener listener;

        public ServicesLoadTask(ServicesLoadListener servicesLoadListener) {
            this.listener = servicesLoadListener;
        }

        @Override
        public ServicesBean doInBackground(ServicesBean... servicesBeanArr) {
            CartManager.getInstance().isSubscribed = true;
            ServicesBean servicesBean = servicesBeanArr[0];
            CartManager instance = CartManager.getInstance();
            instance.lastSearch = servicesBean.search;
            instance.paymentGateways = servicesBean.payments;
            // Cleared here and refilled further down only when the response carries default
            // locations.
            instance.defaultLocations.clear();
            instance.pendingIds = servicesBean.feedbackText;
            instance.banners = servicesBean.banners;
            instance.categoryProductIds = servicesBean.productRecommendations;
            instance.marketStoreTurfs = servicesBean.turfs;
            instance.marketStoreGroups = servicesBean.collectionGroups;
            instance.isCartDirty = servicesBean.closeMerchants;
            if (servicesBean.stores.size() > 0) {
                Long l = servicesBean.stores.get(0).idTenant;
            }
            instance.currentToken = servicesBean.referralTitle;
            instance.taxType = servicesBean.itemVatType;
            instance.pendingSlugs = servicesBean.userRecommendations;
            instance.couponText = servicesBean.referralDescription;
            List<ServiceObject> list = servicesBean.stores;
            // Lookup maps are cleared before refilling so stores missing from this response
            // disappear. A later store with the same key replaces an earlier one.
            instance.servicesBySlug.clear();
            instance.servicesByThirdPartyUid.clear();
            instance.servicesByName.clear();
            for (ServiceObject serviceObject : list) {
                // Area ids become turfs only when the response has a turf map. Unknown ids are
                // skipped, and resolved turfs are appended to any existing list.
                if (instance.marketStoreTurfs != null && serviceObject.areaIds != null) {
                    if (serviceObject.turfs == null) {
                        serviceObject.turfs = new ArrayList();
                    }
                    for (String str : serviceObject.areaIds) {
                        MarketStoreTurf marketStoreTurf = instance.marketStoreTurfs.get(str);
                        if (marketStoreTurf != null) {
                            serviceObject.turfs.add(marketStoreTurf);
                        }
                    }
                }
                instance.servicesBySlug.put(serviceObject.slug, serviceObject);
                instance.servicesByThirdPartyUid.put(serviceObject.thirdPartyUid, serviceObject);
                instance.servicesByName.put(serviceObject.id, serviceObject);
            }
            // Menu items and categories must be loaded before home sections and the saved cart,
            // which resolve ids through findMenuItem, itemsById and categoriesById.
            instance.loadMenuItems(servicesBean.items, true);
            instance.buildCategories();
            // The analytics profile is tagged with the first store only, and never on staging.
            if (!servicesBean.stores.isEmpty() && !instance.isStaging) {
                Context context = instance.appContext;
                String str2 = servicesBean.stores.get(0).id;
                String str3 = servicesBean.stores.get(0).label;
                AddressRepository tracker = AnalyticsManager.Companion.getInstance(context).tracker;
                String uid = UserInfo.Companion.getUid();
                TrackerConfigurer trackerConfigurer = new TrackerConfigurer(str2, str3);
                UserProfile userProfile = new UserProfile(uid);
                trackerConfigurer.invoke(userProfile);
                tracker.saveProfile(userProfile);
            }
            // Cleared first so predefined notes replace earlier ones; with no notes it stays
            // empty.
            instance.recentSearches.clear();
            String str4 = servicesBean.welcomeMessage;
            if (str4 != null) {
                instance.lastQuery = str4;
            }
            // Optional fields overwrite stored values only when present in the response; absent
            // ones keep what was there before.
            List<PaymentMethod> list2 = servicesBean.paymentMethods;
            if (list2 != null) {
                instance.paymentMethods = list2;
            }
            String str5 = servicesBean.deliveryFeeMessage;
            if (str5 != null) {
                instance.fallbackLabel = str5;
            }
            if (str4 != null) {
                instance.lastQuery = str4;
            }
            Double d = servicesBean.referralAmountGiver;
            if (d != null) {
                instance.subtotal = d;
            }
            Double d2 = servicesBean.referralAmountReceiver;
            if (d2 != null) {
                instance.deliveryCharge = d2;
            }
            Double d3 = servicesBean.walletAmount;
            if (d3 != null) {
                instance.tax = d3;
            }
            List<String> list3 = servicesBean.predefinedNotes;
            if (list3 != null) {
                instance.recentSearches.addAll(list3);
            }
            boolean isValidString = AppUtils.isValidString(servicesBean.supportPhoneNumber);
            Collection collection = servicesBean.defaultLocations;
            if (!(collection == null || collection.isEmpty())) {
                instance.defaultLocations.addAll(servicesBean.defaultLocations);
            }
            // Replaced only when the response includes the list; an empty list clears the
            // favorites.
            if (servicesBean.favorites != null) {
                instance.favoriteIds.clear();
                instance.favoriteIds.addAll(servicesBean.favorites);
            }
            if (servicesBean.frequentlyOrdered != null) {
                instance.unavailableItems.clear();
                // Ids with no matching menu item are dropped.
                for (String str6 : servicesBean.frequentlyOrdered) {
                    MenuItemObject findMenuItem = instance.findMenuItem(str6);
                    if (findMenuItem != null) {
                        instance.unavailableItems.add(findMenuItem);
                    }
                }
            }
            if (servicesBean.popularSearches != null) {
                ArrayList arrayList = new ArrayList();
                for (String str7 : servicesBean.popularSearches) {
                    arrayList.add(new PopularSearchItem(str7));
                }
                instance.popularSearchesLiveData = new c1.q_2<>(arrayList);
            }
            // Pages are keyed by id so sections carrying a pageId can be attached below; a
            // repeated id keeps the last page.
            instance.homePagesByStore.clear();
            List<MarketHomePage> list4 = servicesBean.pages;
            if (list4 != null) {
                for (MarketHomePage marketHomePage : list4) {
                    instance.homePagesByStore.put(marketHomePage.id, marketHomePage);
                }
            }
            List<HomePageCategoryBean> list5 = servicesBean.homeSections;
            instance.homePage.clear();
            instance.homePageCategories = list5;
            if (list5 != null) {
                for (HomePageCategoryBean homePageCategoryBean : list5) {
                    // Links each item to local data by type. Products get their menu item and
                    // store, stores get their service, and collections get their category and its
                    // provider's store.
                    for (ListItem3 listItem3 : homePageCategoryBean.getItems()) {
                        HomePageItemBean homePageItemBean = (HomePageItemBean) listItem3;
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
                                // Store sections show the store's own background image and name.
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
                    // Product sections are rebuilt from items that still exist in the menu. A
                    // section whose label contains "Favorites" also refills cartLines.
                    if (homePageCategoryBean.type == HomePageCategoryBean.Type.PRODUCTS) {
                        ArrayList arrayList2 = new ArrayList();
                        for (ListItem3 listItem32 : homePageCategoryBean.getItems()) {
                            MenuItemObject findMenuItem2 = instance.findMenuItem(((HomePageItemBean) listItem32).getItemId());
                            if (findMenuItem2 != null) {
                                arrayList2.add(findMenuItem2);
                            }
                        }
                        homePageCategoryBean.listItems.clear();
                        homePageCategoryBean.listItems.addAll(arrayList2);
                        if (homePageCategoryBean.label.contains("Favorites")) {
                            instance.cartLines.clear();
                            instance.cartLines.addAll(homePageCategoryBean.listItems);
                        }
                    } else if (homePageCategoryBean.type == HomePageCategoryBean.Type.COLLECTIONS) {
                        // Collection sections keep only items that were matched to a store.
                        ArrayList arrayList3 = new ArrayList();
                        for (ListItem3 listItem33 : homePageCategoryBean.getItems()) {
                            HomePageItemBean homePageItemBean2 = (HomePageItemBean) listItem33;
                            if (homePageItemBean2.getService() != null) {
                                arrayList3.add(homePageItemBean2);
                            }
                        }
                        homePageCategoryBean.getItems().clear();
                        homePageCategoryBean.getItems().addAll(arrayList3);
                    }
                    // Empty sections go on no page, and a section naming an unknown pageId is
                    // dropped.
                    if (homePageCategoryBean.getItems().size() > 0) {
                        String str8 = homePageCategoryBean.pageId;
                        if (str8 == null) {
                            instance.homePage.getItems().add(homePageCategoryBean);
                        } else {
                            MarketHomePage marketHomePage2 = instance.homePagesByStore.get(str8);
                            if (marketHomePage2 != null) {
                                marketHomePage2.getItems().add(homePageCategoryBean);
                            }
                        }
                        if (homePageCategoryBean.type == HomePageCategoryBean.Type.TAGS) {
                            // One below the banner section's -100.
                            homePageCategoryBean.sortOrder = -101;
                        }
                    }
                    // Removal goes through the iterator to avoid ConcurrentModificationException.
                    Iterator<HomePageItemBean> it = homePageCategoryBean.items.iterator();
                    while (it.hasNext()) {
                        HomePageItemBean next = it.next();
                        if ("COLLECTION".equalsIgnoreCase(next.getType()) && next.getCategoryObject() == null) {
                            it.remove();
                        }
                    }
                    // Uses the items' natural ordering.
                    Collections.sort(homePageCategoryBean.items);
                    // Drop collections that could not be linked to a store.
                    int size = homePageCategoryBean.getItems().size();
                    int i = 0;
                    // i advances only when nothing was removed, since a removal shifts the next
                    // item into position i.
                    while (i < size) {
                        ListItem3 listItem34 = homePageCategoryBean.getItems().get(i);
                        if ((listItem34 instanceof HomePageItemBean) && "COLLECTION".equals(((HomePageItemBean) listItem34).getType()) && ((HomePageItemBean) listItem34).getServiceSlug() == null) {
                            List<HomePageCategoryBean> list6 = instance.homePageCategories;
                            list6.get(list6.indexOf(homePageCategoryBean)).getItems().remove(listItem34);
                            size--;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Looks for an existing no-stores placeholder on the main page.
            HomePageCategoryBean homePageCategoryBean2 = null;
            Iterator<ListItem3> it2 = instance.homePage.getItems().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                ListItem3 next2 = it2.next();
                if ((next2 instanceof HomePageCategoryBean) && HomePageCategoryBean.Type.NO_SERVICES == ((HomePageCategoryBean) next2).type) {
                    homePageCategoryBean2 = (HomePageCategoryBean) next2;
                    break;
                }
            }
            // With no stores, the main page is cleared, and a new placeholder carrying
            // emptyStoresMessage is put first when none was found. With stores, the found
            // placeholder is removed.
            if (instance.servicesBySlug.isEmpty()) {
                instance.homePage.clear();
                if (homePageCategoryBean2 == null) {
                    HomePageCategoryBean homePageCategoryBean3 = new HomePageCategoryBean();
                    homePageCategoryBean3.type = HomePageCategoryBean.Type.NO_SERVICES;
                    homePageCategoryBean3.label = instance.emptyStoresMessage;
                    homePageCategoryBean3.showActionText = false;
                    homePageCategoryBean3.items = new ArrayList();
                    instance.homePage.getItems().add(0, homePageCategoryBean3);
                }
            } else {
                instance.homePage.getItems().remove(homePageCategoryBean2);
            }
            if (instance.banners != null && instance.banners.size() > 0) {
                // Built last and inserted at index 0, so banners precede every other section,
                // including the placeholder.
                HomePageCategoryBean homePageCategoryBean4 = new HomePageCategoryBean();
                homePageCategoryBean4.sortOrder = -100;
                homePageCategoryBean4.type = HomePageCategoryBean.Type.BANNERS;
                for (BannerDto bannerDto : instance.banners) {
                    homePageCategoryBean4.items.add(new HomePageItemBean(bannerDto));
                }
                instance.homePage.getItems().add(0, homePageCategoryBean4);
            }
            List<PredefinedFeedback> list7 = servicesBean.negativeFeedbackList;
            if (list7 != null) {
                instance.feedbackOptions = list7;
            }
            List<PredefinedFeedback> list8 = servicesBean.positiveFeedbackList;
            if (list8 != null) {
                instance.otherFeedbackOptions = list8;
            }
            instance.itemCount = servicesBean.totalOrderCount;
            // The cart is rebuilt from the saved JSON. Ids no longer in the menu are dropped, and
            // each kept item takes its saved quantity.
            instance.cartItems.clear();
            String string2 = PreferencesHelper.getInstance().readString("savedCart");
            if (AppUtils.isValidString(string2)) {
                try {
                    for (CartBean.CartItemBean cartItemBean : new Gson().fromJson(string2, CartBean.class).getItems()) {
                        MenuItemObject menuItemObject = instance.itemsById.get(cartItemBean.getId());
                        if (menuItemObject != null) {
                            menuItemObject.itemsOrdered = cartItemBean.getQty();
                            instance.cartItems.add(menuItemObject);
                        }
                    }
                } catch (Exception unused) {
                    // Unparseable saved data is deleted so later loads do not fail on it again.
                    PreferencesHelper.getInstance().getEditor(instance.appContext).remove("savedCart").commit();
                }
            }
            if (AppEvents.instance == null) {
                AppEvents.instance = new AppEvents();
            }
            EventBus.getDefault().post(new AppEvents.ServicesLoadedEvent(null));
            // Returns the input bean so onPostExecute can inspect its stores.
            return servicesBeanArr[0];
        }

        @Override
        public void onPostExecute(ServicesBean servicesBean) {
            AppUtils.dismissProgress();
            ServicesLoadListener servicesLoadListener = this.listener;
            if (servicesLoadListener != null) {
                boolean z2 = false;
                if (servicesBean.stores.size() > 0 || (servicesBean.frequentlyOrdered != null && servicesBean.frequentlyOrdered.size() > 0)) {
                    z2 = true;
                }
                servicesLoadListener.onSuccess(Boolean.valueOf(z2));
                // The search tables are rebuilt only when a listener is attached.
                new ProductDbPopulateTask().execute(new String[0]);
            }
            AnalyticsLogger.log("POST_COMPLETE");
        }
    }

    /**
     * The payload type depends on the caller: the load task sends a Boolean, the inventory
     * listener an InventoryResponse.
     */
    public interface ServicesLoadListener<T> {
        void onError(ErrorResponse errorResponse);

        void onSuccess(T t);
    }

    public ServicesLoader(BaseActivity2 baseActivity) {
        this.context = baseActivity;
        this.store = CartManager.getOrCreate(baseActivity);
    }

    /**
     * Requests stock only when online and stores are loaded. Ids come from stores with inventory
     * tracking, deduplicated by the set, and no request is made when no store tracks it.
     */
    public void refreshInventory() {
        if (AppUtils.isOnline() && !this.store.servicesBySlug.isEmpty()) {
            HashSet hashSet = new HashSet();
            Iterator it = this.store.servicesBySlug.values().iterator();
            while (it.hasNext()) {
                ServiceObject serviceObject = (ServiceObject) it.next();
                if (serviceObject.hasInventory) {
                    hashSet.add(serviceObject.id);
                }
            }
            if (hashSet.size() != 0) {
                Holder newFlagMap = Holder.createJson();
                JsonArray jsonListBuilder = new JsonArray();
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    jsonListBuilder.add(str == null ? JsonNull.INSTANCE : new JsonPrimitive(str));
                }
                ((JsonObject) newFlagMap.value).add("storeIds", jsonListBuilder);
                ApiRequest create = ApiRequest.create("inventory");
                create.setParams(newFlagMap);
                // The response replaces CartManager.missingQuantities and reports items that
                // cannot be supplied.
                create.listener = new InventoryResponseListener(this, 0);
                create.responseType = InventoryResponse.class;
                create.send(1);
            }
        }
    }

    public void loadAppInviteLink() {
        ApiRequest create = ApiRequest.create("appInviteLink");
        create.setParams(Holder.createJson());
        create.useCache = true;
        create.listener = new CallbackAdapter(this);
        create.responseType = AppInviteResultBean.class;
        create.send(0);
    }
}
