package app.glucose.main;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;

/** Posted when a meter of the user has connected. */
public class DeviceConnectedEvent {
    private UserInfoEntity.DevicesBean device;

    public DeviceConnectedEvent(UserInfoEntity.DevicesBean device) {
        this.device = device;
    }

    public UserInfoEntity.DevicesBean getDevice() {
        return device;
    }
}
