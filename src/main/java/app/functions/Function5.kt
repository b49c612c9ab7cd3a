package app.functions

/**
 * Function5 represents generic function accepting 5 parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <P3> - type of the third parameter.
 * @param <P4> - type of the fourth parameter.
 * @param <P5> - type of the fifth parameter.
 * @param <R>  - result type.
 */
interface Function5<P1, P2, P3, P4, P5, R>
    : Function<R>
