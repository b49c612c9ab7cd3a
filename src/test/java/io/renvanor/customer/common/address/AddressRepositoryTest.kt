/*
 * Runs the address repository against a local mock GraphQL server. Each step queues one canned
 * response, calls one repository method and checks how the reply is mapped. Responses are served
 * in the order queued, so each enqueue must stay directly before the call it answers. The places
 * provider is built on the Robolectric application, but none of the checks here look at its
 * results.
 */
package io.renvanor.customer.common.address

import android.location.Geocoder
import com.apollographql.apollo3.ApolloClient
import com.google.android.libraries.places.api.Places
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressRepositoryImpl
import io.renvanor.customer.common.address.domain.AddressResult
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressRepositoryTest {
    /**
     * Binding to loopback with port 0 lets the system pick a free port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    private val repository = AddressRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
        GooglePlacesProviderImpl(Places.createClient(app), Geocoder(app), CoroutineDispatchers())
    )
    /**
     * One address in the server's JSON shape, reused as the payload of both the save reply and the
     * list reply, so both paths map the same fields.
     */
    private val address = """{"__typename":"CustomerAddress","id":"a1","dravirelCode":null,"label":"Home","street":"Main St 1",
        "postalCode":"10115","city":"Berlin","country":{"name":"Germany","iso":"DE"},"location":{"latitude":52.5,"longitude":13.4},
        "additionalInformation":"2nd floor","selected":true}"""

    @After
    fun stop() = server.shutdown()

    @Test
    fun savesReadsAndChecksDelivery() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"saveCustomerAddress":{"address":$address}}}"""))
        // If save returns anything other than a single-address success, the cast throws
        // ClassCastException and fails the test.
        val saved = repository.save(
            CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
                country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115", name = "Home")
        ) as AddressResult.SingleAddressResult.Success
        assertEquals("a1", saved.address.id)
        // takeRequest returns the mutation the repository sent, which shows that the model's name
        // field went out as label.
        val sent = server.takeRequest().body.readUtf8()
        assertTrue(sent, sent.contains("\"street\":\"Main St 1\"") && sent.contains("\"label\":\"Home\""))

        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[$address]}}}"""))
        val all = repository.getAll("c1") as AddressResult.AddressListResult.Success
        // Each mapped address must take its city from city and its iso code from the nested
        // country object.
        assertEquals(listOf("Berlin" to "DE"), all.addresses.map { it.city to it.countryIso })

        server.enqueue(MockResponse().setBody("""{"data":{"deliveryAvailability":{"available":false}}}"""))
        // With available false the test expects Loading.Finished. With an HTTP 500 below it
        // expects Idle, so a server error does not look like a finished check.
        assertEquals(AddressResult.AddressLoadState.Loading.Finished, repository.checkLocationDeliveryAvailability(Coordinates(1.0, 2.0)))
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(AddressResult.AddressLoadState.Idle, repository.checkLocationDeliveryAvailability(Coordinates(1.0, 2.0)))
    }
}
