/*
 * Starts an OpenVPN profile through a host Fragment and a subclass of OpenVPNService. startVPN
 * loads and checks the profile by UUID, optionally runs root commands for /dev/tun, and asks
 * VpnService for permission. If permission is still needed, the callbacks launch the permission
 * intent and the host must pass the result to onActivityResult; otherwise startVPN calls
 * onActivityResult with RESULT_OK itself. onActivityResult reads the mSelectedProfile set by
 * startVPN, so startVPN must run first. It then either starts the service or hands a password
 * request to the subclass's askForPW.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnProfile;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.services.OpenVPNService;

import java.io.IOException;

import timber.log.Timber;

public abstract class VPNLauncher<T extends OpenVPNService> {

    public static final String OVPN_CONFIG_FILE = "android.conf";

    private final Class<T> serviceClass;
    public final Fragment fragment;
    public final VPNLauncherCallbacks callback;
    public String mTransientCertOrPCKS12PW;
    public String mTransientAuthPW;
    /**
     * Set by startVPN and read by onActivityResult; while null, onActivityResult does nothing.
     */
    public VpnProfile mSelectedProfile;

    public VPNLauncher(@NonNull Fragment fragment, @NonNull VPNLauncherCallbacks callback, @NonNull Class<T> serviceClass) {
        this.fragment = fragment;
        this.callback = callback;
        this.serviceClass = serviceClass;
    }

    /**
     * Runs cmd through su and returns true only for exit status 0; a start failure or interruption
     * is logged and yields false. The process and its pipes are released either way.
     */
    private boolean executeSUCmd(final String cmd) {
        Process p = null;
        try {
            p = new ProcessBuilder("su", "-c", cmd).start();
            return p.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            Timber.e(e, "SU command");
            return false;
        } finally {
            if (p != null) p.destroy();
        }
    }

    /**
     * Gives the config file's path in the cache directory, for example <cacheDir>/android.conf.
     */
    public static String getConfigFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/" + OVPN_CONFIG_FILE;
    }

    /**
     * Result codes other than RESULT_OK and RESULT_CANCELED are ignored.
     */
    public void onActivityResult(int resultCode) {
        if (mSelectedProfile != null) {
            if (resultCode == Activity.RESULT_OK) {
                // A return of 0 means no password input is needed; any other value is the type
                // passed to askForPW.
                int needpw = mSelectedProfile.needUserPWInput(mTransientCertOrPCKS12PW, mTransientAuthPW);
                if (needpw == 0) {
                    Intent intent = mSelectedProfile.prepareStartService(fragment.requireContext(), serviceClass);
                    // If no start intent could be built, no service starts and no callback is
                    // invoked.
                    if (intent == null)
                        return;
                    // From Android O, the service must be started with startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("kkk....","......startvpnnn...................");
                        fragment.requireContext().startForegroundService(intent);
                    } else {
                        fragment.requireContext().startService(intent);

                    }
                    Log.e("kkk....",".......onActivityResult: ");

                } else {
                    VpnStatus.updateStateString("USER_VPN_PASSWORD", "", R.string.state_user_vpn_password,
                            ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
                    askForPW(needpw);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled,
                        ConnectionStatus.LEVEL_DISCONNECTED);
                // From Android N, a cancelled permission request calls onAlwaysConnectChecked
                // instead of onVPNLaunchCancel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    callback.onAlwaysConnectChecked();
                } else {
                    callback.onVPNLaunchCancel();
                }
            }
        }
    }

    /**
     * The profile must load and pass checkProfile with result 0; otherwise onVPNLaunchError is
     * called and nothing else runs.
     */
    public void startVPN(String profileUUID) {
        Log.e("kk...",".....re..startVPN.....43..");
        ProfileManager pm = ProfileManager.getInstance(fragment.requireContext());
        mSelectedProfile = pm.loadProfile(profileUUID);

        if (mSelectedProfile == null) {
            callback.onVPNLaunchError();
            return;
        }

        if (mSelectedProfile.checkProfile(fragment.requireContext()) != 0) {
            callback.onVPNLaunchError();
            return;
        }

        // Returns null when VPN permission is already granted, or an intent to ask the user for
        // it.
        Intent intent = VpnService.prepare(fragment.requireContext());

        // Check if we want to fix /dev/tun
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(fragment.requireContext());
        boolean usecm9fix = prefs.getBoolean("useCM9Fix", false);
        boolean loadTunModule = prefs.getBoolean("loadTunModule", false);

        // The chown fix is only skipped when the tun module was loaded successfully
        boolean tunModuleLoaded = false;
        if (loadTunModule)
            tunModuleLoaded = executeSUCmd("insmod /system/lib/modules/tun.ko");

        // For example, with useCM9Fix on and loadTunModule off, the chown runs. Its exit status is
        // ignored.
        if (usecm9fix && !tunModuleLoaded) {
            executeSUCmd("chown system /dev/tun");
        }

        if (intent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            // Start the query
            try {
                // The host shows the permission request; its result must come back through
                // onActivityResult.
                callback.startVPNIntent(intent);
            } catch (ActivityNotFoundException ane) {
                callback.onVPNLaunchError();
            }
        } else {
            // Permission is already granted, so startVPN goes on as if the user had accepted.
            onActivityResult(Activity.RESULT_OK);
        }
    }

    /**
     * Called with the non-zero result of needUserPWInput so the subclass can ask for that
     * password.
     */
    public abstract void askForPW(int type);

    /**
     * Implemented by the host to show the permission intent and to react to errors and
     * cancellation.
     */
    public interface VPNLauncherCallbacks {
        void onVPNLaunchCancel();

        void onVPNLaunchError();

        void onAlwaysConnectChecked();

        void startVPNIntent(@NonNull Intent intent);
    }
}
