/*
 * Holds an address that is shown as a list item: its label, icon, description and identifier come
 * from locality, building, unit, notes and code. It is filled from an Address, by copying another
 * AddressObject through update, or field by field after the no-argument constructor. validate and
 * getAddressType read resource values, so both need a Context. The coordinate helpers treat a null
 * or zero latitude or longitude as not set.
 */
package com.dravirel.getgoodys.pojos;

import android.content.Context;
import android.location.Location;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.utils.AppUtils;
import com.google.android.gms.maps.model.LatLng;

import app.cart.AbstractListItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressObject extends AbstractListItem implements Serializable, Cloneable {
    public Boolean isVirtual = false;
    public String countryName;
    public String city;
    public String building;
    public String locality;
    public String countryIso;
    public String unit;
    public String street;
    public String code;
    public boolean isDefaultLocation = false;
    public boolean returnToMainView = false;
    public Address.AddressType addressType = null;
    /**
     * Gson reads and writes this field under the JSON name additionalInfo.
     */
    @SerializedName("additionalInfo")
    public String notes;
    public String phoneNumber;
    public String otherTypeAddress;
    public Double lat;
    public Double lon;

    /**
     * countryName, phoneNumber and addressType are not filled here; coordinates and the country
     * ISO are copied only when the Address supplies them, otherwise they stay null.
     */
    public AddressObject(Address address) {
        code = address.getDravirelCode();
        if (address.getCoordinates() != null) {
            lat = address.getCoordinates().lat;
            lon = address.getCoordinates().lon;
        }
        city = address.getCity();
        building = address.getBuilding();
        locality = address.getLocality();
        notes = address.getNotes();
        unit = address.getUnit();
        street = address.getStreet();
        if (address.getCountry() != null) countryIso = address.getCountry().getIso();
    }

    /**
     * Field initializers run before update, so the fields update skips keep their defaults:
     * isVirtual and isDefaultLocation false, addressType null.
     */
    public AddressObject(AddressObject dataToClone) {
        update(dataToClone);
    }


    /**
     * Skips isVirtual, countryIso, isDefaultLocation, returnToMainView, addressType and
     * otherTypeAddress, so copies and clones do not carry them.
     */
    public void update(AddressObject other) {
        unit = other.unit;
        building = other.building;
        code = other.code;
        countryName = other.countryName;
        city = other.city;
        lat = other.lat;
        lon = other.lon;
        locality = other.locality;
        notes = other.notes;
        phoneNumber = other.phoneNumber;
        street = other.street;
    }

    /**
     * Goes through the copy constructor rather than super.clone, so the clone holds only the
     * fields that update copies.
     */
    @Override
    public AddressObject clone() {
        return new AddressObject(this);
    }

    public AddressObject() {

    }

    /**
     * Returns null when valid, otherwise the localized message for the first missing field. With
     * showMoreAddressDetails set, locality, street and building are checked in that order, and
     * empty strings count as missing. Otherwise only a null locality fails, so an empty one
     * passes.
     */
    public String validate(Context context) {
        if (context.getResources().getBoolean(R.bool.showMoreAddressDetails)) {
            if (locality == null || locality.isEmpty()) {
                return context.getResources()
                        .getString(R.string.zone_is_required);
            } else if (street == null || street.isEmpty()) {
                return context.getResources()
                        .getString(R.string.street_is_required);
            } else if (building == null || building.isEmpty()) {
                return context.getResources()
                        .getString(R.string.building_is_required);
            }
        } else if (locality == null) {
            return context.getResources()
                    .getString(R.string.area_is_required);
        }
        return null;
    }


    @Override
    public String toString() {
        return getItemLabel();
    }

    public Address.AddressType getAddressType(Context context) {
        // locality must be non-null. Only the part before the first comma is compared, ignoring
        // case and without trimming. With no comma the result is null, and so is it for "X,"
        // because split drops trailing empty strings.
        String[] address = locality.split(",");
        if (address.length > 1) {
            if (address[0].equalsIgnoreCase(context.getResources()
                    .getString(R.string.work))) {
                return Address.AddressType.WORK;
            } else if (address[0].equalsIgnoreCase(context.getResources()
                    .getString(R.string.home))) {
                return Address.AddressType.HOME;
            } else {
                return Address.AddressType.OTHER;
            }
        }
        return null;
    }

    @Override
    public int getItemIcon() {
        return R.drawable.pin_light;
    }

    @Override
    public String getItemLabel() {
        return locality;
    }

    @Override
    public String getItemDescription() {
        // Each part present is followed by a space, except notes; for example building "12", unit
        // "3B" and no notes give "12 3B " with a trailing space.
        StringBuilder description = new StringBuilder();
        if (AppUtils.isNotEmpty(building))
            description.append(building).append(" ");
        if (AppUtils.isNotEmpty(unit))
            description.append(unit).append(" ");
        if (AppUtils.isNotEmpty(notes))
            description.append(notes);
        return description.toString();
    }

    public Location getLocation() {
        // Returns null unless both coordinates are set; zero values still produce a Location.
        if (lat == null || lon == null) {
            return null;
        }
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    public LatLng getLatLng() {
        // Unboxes lat and lon, so unlike getLocation both must be non-null here.
        return new LatLng(lat, lon);
    }

    public Boolean isValidAddress() {
        // The null checks come before the zero checks, so short-circuiting never unboxes a null; a
        // coordinate of exactly 0 counts as unset.
        return AppUtils.isNotEmpty(code) && AppUtils.isNotEmpty(locality) && lat != null && lon != null && lat != 0 && lon != 0;
    }

    public Boolean isPinned() {
        // Same coordinate rule as isValidAddress, without requiring code or locality.
        return lat != null && lat != 0 && lon != null && lon != 0;
    }

    @Override
    public String getIdentifier() {
        return code;
    }
}
