package com.sellanor.vpnproxy.fastprivatevpn.models;

/**
 * Backend calls made through APIClient_MoreApp. The app calls none of them.
 */
public interface APIInterface {
}
