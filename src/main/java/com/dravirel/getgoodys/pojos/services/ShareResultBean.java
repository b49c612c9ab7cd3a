/*
 * Carries a phone number, a code and a full name as public strings.
 */
package com.dravirel.getgoodys.pojos.services;

public class ShareResultBean {
    public String phoneNumber;
    public String dravirelCode;
    public String fullName;
}
