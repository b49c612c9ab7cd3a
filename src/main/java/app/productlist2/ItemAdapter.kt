package app.productlist2

/**
 * A callback handed one value (an item, an address, or null for "no item"). Its callers name its
 * one job run, accept, onAction or onResult; each hands on to run.
 */
fun interface ItemAdapter<T> {
    fun run(o: T?)

    fun accept(o: T?) = run(o)

    fun onAction(o: T?) = run(o)

    fun onResult(o: T?) = run(o)
}
