// Stand-in for the app's GraphQL backend (the production API named in AppMetadata, which can't be
// had here): a small local server on loopback that answers each operation the app sends (its POST of
// operationName, query and variables, with the customer's bearer token) from an in-memory shop seeded
// by seed.json beside this file, as {"data": ...} or {"errors": [{"message", "extensions":
// {"errorCode"}}]}. It also serves the seed's pictures as plain placeholders under /images/.
// Payments are billing and are not rebuilt: the payment step refuses unless a test hands in another.
package io.renvanor.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

internal fun plain(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonObject -> element.mapValues { plain(it.value) }
    is JsonArray -> element.map { plain(it) }
    is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.content.toDouble()
}

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is List<*> -> JsonArray(value.map { toJson(it) })
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}

class BackendStandIn(private val payments: Payments = Payments.UNPAID) {
    private val clock: () -> Instant = { Instant.now() }
    private val shop = Shop(
        plain(Json.parseToJsonElement(BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText())).asJ(),
        clock,
    )
    private var server: HttpServer? = null
    private var origin = ""

    /** Starts the server on a free loopback port; the GraphQL endpoint's URL. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        origin = "http://127.0.0.1:${http.address.port}"
        http.createContext("/graphql") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        http.createContext("/images/") { exchange -> try { picture(exchange) } finally { exchange.close() } }
        http.start()
        server = http
        return "$origin/graphql"
    }

    fun close() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
        val body = synchronized(shop) {
            try {
                val request = plain(Json.parseToJsonElement(exchange.requestBody.reader().readText())).asJ()
                val document = DocumentParser(request.s("query") ?: throw GraphQlError("PERSISTED_QUERY_NOT_SUPPORTED", "Send the query")).parse()
                val operation = document.operation(request.s("operationName"))
                val schema = Schema(shop, "$origin/images", bearer, payments, clock)
                val root = if (operation.kind == "mutation") schema.mutation() else schema.query()
                @Suppress("UNCHECKED_CAST")
                mapOf("data" to Executor(document, request["variables"] as Map<String, Any?>? ?: emptyMap()).execute(root, operation.name))
            } catch (e: GraphQlError) {
                error(e.code, e.message)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                error("INTERNAL_SERVER_ERROR", e.toString())
            }
        }
        send(exchange, "application/json", toJson(body).toString().toByteArray())
    }

    private fun error(code: String, message: String?) =
        mapOf("data" to null, "errors" to listOf(mapOf("message" to message, "extensions" to mapOf("errorCode" to code))))

    /** A placeholder picture: one solid square, its colour taken from the picture's name. */
    private fun picture(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/').substringBeforeLast('.')
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.getHSBColor((name.hashCode() and 0xffff) / 65536f, 0.35f, 0.9f)
            fillRect(0, 0, 96, 96)
            dispose()
        }
        send(exchange, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun send(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
