package app.search

/** Click handler of an autocomplete keyword row: opens the row's url. */
interface AutoKeywordViewModel {
    fun onItemClick(url: String)
}
