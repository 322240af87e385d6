/*
 * Wraps a RefreshSubscriber so that its retry can run on a separate thread.
 */
package app.glucose.chart;

public class RefreshRunner implements Runnable {

    public final RefreshSubscriber subscriber;

    public RefreshRunner(RefreshSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Delegates to the static helper, so the retry happens on whatever thread runs this.
        RefreshSubscriber.runRefresh(subscriber);
    }
}
