package app.listeners;

/**
 * ESC/POS byte command constants for thermal printer communication.
 */
public final class EscPosCommands {

    /** Set text alignment to center: ESC a 1 */
    public static final byte[] CENTER_ALIGN_COMMAND = { 27, 97, 1 };
}
