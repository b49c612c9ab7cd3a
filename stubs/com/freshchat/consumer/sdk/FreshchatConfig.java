// Stand-in for the Freshchat SDK's configuration (not served): app id, key and domain, kept.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }

    public String getDomain() { return domain; }
}
