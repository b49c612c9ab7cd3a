package i5

/** Stand-in for Nimbus JOSE's JSON array (a list of JSON values) under the old app's R8 name. */
class a_2 : ArrayList<Any?>()
