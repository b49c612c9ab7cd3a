package com.dravirel.getgoodys.pojos.services;

import android.content.Context;

import app.productlist.LayoutType;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.Currency;
import com.dravirel.getgoodys.pojos.MarketStoreSection;
import com.dravirel.getgoodys.pojos.MarketStoreTurf;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A store of the old app as the services response sends it: its names, currency, sections and
 * categories, opening schedule, delivery areas (turfs) and the charges its basket checks.
 */
public class ServiceObject implements Serializable {
    public String id;
    /** The store's tenant number on the old server. */
    public Long idTenant;
    public String slug;
    public String name;
    public String label;
    public String serviceName;
    public String serviceProviderUid;
    public String thirdPartyUid;
    public String countryIso;
    public Currency currency;
    public String viewType;
    public String backgroundImageUrl;
    public String distanceLabel;
    public String openingHours;
    public boolean isClosed;
    public boolean hasInventory;
    public boolean hasTimeSchedule;
    public Number defaultEtaMins = 0;
    public Double minimumCharge;
    public Double minimumChargeFee;
    public double minimumTicketFreeDelivery;
    public List<ServiceScheduleBean> schedule = new ArrayList<>();
    public List<String> areaIds;
    public List<MarketStoreTurf> turfs;
    public List<MarketStoreSection> marketStoreSections = new ArrayList<>();
    public List<MenuCategoryObject> categories = new ArrayList<>();

    public String getItemLabel() {
        return label != null ? label : name;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean hasCategories() {
        return categories != null && !categories.isEmpty();
    }

    /** Stores shown as a list lay their products out vertically, the others in a grid. */
    public LayoutType getProductViewType() {
        return "list".equalsIgnoreCase(viewType) ? LayoutType.Vertical.INSTANCE : LayoutType.Grid.INSTANCE;
    }

    /** The basket notes the minimum charge while the subtotal is below it. */
    public boolean showMinimumCharge(double subtotal) {
        return minimumCharge != null && minimumCharge > 0.0 && subtotal < minimumCharge;
    }

    /** Today's opening hours from the schedule ("09:00 - 21:00"), else the store's own text. */
    public String getOpeningTime(Context context) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (ServiceScheduleBean bean : schedule) {
            if (bean.dayOfWeek != null && bean.dayOfWeek == today && bean.timeOpenString != null) {
                return String.format("%s - %s", bean.timeOpenString, bean.timeClosedString);
            }
        }
        return openingHours != null ? openingHours : "";
    }

    /** The delivery estimate shown on the store's page, e.g. "30 min". */
    public String getEtaText(Context context) {
        return defaultEtaMins.intValue() + " " + context.getString(R.string.minutes);
    }

    /**
     * A store without delivery areas delivers everywhere; otherwise the point must lie inside one
     * of its turfs' outlines. A missing coordinate is outside.
     */
    public boolean deliversTo(Double lat, Double lon) {
        if (turfs == null || turfs.isEmpty()) return true;
        if (lat == null || lon == null) return false;
        LatLng point = new LatLng(lat, lon);
        for (MarketStoreTurf turf : turfs) {
            List<LatLng> poly = turf.getTurfPoly();
            if (poly != null && PolyUtil.containsLocation(point, poly, false)) return true;
        }
        return false;
    }
}
