package config

/** Build/server settings read at start (see ServerConfig). */
object Config {
    @JvmStatic val SERVER_TYPE: Int get() = ServerConfig.serverType

    @JvmStatic fun getWebHost(): String = ServerConfig.getWebHost()
}
