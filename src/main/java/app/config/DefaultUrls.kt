package app.config

import com.aldarix.app.data.UrlItem

/** The main tabs' default urls (tab index = list index), used until the server's menu links apply. */
object DefaultUrls {
    private val names = arrayOf("홈", "채용정보", "기업정보", "공채달력", "탭", "서브")

    @JvmStatic
    val urls: List<UrlItem>
        get() = listOf(UrlConfig.URL_TAB0, UrlConfig.URL_TAB1, UrlConfig.URL_TAB2,
            UrlConfig.URL_TAB3, UrlConfig.URL_TAB4, UrlConfig.URL_TAB5)
            .mapIndexed { i, url -> UrlItem(gubun = "1", idx = (i + 1).toString(), name = names[i], url = url) }

    @JvmStatic
    val defaultItems: List<UrlItem> get() = urls

    /** Tab 3 (idx "3") of career members. */
    @JvmStatic
    val careerItems: List<UrlItem>?
        get() = listOf(UrlItem(gubun = "1", idx = "3", name = names[2], url = UrlConfig.URL_TAB2_CAREER, memProperty = "career"))
}
