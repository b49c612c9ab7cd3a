package app.catalog

/** The old app's activity base under the name its list helpers import. */
typealias MyAppCompatActivity = com.dravirel.getgoodys.utils.MyAppCompatActivity
