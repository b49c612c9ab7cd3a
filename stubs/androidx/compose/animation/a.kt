// Stand-in for androidx.compose.animation.a, an R8-merged class of small helpers. d() is Apollo's
// CompiledFragment builder inlined by R8: a fragment on typeCondition with its selections.
package androidx.compose.animation

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection

object a {
    @JvmStatic
    fun d(
        selections: List<CompiledSelection>,
        parameterName: String,
        typeCondition: String,
        possibleTypes: List<String>,
        condition: List<CompiledCondition>,
        fragmentSelections: List<CompiledSelection>,
    ): CompiledFragment = CompiledFragment.Builder(typeCondition, possibleTypes)
        .condition(condition)
        .selections(fragmentSelections)
        .build()
}
