/*
 * Strips asterisks from a comment and collects the text of each asterisk-wrapped segment.
 */
package io.renvanor.customer.common.formatter

object CommentParser {

    /**
     * returns label and list of asterics replaced
     */
    fun parse(comment: String): Pair<String, List<String>> {
        // For "a *b* c *d*" this gives the label "a b c d" and the segments ["b", "d"].
        val regex = """(\*[^*]*\*)""".toRegex()
        val matches = regex.findAll(comment)
            .map { match ->
                match.value.replace("*", "")
            }.toList()

        return Pair(comment.replace("*", ""), matches)
    }
}
