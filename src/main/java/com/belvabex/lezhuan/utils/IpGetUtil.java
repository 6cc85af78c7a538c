/*
 * Reports a local IPv4 address only when the system says a network is connected. It then scans
 * every interface and its addresses in enumeration order and returns the first one that is IPv4
 * and not loopback.
 */
package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

// The device's own IPv4 address.
public class IpGetUtil {

    // First non-loopback IPv4 address, or "" when there is no network.
    public static String getIPAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network, so the result is "".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Enumeration errors are logged and end in the same "" as finding no match.
            e.printStackTrace();
        }
        return "";
    }
}
