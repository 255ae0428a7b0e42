package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** Guards one table of the monitor's database while it is read or written. */
public final class PrefsLock extends ReentrantLock {
}
