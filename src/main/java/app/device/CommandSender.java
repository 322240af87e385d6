/*
 * Sends a byte command, with a text description, to a device.
 */
package app.device;

public interface CommandSender {
    void sendCommand(byte[] data, String description);
}
