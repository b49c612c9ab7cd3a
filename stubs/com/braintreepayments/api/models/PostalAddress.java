package com.braintreepayments.api.models;

/**
 * Stand-in for Braintree 3's PostalAddress (not served in that version), with its fields under
 * their R8 names as the old app's CheckoutHelper fills them: a recipient name, b phone number,
 * c street address, d extended address, e locality, f region, g postal code, h sorting code,
 * i country code (alpha-2).
 */
public class PostalAddress {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
