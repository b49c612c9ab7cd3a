package com.dravirel.getgoodys.pojos.geocode_response;

import java.util.ArrayList;
import java.util.List;

/**
 * A reverse-geocoding answer: its results, best first.
 */
public class GeoCodeResponse {
    public List<Result> results = new ArrayList<>();
    public String status;
}
