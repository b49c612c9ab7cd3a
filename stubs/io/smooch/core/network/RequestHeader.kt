// Stand-in for the Smooch SDK's RequestHeader (Smooch is not served): an HTTP header whose value
// is worked out on each request.
package io.smooch.core.network

abstract class RequestHeader(val name: String) {
    abstract fun getValue(): String?
}
