package app.json

/** The named values of an old API request's body, sent as a JSON object. */
class FlagMap : HashMap<String, Any?>()
