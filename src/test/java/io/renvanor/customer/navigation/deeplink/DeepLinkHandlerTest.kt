/*
 * Tests how DeepLinkHandler turns app-scheme URIs into navigation route strings, and how the
 * signed-in state changes the result. A real AuthRepositoryImpl on the Robolectric application is
 * the token source for GuestModeUseCaseImpl, which the handler asks about sign-in. Storing auth
 * data changes the outcome for the same post-order link, so the assertions must run in the order
 * shown.
 */
package io.renvanor.customer.navigation.deeplink

import android.net.Uri
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.auth.AuthData
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    @Test
    fun linksResolveToTheirScreensAndOrderLinksNeedASignedInCustomer() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The client points at localhost port 1. The test uses this repository only to store and
        // clear tokens.
        val tokens = AuthRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(), KeyValueDataStore(app))
        // A dynamic proxy implements StoreRepository and returns null from every method, so the
        // handler gets a repository with no store data behind it.
        val stores = Proxy.newProxyInstance(StoreRepository::class.java.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> null } as StoreRepository
        val handler = DeepLinkHandler(stores, DeepLinkMap(), GuestModeUseCaseImpl(tokens))

        // A product link expands to the productDetails route, with the id followed by fixed
        // segments Home/true/true.
        assertEquals("main/productDetails/42/Home/true/true", handler.parseDeepLink(Uri.parse("exampleapp://product/42")))
        // The category id becomes a path segment, and the sub-category id after "SubCategory"
        // becomes the subCategoryId query parameter.
        assertEquals("main/categories/7/Home?subCategoryId=9", handler.parseDeepLink(Uri.parse("exampleapp://category/7/SubCategory/9")))
        // An unmapped host yields null instead of a route.
        assertNull(handler.parseDeepLink(Uri.parse("exampleapp://unknown/1")))
        // No tokens are stored yet, so the order link is refused as coming from a guest.
        assertNull(handler.parseDeepLink(Uri.parse("exampleapp://post-order/77")))

        tokens.storeAuthData(AuthData("a1", "r1"))
        // With an access and refresh token stored, the same link now resolves to the post-order
        // screen with the order id.
        assertEquals("main/postOrderScreen/77", handler.parseDeepLink(Uri.parse("exampleapp://post-order/77")))
        // This removes the tokens the test wrote.
        tokens.clear()
    }
}
