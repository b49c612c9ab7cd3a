package p5

/** Stand-in for Nimbus JOSE's JWK key type (`kty`: EC, RSA, oct, OKP ...) under the old app's R8 name. */
class f_2(@JvmField val value: String) {
    override fun equals(other: Any?) = other is f_2 && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = value

    companion object {
        /** Parses a key type; a null one is rejected. */
        @JvmStatic
        fun a(value: String?): f_2 = f_2(requireNotNull(value) { "The key type to parse must not be null" })
    }
}
