/*
 * Pairs a name with a link URL and carries no Gson key annotations.
 */
package com.aldarix.app.data

data class SplitItem(
    var name: String = "",
    var link_url: String = ""
)
