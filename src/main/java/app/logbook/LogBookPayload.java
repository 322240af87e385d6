/*
 * Holds a logbook payload: entries, account and device identifiers, and a list of integer entry
 * ids. The constructor sets all of them, and getters expose them.
 */
package app.logbook;

import com.obbevan.en.data.entity.LogBookEntity;

import java.util.List;

public class LogBookPayload {
    public List<LogBookEntity> entries;
    public String accountId;
    public String deviceId;
    public List<Integer> entryIds;

    /**
     * Lists are stored by reference, not copied, so later changes the caller makes to them show
     * through this payload.
     */
    public LogBookPayload(String account, String device, List<LogBookEntity> log, List<Integer> entryIds) {
        this.entries = log;
        this.accountId = account;
        this.deviceId = device;
        this.entryIds = entryIds;
    }

    public String getEndDate() {
        return deviceId;
    }

    public List<LogBookEntity> getEntries() {
        return entries;
    }

    public List<Integer> getTypes() {
        return entryIds;
    }

    public String getStartDate() {
        return accountId;
    }
}
