package com.dravirel.getgoodys.pojos.geocode_response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One reverse-geocoding result: its address text and the kinds of place it is.
 */
public class Result {
    @SerializedName("formatted_address")
    public String formattedAddress;
    public List<String> types = new ArrayList<>();
}
