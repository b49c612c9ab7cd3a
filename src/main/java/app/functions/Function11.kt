package app.functions

/**
 * Function11 represents generic function accepting 11 parameters and returning result of type R.
 *
 * @param <P1>  - type of the first parameter.
 * @param <P2>  - type of the second parameter.
 * @param <P3>  - type of the third parameter.
 * @param <P4>  - type of the fourth parameter.
 * @param <P5>  - type of the fifth parameter.
 * @param <P6>  - type of the sixth parameter.
 * @param <P7>  - type of the seventh parameter.
 * @param <P8>  - type of the eighth parameter.
 * @param <P9>  - type of the nineth parameter.
 * @param <P10> - type of the tenth parameter.
 * @param <P11> - type of the eleventh parameter.
 * @param <R>   - result type.
 */
interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R>
    : Function<R>
