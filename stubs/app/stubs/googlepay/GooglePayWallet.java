/*
 * Stand-in for the Google Pay wallet (Play services). No registry serves it and no wallet exists
 * under Robolectric, so this plays it: it reports that the card networks can be used, and it
 * answers every payment request unpaid (no payment token). A payment check stays in force.
 */
package stubs.googlepay;

public final class GooglePayWallet {
    private static volatile boolean readyToPay = true;

    private GooglePayWallet() {
    }

    /** The card networks the wallet knows. */
    private static final java.util.List<String> CARD_NETWORKS = java.util.Arrays.asList("AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA");

    /**
     * Whether the wallet can pay with one of these card networks (a comma-separated list).
     */
    public static boolean isReadyToPay(String networks, boolean creditCardsAllowed) {
        return readyToPay && networks != null && java.util.Arrays.stream(networks.split(",")).map(String::trim).anyMatch(CARD_NETWORKS::contains);
    }

    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /**
     * The payment token for the request: always null, as the stand-in never takes a payment.
     */
    public static String requestPayment(String paymentRequest) {
        return null;
    }
}
