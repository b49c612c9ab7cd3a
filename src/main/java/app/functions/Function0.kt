package app.functions

/**
 * Function0 represents generic function accepting no parameters and returning result of type R.
 *
 * @param <R> - result type.
 */
fun interface Function0<R> : Function<R> {
    /**
     * The operator keyword lets an instance be called as f(), and a lambda can stand in.
     */
    operator fun invoke(): R
}
