/*
 * Forms a tree node whose item list holds child nodes; depth defaults to -1 until set.
 */
package com.aldarix.app.data

import java.util.ArrayList

data class SubwaySearchItem (
    var depth: Int = -1,
    var parentCode: String = "",
    var code: String = "",
    var name: String = "",
    var param: String = "",
    var item: ArrayList<SubwaySearchItem>? = null
)
