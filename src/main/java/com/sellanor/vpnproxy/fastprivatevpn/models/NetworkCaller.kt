/*
 * Builds the Api lazily and reuses it across calls, rebuilding only when the base URL read at call
 * time differs from the one it was built with.
 */
package com.sellanor.vpnproxy.fastprivatevpn.models

import app.adapter.BooleanDeserializer
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the backend's Api. The base URL is the system property backend.url (default: the
 * stand-in on this machine); the Api is kept while that URL stays the same.
 */
class NetworkCaller {
    companion object {
        private var url: String? = null
        private var api: Api? = null

        fun baseUrl(): String = System.getProperty("backend.url", "http://localhost:8080/")

        /**
         * Synchronized on the companion so that two threads cannot build two Api objects or see
         * url and api out of step.
         */
        @Synchronized
        fun getInstance(): Api {
            val baseUrl = baseUrl()
            if (api == null || url != baseUrl) {
                // BooleanDeserializer is registered for the boxed Boolean type, so response fields
                // of that type are read through it.
                val gson = GsonBuilder().registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer()).create()
                // Retrofit rejects a base URL that does not end in "/".
                api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(Api::class.java)
                url = baseUrl
            }
            return api!!
        }
    }
}
