/*
 * Stateless helpers that join strings, throw when an id is zero, and map small integer codes to
 * names or to other integers. Concatenation keeps nulls as the text "null". The code lookups
 * accept only their listed values: a and b throw NullPointerException for anything else, while g,
 * h and i return the literal string "null".
 */
package androidx.appcompat.widget

object j0 {

	@JvmStatic
	fun c(prefix: String?, value: Float, suffix: String?): String {
		// A null prefix or suffix appears as "null": c(null, 1.5f, "x") gives "null1.5x".
		return "$prefix$value$suffix"
	}

	@JvmStatic
	fun d(part1: String?, part2: String?, part3: String?, part4: String?, part5: String?): String {
		return part1 + part2 + part3 + part4 + part5
	}

	@JvmStatic
	fun e(out: StringBuilder, str: String?, c: Char): String {
		out.append(str)
		out.append(c)
		// Returns the builder's whole content, including anything it already held, not just the
		// appended part.
		return out.toString()
	}

	// Throws a NullPointerException for [token] when [id] is zero
	@JvmStatic
	fun f(id: Int, token: String) {
		if (id == 0) {
			val exception = NullPointerException(kotlin.jvm.internal.l.i(token))
			kotlin.jvm.internal.l.j(kotlin.jvm.internal.l::class.java.name, exception)
			throw exception
		}
	}

	@JvmStatic
	fun a(source: Int): String = when (source) {
		1 -> "user"
		2 -> "synthetics"
		3 -> "ci_test"
		else -> throw NullPointerException()
	}

	@JvmStatic
	fun b(value: Int): Int = when (value) {
		1 -> 3
		2 -> 4
		3 -> 6
		4 -> 2
		5 -> 5
		else -> throw NullPointerException()
	}

	@JvmStatic
	fun g(source: Int): String = when (source) {
		1 -> "USER"
		2 -> "SYNTHETICS"
		3 -> "CI_TEST"
		else -> "null"
	}

	@JvmStatic
	fun h(reason: Int): String = when (reason) {
		1 -> "WEIGHT_LIMIT"
		2 -> "RIDER_NOT_AVAILABLE"
		3 -> "CATEGORY_LIMIT_EXCEEDED"
		4 -> "OUT_OF_STOCK"
		else -> "null"
	}

	@JvmStatic
	fun i(source: Int): String = when (source) {
		1 -> "FROM_NUMBER_WITH_PLUS_SIGN"
		2 -> "FROM_NUMBER_WITH_IDD"
		3 -> "FROM_NUMBER_WITHOUT_PLUS_SIGN"
		4 -> "FROM_DEFAULT_COUNTRY"
		5 -> "UNSPECIFIED"
		else -> "null"
	}
}
