// Stands in for Optimizely's user context: the user id and attributes decisions are made for.
package com.optimizely.ab

class OptimizelyUserContext(val userId: String, val attributes: Map<String, *>)
