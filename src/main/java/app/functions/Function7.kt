package app.functions

/**
 * Function7 represents generic function accepting 7 parameters and returning result of type R.
 *
 * @param <P1> - type of the first parameter.
 * @param <P2> - type of the second parameter.
 * @param <P3> - type of the third parameter.
 * @param <P4> - type of the fourth parameter.
 * @param <P5> - type of the fifth parameter.
 * @param <P6> - type of the sixth parameter.
 * @param <P7> - type of the seventh parameter.
 * @param <R>  - result type.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R>
    : Function<R>
