// Stand-in: part of the local backend stand-in (stubs/io/renvanor/backend, see README). Reads the
// GraphQL document each request carries (operations, fragments, inline fragments, arguments,
// variables) and answers it by walking its selections over the stand-in's objects.
package io.renvanor.backend

/** An error the server answers with; [code] goes out as `extensions.errorCode`. */
class GraphQlError(val code: String, message: String = code) : RuntimeException(message)

/** A field whose value depends on its arguments (variables already put in). */
class Resolve(val block: (Map<String, Any?>) -> Any?)

/** An object of the answer: its GraphQL type and its fields (values, lists, objects or [Resolve]). */
class Obj(val type: String, val fields: Map<String, Any?>, val implements: Set<String> = emptySet())

internal sealed class Selection
internal class FieldSel(val key: String, val name: String, val args: Map<String, Any?>, val selections: List<Selection>) : Selection()
internal class SpreadSel(val fragment: String) : Selection()
internal class InlineSel(val typeCondition: String?, val selections: List<Selection>) : Selection()
internal class VarRef(val name: String)
internal class EnumValue(val name: String)

internal class Operation(val kind: String, val name: String?, val selections: List<Selection>)

internal class Document(val operations: List<Operation>, val fragments: Map<String, InlineSel>) {
    /**
     * With a null name this returns the first operation even when the document holds several,
     * whereas the GraphQL spec answers an error unless the document has exactly one operation.
     */
    fun operation(name: String?): Operation =
        operations.firstOrNull { name == null || it.name == name } ?: throw GraphQlError("BAD_REQUEST", "Unknown operation $name")
}

/** Parses an executable GraphQL document (no directives, as the app sends none). */
internal class DocumentParser(private val text: String) {
    private val tokens = Regex("""\.\.\.|[{}()\[\]:!=$@,]|"(?:\\.|[^"\\])*"|-?\d+(?:\.\d+)?(?:[eE][+-]?\d+)?|[_A-Za-z][_0-9A-Za-z]*""")
        .findAll(text.replace(Regex("#[^\n]*"), "")).map { it.value }.filter { it != "," }.toList()
    private var pos = 0

    private fun peek(): String? = tokens.getOrNull(pos)
    private fun next(): String = tokens.getOrNull(pos++) ?: throw GraphQlError("GRAPHQL_PARSE_FAILED", "Unexpected end of document")
    private fun expect(token: String) {
        val found = next()
        if (found != token) throw GraphQlError("GRAPHQL_PARSE_FAILED", "Expected $token, found $found")
    }

    fun parse(): Document {
        val operations = mutableListOf<Operation>()
        val fragments = mutableMapOf<String, InlineSel>()
        while (peek() != null) {
            when (val head = next()) {
                "{" -> { pos--; operations += Operation("query", null, selectionSet()) }
                "query", "mutation" -> {
                    val name = peek()?.takeIf { it != "(" && it != "{" }?.also { pos++ }
                    if (peek() == "(") skipVariableDefinitions()
                    operations += Operation(head, name, selectionSet())
                }
                "fragment" -> {
                    val name = next()
                    expect("on")
                    fragments[name] = InlineSel(next(), selectionSet())
                }
                else -> throw GraphQlError("GRAPHQL_PARSE_FAILED", "Unexpected $head")
            }
        }
        return Document(operations, fragments)
    }

