package p5

/** Stand-in for Nimbus JOSE's JWK key use (`use`) under the old app's R8 name: its identifier `a`, signature `b`, encryption `c`. */
class g_2(@JvmField val a: String) {
    override fun equals(other: Any?) = other is g_2 && other.a == a

    override fun hashCode() = a.hashCode()

    override fun toString() = a

    companion object {
        @JvmField
        val b = g_2("sig")

        @JvmField
        val c = g_2("enc")
    }
}
