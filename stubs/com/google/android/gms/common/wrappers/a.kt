// Stand-in for com.google.android.gms.common.wrappers.a, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (g0: read the __typename field that opens a polymorphic object), handing on to the real Apollo 3 API.
package com.google.android.gms.common.wrappers

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.readTypename

object a {
    @JvmStatic
    fun g0(reader: JsonReader): String = reader.readTypename()
}
