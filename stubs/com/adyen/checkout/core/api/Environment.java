// Stand-in for Adyen checkout 4's Environment (not served): the test and live endpoints, named
// only; the payment stand-in talks to neither.
package com.adyen.checkout.core.api;

public final class Environment {
    public static final Environment TEST = new Environment("https://checkout-test.adyen.com/");
    public static final Environment EUROPE = new Environment("https://checkout-live.adyen.com/");

    private final String baseUrl;

    private Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
