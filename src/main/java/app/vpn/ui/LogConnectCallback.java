/*
 * A Retrofit callback for the logConnect request sent by LogConnectSuccessListener. It only checks
 * that its arguments are not null, so success, HTTP errors and network failures all end without
 * further action.
 */
package app.vpn.ui;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogConnectCallback implements Callback<Void> {
    /**
     * The listener argument is accepted but not stored.
     */
    public LogConnectCallback(LogConnectSuccessListener logConnectSuccessListener) {
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
