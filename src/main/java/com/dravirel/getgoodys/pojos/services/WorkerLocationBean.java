/*
 * Holds a worker's coordinates and vehicle type, and turns lat and lon into a map LatLng on
 * request.
 */
package com.dravirel.getgoodys.pojos.services;

import com.google.android.gms.maps.model.LatLng;

public class WorkerLocationBean {
    public Double lat;
    public Double lon;
    public String vehicleType;

    private LatLng latLon;

    // Built lazily once both coordinates are known
    public LatLng getLatLon() {
        // Stays null while either coordinate is missing. Once built, the cached value is returned
        // even if lat or lon later change.
        if (null == latLon) {
            if (null != lat && null != lon)
                latLon = new LatLng(lat, lon);
        }
        return latLon;
    }
}
