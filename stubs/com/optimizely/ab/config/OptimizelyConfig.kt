// Stands in for Optimizely's OptimizelyConfig: the features of the datafile by key.
package com.optimizely.ab.config

class OptimizelyConfig(val featuresMap: Map<String, Any>)
