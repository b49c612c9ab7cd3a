/*
 * Holds one saved address's parts and its kind, and implements Serializable so it can be passed or
 * stored whole. Every field has a getter, but only the kind has a setter; nothing here sets the
 * other fields.
 */
package com.dravirel.getgoodys.pojos;

import com.dravirel.getgoodys.pojos.services.Coord;

import java.io.Serializable;

/**
 * A saved address as the old API sends it; AddressObject is built from it. Its kind (home, work,
 * other) is chosen in the address sheet.
 */
public class Address implements Serializable {

    /**
     * Java serialization stores each constant by its name, so renaming one breaks reading
     * addresses serialized earlier.
     */
    public enum AddressType {
        HOME,
        WORK,
        OTHER
    }

    private String dravirelCode;
    private Coord coordinates;
    private String city;
    private String building;
    private String locality;
    private String notes;
    private String unit;
    private String street;
    /**
     * Serializing the address also serializes its coordinates and country when they are set, so
     * their classes must be Serializable or the write fails.
     */
    private Country country;
    private AddressType addressType;

    public String getDravirelCode() {
        return dravirelCode;
    }

    public Coord getCoordinates() {
        return coordinates;
    }

    public String getCity() {
        return city;
    }

    public String getBuilding() {
        return building;
    }

    public String getLocality() {
        return locality;
    }

    public String getNotes() {
        return notes;
    }

    public String getUnit() {
        return unit;
    }

    public String getStreet() {
        return street;
    }

    public Country getCountry() {
        return country;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    /**
     * The setter accepts null, which leaves the address without a kind.
     */
    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }
}
