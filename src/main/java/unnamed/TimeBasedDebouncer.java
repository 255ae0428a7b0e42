/*
 * Debouncer that runs an action only when the interval has passed since the previous event.
 */
package unnamed;

import com.evtara.media.news.android.ui.shared.Debouncer;

import kotlin.jvm.functions.Function0;

public final class TimeBasedDebouncer implements Debouncer {
    public long lastEventTime;
    public final long intervalMillis;

    public TimeBasedDebouncer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public void processEvent(Function0 action) {
        if (currentTime() - this.lastEventTime >= this.intervalMillis) {
            action.invoke();
        }
        // The time updates even for skipped events: with an interval of 500, events at 1000, 1300
        // and 1700 run only the first.
        this.lastEventTime = currentTime();
    }
}
