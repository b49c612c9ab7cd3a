// Stand-in for the R8-renamed Timber class (timber.log.a, its Forest companion a_7): hands each
// call on to the real Timber.
package timber.log

class a {
    object a_7 {
        fun a(message: String) = Timber.v(message)

        fun k(message: String) = Timber.d(message)

        fun h(message: String) = Timber.i(message)

        fun e(t: Throwable) = Timber.e(t)

        fun d(message: String, args: Array<out Any?>, t: Throwable?) = Timber.w(t, message, *args)

        fun b(message: String, args: Array<out Any?>, t: Throwable?) = Timber.e(t, message, *args)

        fun l(message: String) = Timber.i(message)

        fun c(message: String) = Timber.e(message)

        fun c(message: String, t: Throwable?) = Timber.e(t, message)

        fun c(message: String, vararg args: Any?) = Timber.e(message, *args)

    }
}
