package base

/** Deep links that reached the splash after it started (deferred deep-link preference); the last one is kept. */
object DeepLinkTracker {
    @JvmField val sink = Sink()

    class Sink {
        @Volatile var last: String? = null
            private set

        fun send(link: String) {
            last = link
        }
    }
}
