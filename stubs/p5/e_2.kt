package p5

import java.text.ParseException

/** Stand-in for Nimbus JOSE's JWK key operation (`key_ops`) under the old app's R8 name. */
enum class e_2(val identifier: String) {
    SIGN("sign"), VERIFY("verify"), ENCRYPT("encrypt"), DECRYPT("decrypt"),
    WRAP_KEY("wrapKey"), UNWRAP_KEY("unwrapKey"), DERIVE_KEY("deriveKey"), DERIVE_BITS("deriveBits");

    companion object {
        /** Parses a list of operations; null gives null, a null entry is skipped, an unknown one fails. */
        @JvmStatic
        @Throws(ParseException::class)
        fun a(values: List<String?>?): Set<e_2?>? {
            if (values == null) return null
            val ops = LinkedHashSet<e_2?>()
            for (value in values) {
                if (value == null) continue
                ops.add(entries.firstOrNull { it.identifier == value } ?: throw ParseException("Invalid JWK operation: $value", 0))
            }
            return ops
        }
    }
}
