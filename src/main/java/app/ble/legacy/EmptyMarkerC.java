/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.ble.legacy;

public class EmptyMarkerC {
}
