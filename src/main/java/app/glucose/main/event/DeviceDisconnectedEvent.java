package app.glucose.main.event;

/** Posted when no meter is connected any more. */
public class DeviceDisconnectedEvent {
    public DeviceDisconnectedEvent() {
    }
}
