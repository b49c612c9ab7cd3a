/*
 * Declares a class with a private constructor and no members.
 */
package com.google.android.recaptcha.internal

class ConstantsHolder private constructor()
