package app.functions

/**
 * Function2 represents generic function accepting two parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <R>  - result type.
 */
fun interface Function2<P1, P2, R>
    : Function<R> {
    /**
     * The operator keyword allows the call syntax f(a, b) on any implementation.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
