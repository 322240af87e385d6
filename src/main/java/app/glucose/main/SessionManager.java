package app.glucose.main;

/** MAC of the meter connected right now ("" when none). */
public class SessionManager {
    public static String connectedMac = "";

    public static String getConnectedMac() {
        return connectedMac;
    }

    public static void setConnectedMac(String mac) {
        connectedMac = mac == null ? "" : mac;
    }

    public static void clear() {
        connectedMac = "";
    }
}
