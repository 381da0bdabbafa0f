/*
 * Builds Retrofit services with Gson conversion and RxJava 2 adapters on one shared OkHttpClient
 * with 30-second connect and read timeouts. The init block calls reset() on first use of the
 * object, which builds each service from ServerConfig's current URLs and copies it into
 * ApiManager; a later reset() replaces them all.
 */
package app.remote

import config.ServerConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Retrofit services of the server, built from ServerConfig's base URLs; reset() rebuilds them. */
object ApiServiceHolder {
    /**
     * Declared first because the retrofit initializer and the init block call newBuilder, which
     * reads client, and object properties initialize in source order.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @JvmField
    var retrofit: Retrofit.Builder = newBuilder(ServerConfig.baseUrl)

    lateinit var mainService: ApiService
    lateinit var apiService: ApiService
    lateinit var urlService: ApiService
    lateinit var altService: ApiService
    lateinit var pushService: ApiService

    init {
        reset()
    }

    private fun newBuilder(baseUrl: String): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    private fun create(baseUrl: String): ApiService = newBuilder(baseUrl).build().create(ApiService::class.java)

    /** Rebuilds every service from the current ServerConfig (after the domain setting changed). */
    fun reset() {
        retrofit = newBuilder(ServerConfig.baseUrl)
        // mainService, urlService and altService share ServerConfig.baseUrl but are separate
        // instances; apiService and pushService get their own URLs.
        mainService = create(ServerConfig.baseUrl)
        apiService = create(ServerConfig.getApiBaseUrl())
        urlService = create(ServerConfig.baseUrl)
        altService = create(ServerConfig.baseUrl)
        pushService = create(ServerConfig.getPushUrl())
        ApiManager.mainService = mainService
        ApiManager.apiService = apiService
        ApiManager.urlService = urlService
        ApiManager.altService = altService
        ApiManager.pushService = pushService
    }
}
