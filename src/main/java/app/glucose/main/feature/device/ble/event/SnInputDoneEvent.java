package app.glucose.main.feature.device.ble.event;

/** Posted when the user has entered the meter's serial number: the add-device page ends its BLE session. */
public class SnInputDoneEvent {
    public SnInputDoneEvent() {
    }
}
