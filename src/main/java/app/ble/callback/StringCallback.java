/*
 * Callback interface whose single method, accept, receives one string message.
 */
package app.ble.callback;

public interface StringCallback {
    void accept(String message);
}
