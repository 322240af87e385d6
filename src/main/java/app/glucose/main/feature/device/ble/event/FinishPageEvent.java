package app.glucose.main.feature.device.ble.event;

/** Closes the "no device yet" page once a device has been bound. */
public class FinishPageEvent {
    public FinishPageEvent() {
    }
}
