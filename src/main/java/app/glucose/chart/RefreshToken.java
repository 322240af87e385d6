/*
 * Declares an empty class in the chart package, with no fields or methods.
 */
package app.glucose.chart;

public class RefreshToken {}
