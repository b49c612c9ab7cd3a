package app.functions

/**
 * Function8 represents generic function accepting 8 parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <P3> - type of the third parameter.
 * @param <P4> - type of the fourth parameter.
 * @param <P5> - type of the fifth parameter.
 * @param <P6> - type of the sixth parameter.
 * @param <P7> - type of the seventh parameter.
 * @param <P8> - type of the eighth parameter.
 * @param <R>  - result type.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R>
    : Function<R>
