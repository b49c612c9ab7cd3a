// Stand-in for the R8-renamed Apollo 3 CustomScalarAdapters: the same class under its short name.
package com.apollographql.apollo3.api

typealias q = CustomScalarAdapters
