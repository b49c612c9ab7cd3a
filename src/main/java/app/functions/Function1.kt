package app.functions

/**
 * Function1 represents generic function accepting one parameter and returning result of type R.
 *
 * @param <P1> - parameter type.
 * @param <R>  - result type.
 */
fun interface Function1<P1, R> : Function<R> {
    /**
     * Being a fun interface, a one-argument lambda converts to it and is called as f(x).
     */
    operator fun invoke(p1: P1): R
}
