/*
 * One VPN server, the record shared by Gson, Room and the connect flow. Every field except
 * profileName is fixed at construction, and Room maps columns through the constructor parameters
 * and the getters. The id is the primary key, so a REPLACE insert overwrites the row with the same
 * id; that is how the chosen server is stored again with its profileName. Serializable lets a
 * Server travel in a Bundle or an Intent extra.
 */
package com.sellanor.vpnproxy.fastprivatevpn.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import java.io.Serializable;
import java.util.Locale;

/**
 * One VPN server as the backend lists it (Gson) and the servers table stores it (Room). config is
 * the OpenVPN client config; profileName is set locally once its profile is registered.
 */
@Entity(tableName = "servers")
public class Server implements Serializable {
    /**
     * AUTO uses -1, so a real server's id must differ for the id comparison in
     * ConnectBtnClickedSuspend to tell the two apart.
     */
    @PrimaryKey
    private final int id;
    private final String countryCode;
    private final String locationName;
    private final String city;
    private final String ip;
    private final String config;
    private final String username;
    private final String password;
    private String profileName;

    public Server(int id, String countryCode, String locationName, String city, String ip, String config,
                  String username, String password, String profileName) {
        this.id = id;
        this.countryCode = countryCode;
        this.locationName = locationName;
        this.city = city;
        this.ip = ip;
        this.config = config;
        this.username = username;
        this.password = password;
        this.profileName = profileName;
    }

    /**
     * The "AUTO" choice: no server of its own (id -1), the connect step picks one.
     */
    public static Server auto() {
        // Empty strings rather than nulls keep the getters usable, e.g. countryCode.toLowerCase in
        // getFlagResId.
        return new Server(-1, "", "AUTO", "", "", "", "", "", null);
    }

    public int getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }

    public String getIp() {
        return ip;
    }

    public String getConfig() {
        return config;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * ic_flag_<country code>, or ic_flag_default when there is none.
     */
    public int getFlagResId(Context context) {
        // Locale.ROOT keeps the resource name the same in every device language: "IT" gives
        // ic_flag_it even under Turkish, where default lowercasing would produce a dotless i.
        int resId = context.getResources().getIdentifier("ic_flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, e.g. for a code with no flag.
        return resId != 0 ? resId : R.drawable.ic_flag_default;
    }

    public Drawable getFlagDrawable(Context context) {
        return ContextCompat.getDrawable(context, getFlagResId(context));
    }
}
