/*
 * Stand-in for the phone's own dual-mode telephony framework, which only the device has. It holds
 * a description of the phone's modems: by default none, a single-mode phone. A caller describes a
 * dual-mode phone with setModems, giving each modem's id, phone type and whether it is enabled.
 */
package com.motorola.android.telephony;

public class PhoneModeManager {
    private static int[] sModemIds = new int[0];
    private static int[] sPhoneTypes = new int[0];
    private static boolean[] sEnabled = new boolean[0];

    /** Describes the modems; empty arrays give back a single-mode phone. */
    public static void setModems(int[] modemIds, int[] phoneTypes, boolean[] enabled) {
        sModemIds = modemIds;
        sPhoneTypes = phoneTypes;
        sEnabled = enabled;
    }

    /** True on a dual-mode phone, one that has more than one modem. */
    public static boolean isDmds() {
        return sModemIds.length > 1;
    }

    public static int[] getAllModemIds() {
        return sModemIds.clone();
    }

    public static int getPhoneTypeByModemId(int modemId) {
        int i = indexOf(modemId);
        return i < 0 ? 0 : sPhoneTypes[i];
    }

    public static boolean isModemEnabled(int modemId) {
        int i = indexOf(modemId);
        return i >= 0 && sEnabled[i];
    }

    private static int indexOf(int modemId) {
        for (int i = 0; i < sModemIds.length; i++) {
            if (sModemIds[i] == modemId) {
                return i;
            }
        }
        return -1;
    }
}
