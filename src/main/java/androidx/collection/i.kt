package androidx.collection

class i(
    @JvmField val c: h<Any>,
) : Iterator<Any> {
    /**
     * Position of the value that next() returns.
     */
    @JvmField
    var b: Int = 0

    override fun hasNext(): Boolean {
        return b < c.g()
    }

    /**
     * Reads at the current b, then advances it by one.
     */
    override fun next(): Any {
        return c.h(b++)
    }
}
