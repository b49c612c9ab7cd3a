/*
 * Function object that trims leading and trailing whitespace, with one shared instance exposed.
 */
package app.checkout2

class TrimStringFunction : (String) -> String {
    override fun invoke(value: String): String {
        return value.trim()
    }

    companion object {
        val instance = TrimStringFunction()
    }

}
