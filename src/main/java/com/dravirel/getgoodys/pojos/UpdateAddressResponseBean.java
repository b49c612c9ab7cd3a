/*
 * Reply to an address update that adds the stored address id, its code and two image URLs.
 */
package com.dravirel.getgoodys.pojos;

public class UpdateAddressResponseBean extends ResponseBean {
    public String img2url;
    public String img1url;
    public Long addressId;
    public String addressCode;
}
