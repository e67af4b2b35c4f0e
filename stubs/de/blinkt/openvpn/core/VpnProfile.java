package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnProfile (ics-openvpn is not served; the tunnel
 * and the openvpn daemon can't run here): the fields ConfigParser fills and the app sets, the password
 * check, the profile check and the service start intent, as in the library.
 */
public class VpnProfile implements Serializable {
    public static final int TYPE_CERTIFICATES = 0;
    public static final int TYPE_USERPASS = 3;

    private final UUID mUuid = UUID.randomUUID();
    public String mName;
    public String mUsername;
    public String mPassword;
    public String mServerName;
    public int mAuthenticationType = TYPE_CERTIFICATES;
    /** The app's server id, sent with the backend's connect log. */
    public int id;

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString().toLowerCase(Locale.ENGLISH);
    }

    /**
     * 0 when nothing is missing, else the prompt to ask with: R.string.password when the config asks
     * for a user name and password (auth-user-pass) and the user name, or the password (saved or
     * entered for this start only), is missing.
     */
    public int needUserPWInput(String transientCertOrPKCS12PW, String mTransientAuthPW) {
        // Ignores transientCertOrPKCS12PW; the library also asks for a private key or PKCS12
        // password when the key is encrypted.
        if (mAuthenticationType == TYPE_USERPASS
                && (TextUtils.isEmpty(mUsername) || (TextUtils.isEmpty(mPassword) && mTransientAuthPW == null))) {
            return R.string.password;
        }
        return 0;
    }

    /** 0 when the profile can be started, else the error's string: no server to connect to. */
    public int checkProfile(Context context) {
        // Checks only the server; the library also checks certificates, keys and other settings.
        if (TextUtils.isEmpty(mServerName)) {
            return R.string.no_servers;
        }
        return 0;
    }

    /** The intent that starts serviceClass with this profile (its UUID as "<package>.profileUUID"). */
    public Intent prepareStartService(Context context, Class<? extends de.blinkt.openvpn.core.services.OpenVPNService> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(context.getPackageName() + ".profileUUID", getUUIDString());
        return intent;
    }
}
