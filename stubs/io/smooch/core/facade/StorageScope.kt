// Stand-in for the Smooch SDK's StorageScope (Smooch is not served): which key space a store uses.
package io.smooch.core.facade

enum class StorageScope { APP_ID, INTEGRATION_ID, USER_ID }
