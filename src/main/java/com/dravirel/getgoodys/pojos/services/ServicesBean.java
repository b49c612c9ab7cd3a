/*
 * Plain data holder that gathers stores, payment settings, feedback texts, referral settings, home
 * page content, recommendations and menu items into public fields, with no logic of its own. Only
 * a few fields get defaults; the rest stay null until something assigns them, so any reader must
 * null-check them.
 */
package com.dravirel.getgoodys.pojos.services;

import com.dravirel.getgoodys.pojos.BannerDto;
import com.dravirel.getgoodys.pojos.DefaultLocation;
import com.dravirel.getgoodys.pojos.MarketHomePage;
import com.dravirel.getgoodys.pojos.MarketStoreGroup;
import com.dravirel.getgoodys.pojos.MarketStoreTurf;
import com.dravirel.getgoodys.pojos.PaymentGatewayConfig;
import com.dravirel.getgoodys.pojos.PredefinedFeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServicesBean {
    public List<ServiceObject> stores;
    public List<PaymentGatewayConfig> payments;
    public List<String> feedbackText;
    public List<DefaultLocation> defaultLocations;
    public String referralTitle;
    public String referralDescription;
    public List<PaymentMethod> paymentMethods;
    public List<String> predefinedNotes;
    /**
     * The referral amounts and walletAmount start at zero rather than null, so arithmetic on them
     * is possible before they are assigned.
     */
    public Double referralAmountGiver = 0d;
    public Double referralAmountReceiver = 0d;
    public String welcomeMessage = "Hey";
    public Double walletAmount = 0d;

    public String itemVatType;
    public String supportPhoneNumber;
    public String deliveryFeeMessage;

    /**
     * pages is the only list that starts empty; every other list field here starts as null.
     */
    public List<MarketHomePage> pages = new ArrayList<>();

    public boolean defaultStore = false;

    public List<BannerDto> banners;
    public List<HomePageCategoryBean> homeSections;
    public List<String> popularSearches;
    public Search search;
    public List<String> favorites;
    public List<String> userRecommendations;
    public boolean closeMerchants = false;
    /**
     * Starts at Integer.MIN_VALUE rather than zero, so an unassigned count can be told apart from
     * a real count of zero.
     */
    public int totalOrderCount = Integer.MIN_VALUE;
    public Map<String, List<String>> productRecommendations;
    public Map<String, MarketStoreGroup> collectionGroups;
    public Map<String, MarketStoreTurf> turfs;

    public List<MenuItemObject> items;
    public List<PredefinedFeedback> positiveFeedbackList;
    public List<PredefinedFeedback> negativeFeedbackList;
    public List<String> frequentlyOrdered;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean pieces;
    public List<String> storeTags;
    public List<String> favoriteStores;
}
