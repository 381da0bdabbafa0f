/*
 * Holds a view type, a keyword and a URL, defaulting to zero and empty strings.
 */
package com.aldarix.app.data

data class AutoKeywordInfo(
    var viewType : Int = 0,
    var keyword : String = "",
    var url : String = ""
)
