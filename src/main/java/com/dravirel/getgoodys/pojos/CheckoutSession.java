/*
 * Checkout reply naming the merchant and the result, with a nested Session that holds the
 * session's id, version and update status.
 */
package com.dravirel.getgoodys.pojos;

public class CheckoutSession {
    public String merchant;
    public Session session;
    public String result;
    public String successIndicator;

    public class Session {
        public String updateStatus;
        public String version;
        public String id;
    }
}
