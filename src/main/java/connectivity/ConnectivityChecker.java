/*
 * Abstracts the network check so callers need not reach the system directly.
 */
package connectivity;

/**
 * Tells whether the device has a usable network. Written in Java so that Kotlin callers can read
 * it both as a property (isConnected) and as a call (isConnected()).
 */
public interface ConnectivityChecker {
    /**
     * True only when a connected network is available.
     */
    boolean isConnected();
}
