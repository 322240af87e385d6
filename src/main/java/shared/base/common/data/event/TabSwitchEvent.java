package shared.base.common.data.event;

/** Selects a bottom tab of the main screen: tabId is the tab's RadioButton id. */
public class TabSwitchEvent {
    /**
     * This is a view id, not a tab position.
     */
    public int tabId;

    public TabSwitchEvent(int tabId) {
        this.tabId = tabId;
    }
}
