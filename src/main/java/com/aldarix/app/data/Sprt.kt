/*
 * Holds a nullable type string and a nullable Url, both null by default.
 */
package com.aldarix.app.data

data class Sprt (var type : String? = null, var Url : String? = null) {}
