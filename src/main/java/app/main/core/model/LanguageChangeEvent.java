package app.main.core.model;

/** Posted after the user has chosen another app language. */
public class LanguageChangeEvent {
    public LanguageChangeEvent() {
    }
}
