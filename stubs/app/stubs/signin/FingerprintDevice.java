/*
 * Stand-in for the device's fingerprint sensor (biometric sign-in). No sign-in hardware exists
 * under Robolectric and no registry serves one, so this plays it: whether a fingerprint is enrolled,
 * and whether the next touch is accepted. Tests and the start set both.
 */
package stubs.signin;

public final class FingerprintDevice {
    private static volatile boolean enrolled = true;
    private static volatile boolean acceptTouch = true;

    private FingerprintDevice() {
    }

    public static boolean isEnrolled() {
        return enrolled;
    }

    public static void setEnrolled(boolean isEnrolled) {
        enrolled = isEnrolled;
    }

    public static void setAcceptTouch(boolean accept) {
        acceptTouch = accept;
    }

    /**
     * Reads a touch: true when the finger is recognised.
     */
    public static boolean authenticate() {
        return enrolled && acceptTouch;
    }
}
