package cn.obnolor.ui.fragment.mine;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the avatar upload: under Robolectric, InetAddresses.isNumericAddress answers true for a
 * name that the hosts file (stubs/hosts) maps, so the OSS SDK takes the https endpoint's host for an IP address
 * and refuses it. Here it answers as a phone does: true for an IPv4 or IPv6 literal only, false for a name.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddressesForNames {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?");
    }
}
