/*
 * Exposes the signed-in user's stored profile fields and tokens as read-only companion properties,
 * each read again from the PreferencesHelper singleton on every access, so values always reflect
 * the current preferences. The email getter also cleans its value. isValid combines several of
 * these getters into one completeness check. The extension functions at the end re-expose selected
 * properties in getter form.
 */
package com.dravirel.getgoodys.pojos

import app.productlist2.PreferencesHelper

class UserInfo {

    companion object {
        val isSurvey: Boolean
            get() = PreferencesHelper.getInstance().getBoolean2("isSurvey")

        val isSubscribe: Boolean
            get() = PreferencesHelper.getInstance().getBoolean2("isSubscribe")

        val doubleOptIn: Boolean
            get() = PreferencesHelper.getInstance().getBoolean2("doubleOptIn")

        val uid: String
            get() = PreferencesHelper.getInstance().getString2("uid")

        val firstName: String
            get() = PreferencesHelper.getInstance().getString2("firstName")

        val lastName: String
            get() = PreferencesHelper.getInstance().getString2("lastName")

        val name: String
            get() = PreferencesHelper.getInstance().getString2("fullName")

        val email: String
            get() {
                val email = PreferencesHelper.getInstance().getString2("email")
                // Strips every space, not just the ends, then treats a stored literal "null" in
                // any case as no email, so " NULL " becomes "NULL" and then "".
                val replace=email.replace(" ","")
                if(replace.compareTo("null",true)==0){
                    return ""
                }
                return replace
            }

        val language: String
            get() = PreferencesHelper.getInstance().getString2("my_language")

        val authProvider: String
            get() = PreferencesHelper.getInstance().getString2("authProvider")

        val phone: String
            get() = PreferencesHelper.getInstance().getString2("phoneNumber")

        val jwtToken: String
            get() = PreferencesHelper.getInstance().getString2("jwtToken")

        val pushToken: String
            get() = PreferencesHelper.getInstance().getString2("token")


        /**
         * True only when a name exists (fullName, or both firstName and lastName) and both email
         * and phone are non-blank. For example, firstName "Ann" with a blank lastName and a blank
         * fullName gives false. A stored email of "null" also counts as blank here, because it
         * goes through the cleaned getter.
         */
        fun isValid(): Boolean {
            return (!name.isBlank()
                    || (!firstName.isBlank()
                            && !lastName.isBlank()))
                    && (!email.isBlank()
                    && !phone.isBlank())


        }
    }


}

// The stored profile values under the getter names the old screens call (UserInfo's are properties).
fun UserInfo.Companion.getUid() = uid
fun UserInfo.Companion.getName() = name
fun UserInfo.Companion.getEmail() = email
fun UserInfo.Companion.getPhone() = phone
fun UserInfo.Companion.getLanguage() = language
fun UserInfo.Companion.getPushToken() = pushToken
fun UserInfo.Companion.isSubscribe() = isSubscribe
