/*
 * Retrofit declarations of the backend calls, together with the response shapes Gson fills.
 */
package com.sellanor.vpnproxy.fastprivatevpn.models

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints (see stubs/backend for the stand-in that serves them).
 */
interface Api {
    /**
     * The suspend calls return Response, so an HTTP error status comes back for the caller to
     * check with isSuccessful instead of being thrown; a network failure still throws.
     */
    @GET("ip")
    suspend fun getIp(): Response<ValueResponse>

    @GET("settings/{name}")
    suspend fun getSetting(@Path("name") name: String): Response<ValueResponse>

    @GET("servers")
    suspend fun getServers(@Query("version") version: Int): Response<ServersResponse>

    /**
     * The log calls return Call<Void>, so the caller runs them with execute or enqueue; their
     * fields are sent as a form-encoded body.
     */
    @FormUrlEncoded
    @POST("log/connect")
    fun logConnect(@Field("id") id: Int, @Field("token") token: String, @Field("firebase_id") firebaseId: String): Call<Void>

    @FormUrlEncoded
    @POST("log/disconnect")
    fun logDisconnect(@Field("token") token: String): Call<Void>
}

/** One value: the caller's address (ip) or a setting. */
class ValueResponse(val value: String?)

/** The server list with the time it last changed ("yyyy-MM-dd HH:mm:ss"). */
class ServersResponse(val lastUpdate: String?, val servers: List<Server>)
