package q5

/** Stand-in for Nimbus JOSE's Base64URL value under the old app's R8 name: a() decodes it (JDK Base64). */
class b_2(private val value: String) {
    fun a(): ByteArray = java.util.Base64.getUrlDecoder().decode(value)

    override fun toString() = value
}
