package app.common.core.base

import app.catalog.BaseActivity2

/** The base of the old app's secondary screens (adding a card, languages): a named screen. */
open class BaseActivity : BaseActivity2() {
    open fun screenName(): String = javaClass.simpleName

    override fun getScreenName(): String = screenName()
}
