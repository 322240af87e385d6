/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.ble.placeholder;

public class EmptyMarkerB {
}
