// Stand-in for the Freshchat SDK's image loader interface (not served); chat pictures are never
// loaded, since no conversation is shown.
package com.freshchat.consumer.sdk;

public interface FreshchatImageLoader {
}
