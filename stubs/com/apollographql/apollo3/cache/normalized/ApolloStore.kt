// Stands in for Apollo's normalized-cache store (apollo-normalized-cache is not served). The app's
// Apollo clients are built without a normalized cache, so this store holds no records; a() is
// clearAll under its R8 name.
package com.apollographql.apollo3.cache.normalized

class ApolloStore {
    fun a(): Boolean = true
}
