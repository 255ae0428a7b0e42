/*
 * Declares two callbacks for handling back navigation and regaining focus after it.
 */
package ca.zenvazo.news.util.delegate;

public interface BackNavigationDelegate {
    boolean onNavigateBack();

    void onFocusedFromNavigateBack();
}
