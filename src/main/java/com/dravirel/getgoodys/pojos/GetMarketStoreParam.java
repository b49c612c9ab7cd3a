package com.dravirel.getgoodys.pojos;

/**
 * The body of the store request: which store, for which delivery point.
 */
public class GetMarketStoreParam {
    public String storeId;
    public double lat;
    public double lon;

    public GetMarketStoreParam(String storeId, double lat, double lon) {
        this.storeId = storeId;
        this.lat = lat;
        this.lon = lon;
    }
}
