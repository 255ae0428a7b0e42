package unnamed;

import android.view.Window;

/**
 * Subclasses override configure only when they need to change the window.
 */
public abstract class AbstractWindowListener implements WindowConfigurator {
    @Override
    public void configure(Window window) {
        // Default does nothing to the window.
    }
}