    /**
     * Default values declared here are dropped along with the rest, so a variable the request
     * leaves out reads as null in argumentValue, whereas the GraphQL spec would use its declared
     * default.
     */
    private fun skipVariableDefinitions() {
        var depth = 0
        do {
            when (next()) { "(" -> depth++; ")" -> depth-- }
        } while (depth > 0)
    }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val selections = mutableListOf<Selection>()
        while (peek() != "}") {
            if (peek() == "...") {
                pos++
                if (peek() == "on") {
                    pos++
                    val type = next()
                    selections += InlineSel(type, selectionSet())
                } else if (peek() == "{") {
                    selections += InlineSel(null, selectionSet())
                } else {
                    selections += SpreadSel(next())
                }
            } else {
                var name = next()
                var key = name
                if (peek() == ":") { pos++; name = next() }
                val args = if (peek() == "(") arguments() else emptyMap()
                val sub = if (peek() == "{") selectionSet() else emptyList()
                selections += FieldSel(key, name, args, sub)
            }
        }
        pos++
        return selections
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val args = LinkedHashMap<String, Any?>()
        while (peek() != ")") {
            val name = next()
            expect(":")
            args[name] = value()
        }
        pos++
        return args
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token == "$" -> VarRef(next())
            token == "[" -> buildList { while (peek() != "]") add(value()); pos++ }
            token == "{" -> buildMap { while (peek() != "}") { val k = next(); expect(":"); put(k, value()) }; pos++ }
            token.startsWith("\"") -> token.substring(1, token.length - 1).replace(Regex("""\\(.)""")) { it.groupValues[1] }
            token == "true" || token == "false" -> token == "true"
            token == "null" -> null
            token[0] == '-' || token[0].isDigit() -> if (token.any { it == '.' || it == 'e' || it == 'E' }) token.toDouble() else token.toLong()
            else -> EnumValue(token)
        }
    }
}

/** Answers one operation of a document: the data tree its selections ask for. */
internal class Executor(private val document: Document, private val variables: Map<String, Any?>) {

    fun execute(root: Obj, operationName: String?): Map<String, Any?> =
        objectValue(root, document.operation(operationName).selections)

    private fun argumentValue(value: Any?): Any? = when (value) {
        is VarRef -> variables[value.name]
        is EnumValue -> value.name
        is List<*> -> value.map { argumentValue(it) }
        is Map<*, *> -> value.entries.associate { it.key as String to argumentValue(it.value) }
        else -> value
    }

    private fun applies(typeCondition: String?, obj: Obj) =
        typeCondition == null || typeCondition == obj.type || typeCondition in obj.implements

    private fun collect(obj: Obj, selections: List<Selection>, into: LinkedHashMap<String, MutableList<FieldSel>>) {
        for (selection in selections) when (selection) {
            is FieldSel -> into.getOrPut(selection.key) { mutableListOf() } += selection
            is InlineSel -> if (applies(selection.typeCondition, obj)) collect(obj, selection.selections, into)
            is SpreadSel -> {
                val fragment = document.fragments[selection.fragment]
                    ?: throw GraphQlError("GRAPHQL_VALIDATION_FAILED", "Unknown fragment ${selection.fragment}")
                if (applies(fragment.typeCondition, obj)) collect(obj, fragment.selections, into)
            }
        }
    }

    private fun objectValue(obj: Obj, selections: List<Selection>): Map<String, Any?> {
        val fields = LinkedHashMap<String, MutableList<FieldSel>>()
        collect(obj, selections, fields)
        val answer = LinkedHashMap<String, Any?>()
        // The type name goes first: the app's adapters read it before the object's other fields.
        fields.entries.sortedBy { it.value[0].name != "__typename" }.forEach { (key, sameKey) ->
            val field = sameKey[0]
            // Fields that share a response key take the first one's name and arguments, whereas a
            // GraphQL server rejects such a selection in validation when the names or arguments
            // differ.
            val raw = if (field.name == "__typename") obj.type else obj.fields[field.name]
            val value = if (raw is Resolve) raw.block(field.args.mapValues { argumentValue(it.value) }) else raw
            answer[key] = complete(value, sameKey.flatMap { it.selections })
        }
        return answer
    }

    private fun complete(value: Any?, selections: List<Selection>): Any? = when (value) {
        null -> null
        is List<*> -> value.map { complete(it, selections) }
        is Obj -> objectValue(value, selections)
        is Enum<*> -> value.name
        else -> value
    }
}
