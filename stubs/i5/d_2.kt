package i5

/** Stand-in for Nimbus JOSE's JSON object (member name to JSON value) under the old app's R8 name. */
class d_2 : HashMap<String, Any?>()
