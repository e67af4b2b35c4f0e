package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConfigParser (ics-openvpn is not served; the
 * tunnel and the openvpn daemon can't run here). It reads an OpenVPN config as the library does
 * (one option per line, comments with # or ;, inline files such as <ca>...</ca>) and converts the
 * options the stand-ins use: the first remote and auth-user-pass.
 */
public class ConfigParser {
    private final HashMap<String, String[]> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">")) {
                // an inline file: skip to its closing tag
                String end = "</" + line.substring(1);
                do {
                    line = br.readLine();
                    if (line == null) {
                        throw new ConfigParseError("No " + end + " found for inline file");
                    }
                } while (!line.trim().equals(end));
                continue;
            }
            // Splits on whitespace only; the library also honours quotes and backslash escapes
            // within an argument.
            String[] args = line.split("\\s+");
            // Keeps only an option's first line; the library keeps every occurrence, making each
            // remote a connection.
            options.putIfAbsent(args[0], args);
        }
    }

    public VpnProfile convertProfile() {
        VpnProfile profile = new VpnProfile("converted Profile");
        String[] remote = options.get("remote");
        if (remote != null && remote.length > 1) {
            profile.mServerName = remote[1];
        }
        if (options.containsKey("auth-user-pass")) {
            profile.mAuthenticationType = VpnProfile.TYPE_USERPASS;
        }
        return profile;
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }
}
