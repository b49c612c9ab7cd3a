/*
 * Country record with names, ISO code, phone code, coordinates and a numeric id.
 */
package com.dravirel.getgoodys.pojos;

public class CountryBean {
    public String niceName;
    public Double lat;
    public Double lon;
    public Integer id;
    public Integer phoneCode;
    public String iso;
    public String name;
}
