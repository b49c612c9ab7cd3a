// Stand-in for the R8-renamed Apollo 3 ApolloException: the same class under its short name.
package com.apollographql.apollo3.exception

typealias e = ApolloException
