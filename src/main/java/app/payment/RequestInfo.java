/*
 * Mutable holder grouping a host, path, retry count and connection data.
 */
package app.payment;

import sdk.CardinalInitData;

public class RequestInfo {
    public String host;
    public int retryCount;
    public CardinalInitData connection;
    public String path;
}
