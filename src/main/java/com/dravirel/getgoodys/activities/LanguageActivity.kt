package com.dravirel.getgoodys.activities

import app.common.core.base.BaseActivity

/**
 * Screen shown under the name "Select Language"; it only supplies that name.
 */
class LanguageActivity: BaseActivity() {

    override fun screenName(): String {
        return "Select Language"
    }

}
