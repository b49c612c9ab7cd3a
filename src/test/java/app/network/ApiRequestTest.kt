package app.network

import android.app.Application
import app.cart.CartManager
import app.productlist2.PreferencesHelper
import com.dravirel.getgoodys.utils.AppUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import common.Holder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The old API's request building: address, body, headers and the answer's unwrapping. Nothing is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRequestTest {
    class Named(val name: String? = null)
    class Wrapped(val data: Named? = null)

    @Test
    fun fullUrlJoinsTheServerRootAndEndpoint() {
        val server = AppUtils.serverUrl
        assertEquals(server + "api/v1/app/getOrderDetails/42", ApiRequest.create("getOrderDetails/42").fullUrl())
        val search = ApiRequest<Any>().apply { baseUrl = server + "api/v1/"; path = "search?query=milk"; usePrefix = false }
        assertEquals(server + "api/v1/search?query=milk", search.fullUrl())
        val promo = ApiRequest<Any>().apply { baseUrl = "root/v2/"; setEndpoint("validatePromoCode") }
        assertEquals("root/v2/app/validatePromoCode", promo.fullUrl())
        val auth = ApiRequest<Any>().apply { setApiPath("api/market/app/"); setEndpoint("public/authenticate") }
        assertEquals(server + "api/market/app/public/authenticate", auth.fullUrl())
        val home = ApiRequest<Any>().apply { setType("services"); setEndpoint("api/market/app/"); apiPath = "ignored/" }
        assertEquals(server + "api/market/app/services", home.fullUrl())
    }

    @Test
    fun bodyAndHeaders() {
        val holder = Holder.createJson().apply { addBoolean("hasDelivery", true) }
        assertEquals("""{"hasDelivery":true}""", ApiRequest<Any>().apply { setParams(holder) }.bodyJson().toString())
        val both = ApiRequest<Any>().apply { params = Named("p"); requestObject = Named("r") }
        assertEquals("""{"name":"p"}""", both.bodyJson().toString())
        assertEquals("""{"name":"r"}""", ApiRequest<Any>().apply { requestObject = Named("r") }.bodyJson().toString())
        assertEquals(JsonObject(), ApiRequest<Any>().bodyJson())

        val context = RuntimeEnvironment.getApplication()
        CartManager.instance = null
        CartManager.getOrCreate(context)
        AppUtils.clearSession(context)
        val request = ApiRequest<Any>().apply { headers["Accept-Language"] = "de" }
        assertFalse(request.requestHeaders().containsKey("Authorization"))
        assertEquals("de", request.requestHeaders()["Accept-Language"])
        PreferencesHelper.getInstance().commitValue(context, "jwtToken", "stored")
        assertEquals("Bearer stored", request.requestHeaders()["Authorization"])
        AppUtils.jwtToken = "fresh"
        assertEquals("Bearer fresh", request.requestHeaders()["Authorization"])
        assertEquals("application/json", request.requestHeaders()["Content-Type"])
        AppUtils.clearSession(context)
    }

    @Test
    fun parseUnwrapsDataUnlessTheTypeHoldsIt() {
        val answer = """{"data":{"name":"a"}}"""
        assertEquals("a", (ApiRequest<Any>().apply { responseClass = Named::class.java }.parse(answer) as Named).name)
        assertEquals("a", (ApiRequest<Any>().apply { responseType = Wrapped::class.java }.parse(answer) as Wrapped).data?.name)
        assertEquals("b", (ApiRequest<Any>().apply { type = Named::class.java }.parse("""{"name":"b"}""") as Named).name)
        val list = ApiRequest<Any>().apply { responseClass = List::class.java; answerType = object : TypeToken<List<Named>>() {}.type }
        assertEquals("c", (list.parse("""{"data":[{"name":"c"}]}""") as List<*>).map { (it as Named).name }.single())
        val named = ApiRequest<Any>().apply { responseClass = Named::class.java }
        assertNull(named.parse(""))
        assertNull(named.parse("""{"data":null}"""))
        assertNull(ApiRequest<Any>().parse(answer))
    }
}
