/*
 * An empty marker event. Posting it makes ProfileFragment fetch the user info again.
 */
package app.profile;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
