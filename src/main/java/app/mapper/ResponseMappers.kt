package app.mapper

import io.reactivex.functions.Function

/** Mappers of server responses handed on as they come (Push_Link_Confirm, TotalSearch_Best_Keyword). */
object ResponseMappers {
    @JvmField val eventConfirm: Function<Any, Any> = Function { it }
    @JvmField val popularKeywords: Function<Any, Any> = Function { it }
}
