/*
 * Declares another empty public class in the model package with no members.
 */
package app.model;

public class ModelPlaceholderB {
}
