/*
 * Declares the hooks a screen uses to place a cast button in a menu and attach a mini controller.
 */
package ca.zenvazo.news.util.delegate;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public interface CastDelegate {
    int getCastButtonResourceId();

    void setMediaRouteButton(@NonNull Menu menu);

    void setCastMiniController(@NonNull Integer res, FragmentManager fm);
}
