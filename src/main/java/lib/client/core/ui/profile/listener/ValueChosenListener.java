package lib.client.core.ui.profile.listener;

/**
 * Receives the value confirmed in a ruler window (HeightWindow, WeightWindow).
 */
public interface ValueChosenListener {
    void onValueChosen(String value);
}
