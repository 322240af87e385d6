/*
 * An empty marker class with no fields, so instances carry no data.
 */
package app.logbook;

public class LogBookEvent {
    public LogBookEvent() {
    }
}
