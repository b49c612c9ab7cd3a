// Stand-in for Apollo 3's normalized-cache store (apollo-normalized-cache, not served). No
// normalized cache is wired into the app's ApolloClient, so the store holds nothing; the app only
// clears it on log-out (a() = clearAll, answering true as Apollo's does).
package com.apollographql.apollo3.cache.normalized

class ApolloStore {
    fun a(): Boolean = true
}
