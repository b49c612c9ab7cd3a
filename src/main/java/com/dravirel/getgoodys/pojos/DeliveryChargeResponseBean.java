/*
 * Delivery quote fields added to ResponseBean: price, distance and duration with display labels,
 * plus ETA and surge text.
 */
package com.dravirel.getgoodys.pojos;

public class DeliveryChargeResponseBean extends ResponseBean {
    public String eta;
    public Double deliveryPrice;
    public String distanceLabel;
    public String durationLabel;
    public String pricingDescription;
    public String surge;
    public Double distance;
}
