package app.functions

/**
 * Function3 represents generic function accepting 3 parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <P3> - type of the third parameter.
 * @param <R>  - result type.
 */
fun interface Function3<P1, P2, P3, R>
    : Function<R> {
    /**
     * The single abstract method lets a three-argument lambda be used wherever Function3 is
     * expected.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
