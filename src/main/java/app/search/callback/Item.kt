package app.search.callback

/** Handler of a keyword chip (popular or recent keyword): a click searches it, the delete icon removes it. */
interface Item {
    fun onClick(keyword: String)
    fun onDelete(keyword: String)
}
