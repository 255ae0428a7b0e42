/*
 * Implements the app's cast delegate using the Jasper caster singleton for the activity. It adds a
 * cast route button to a menu, places the mini media controls fragment in a container and names
 * the menu resource that holds the cast button.
 */
package ca.zenvazo.news.video.jasper

import android.view.Menu

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import ca.zenvazo.jasper.common.cast.JasperCastMiniMediaControlsFragment
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.news.R
import ca.zenvazo.news.util.delegate.CastDelegate

import com.google.android.gms.cast.framework.CastButtonFactory

class JasperCastDelegate(private var activity: AppCompatActivity) : CastDelegate {
    private var jasperCaster = JasperCaster.getInstance(activity)

    override fun setMediaRouteButton(menu: Menu) {
        // The button is set up only while Play Services is connected; otherwise the menu item is
        // left as it was.
        if (jasperCaster.isPlayServicesConnected()) {
            CastButtonFactory.setUpMediaRouteButton(
                activity.applicationContext,
                menu,
                R.id.cast_media_route_menu_item
            )
        }
    }

    override fun setCastMiniController(@IdRes containerViewId: Int, fragmentManager: FragmentManager) {
        val fragment = JasperCastMiniMediaControlsFragment()
        // Because the transaction goes on the back stack, a back press removes the mini controller
        // fragment.
        fragmentManager
            .beginTransaction()
            .add(containerViewId, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun getCastButtonResourceId() = R.menu.menu_cast_expanded
}
