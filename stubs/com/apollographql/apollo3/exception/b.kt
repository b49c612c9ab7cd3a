// Stand-in for the R8-renamed Apollo 3 ApolloNetworkException (what a failed fetch throws): the same
// class under its short name.
package com.apollographql.apollo3.exception

typealias b = ApolloNetworkException
