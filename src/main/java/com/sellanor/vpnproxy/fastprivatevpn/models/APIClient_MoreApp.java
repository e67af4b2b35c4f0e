/*
 * Builds a new Retrofit on every call, with plain Gson and without the Boolean adapter that
 * NetworkCaller registers.
 */
package com.sellanor.vpnproxy.fastprivatevpn.models;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit for APIInterface, on the same backend as NetworkCaller.
 */
public class APIClient_MoreApp {
    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(NetworkCaller.Companion.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
