/*
 * Finds the device's IPv4 address by walking every network interface and returning the first
 * usable address it finds, or "" when none is found or listing fails.
 */
package com.normetix.common.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own IPv4 address on its active network, or "" when it has none.
 */
public class IpHelper {

    public static String getIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, or the loopback one, cannot carry an address other
                // devices reach, so they are skipped.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first IPv4, non-loopback address wins, in whatever order the system
                    // lists interfaces and addresses; IPv6 addresses are passed over.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
