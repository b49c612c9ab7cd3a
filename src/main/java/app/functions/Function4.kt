package app.functions

/**
 * Function4 represents generic function accepting 4 parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <P3> - type of the third parameter.
 * @param <P4> - type of the fourth parameter.
 * @param <R>  - result type.
 */
interface Function4<P1, P2, P3, P4, R>
    : Function<R>
