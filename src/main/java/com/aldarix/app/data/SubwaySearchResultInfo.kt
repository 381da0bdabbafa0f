/*
 * Carries a search result's code, name, depth and parent code, with item listing its
 * SubwaySearchItem children.
 */
package com.aldarix.app.data

import java.util.ArrayList

data class SubwaySearchResultInfo (
    var depth: Int = -1,
    var parentCode: String = "",
    var code: String = "",
    var name: String = "",
    var item: ArrayList<SubwaySearchItem>? = null
)
