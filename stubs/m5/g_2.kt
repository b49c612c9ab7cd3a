package m5

/** Stand-in for Nimbus JOSE's algorithm (`alg`) under the old app's R8 name: its name and requirement level. */
class g_2(@JvmField val a: String, @JvmField val b: Any?) {
    override fun equals(other: Any?) = other is g_2 && other.a == a

    override fun hashCode() = a.hashCode()

    override fun toString() = a
}
