package com.dravirel.getgoodys.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the start-up credibility check: "valid" in message for a known customer, with
 * their saved addresses, wallet, billing details, the tenant's currency, support contacts and the
 * profile's web pages.
 */
public class CredibilityResponseBean {
    public String message;
    public String supportEmail;
    public String supportPhoneNumber;
    public String authProvider;
    public List<AddressObject> userStapCodeReserveBean = new ArrayList<>();
    public List<WebView> profileWebViews = new ArrayList<>();
    public String faqUrl;
    public String termsUrl;
    public Boolean billingRequired;
    public String billingName;
    public String billingVat;
    public Double amountInWallet;
    public String tenantCurrency;
    public String tenantCurrencySymbol;
    public Boolean tenantCurrencyHideDecimals;
    public Double exchangeRate;
    public String referralDescription;
    public String referralSubtitle;

    /** A page of the profile shown in a web view: its title and address. */
    public static class WebView {
        public String title;
        public String url;
    }

    public String getSupportEmail() { return supportEmail; }
    public String getSupportPhoneNumber() { return supportPhoneNumber; }
    public String getAuthProvider() { return authProvider; }
    public List<AddressObject> getUserStapCodeReserveBean() { return userStapCodeReserveBean; }
    public List<WebView> getProfileWebViews() { return profileWebViews; }
    public String getFaqUrl() { return faqUrl; }
    public String getTermsUrl() { return termsUrl; }
    public Boolean getBillingRequired() { return billingRequired; }
    public String getBillingName() { return billingName; }
    public String getBillingVat() { return billingVat; }
    public Double getAmountInWallet() { return amountInWallet; }
    public String getTenantCurrency() { return tenantCurrency; }
    public String getTenantCurrencySymbol() { return tenantCurrencySymbol; }
    public Boolean getTenantCurrencyHideDecimals() { return tenantCurrencyHideDecimals; }
    public Double getExchangeRate() { return exchangeRate; }
    public String getReferralDescription() { return referralDescription; }
    public String getReferralSubtitle() { return referralSubtitle; }
}
