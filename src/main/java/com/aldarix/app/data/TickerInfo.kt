/*
 * Holds ticker text and its link, visible and animated by default.
 */
package com.aldarix.app.data

data class TickerInfo(
    var text: String = "",
    var url: String = "",
    var isVisible: Boolean = true,
    var isAnimation: Boolean = true
)
