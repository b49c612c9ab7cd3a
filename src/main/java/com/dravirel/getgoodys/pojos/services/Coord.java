/*
 * Pairs a latitude and a longitude as boxed doubles, so either one can be null.
 */
package com.dravirel.getgoodys.pojos.services;

public class Coord {
    public Double lat;
    public Double lon;

    public Coord(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
