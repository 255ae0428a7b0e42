/*
 * Full-screen cast controls screen that adds the cast route button to its options menu.
 */
package ca.zenvazo.lib.vidi.player.cast.view;

import android.view.Menu;

import ca.zenvazo.lib.vidi.player.R;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast_expanded, menu);
        // Binds the inflated menu item to the media route picker so the user can choose or leave a
        // cast device.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.cast_media_route_menu_item);
        return true;
    }

}
