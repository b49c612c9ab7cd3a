/*
 * Holds the promo code, invite link and message of an app invite result as public fields that can
 * be serialized.
 */
package com.dravirel.getgoodys.pojos.services;

import java.io.Serializable;

public class AppInviteResultBean implements Serializable {
    /**
     * promo code
     */
    public String promoCode;

    /**
     * invite link
     */
    public String inviteLink;

    /**
     * invite message
     */
    public String message;
}
