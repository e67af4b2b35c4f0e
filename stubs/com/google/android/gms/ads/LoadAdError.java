package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (not served): the error a failed load reports.
 * The stand-in loads fail only for an empty or missing ad unit id (code
 * {@link AdRequest#ERROR_CODE_INVALID_REQUEST}).
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
