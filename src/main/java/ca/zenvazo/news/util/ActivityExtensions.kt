/*
 * Adds two activity helpers: one reads a serialized-data string from the launching intent, and one
 * installs the layout's toolbar as the support action bar. When a navigation bar view model is
 * given, its title stream is observed into the toolbar title view and its image is bound to the
 * logo view. Without a view model or image, the logo falls back to a bundled drawable.
 */
package ca.zenvazo.news.util

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ca.zenvazo.news.R
import com.dralanor.trikot.viewmodels.ImageViewModelBinder

import com.evtara.media.news.sdk.viewmodel.components.NavigationBarViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

val AppCompatActivity.extraSerializedData: String?
    get() = intent.getStringExtra(KEY_SERIALIZED_DATA)

fun AppCompatActivity.setupToolbar(navigationBarViewModel: NavigationBarViewModel? = null) {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)

    // Nothing below runs if no support action bar was set.
    supportActionBar?.let { actionBar ->
        actionBar.setTitle(null)

        navigationBarViewModel?.title?.observe(this) { title ->
            findViewById<TextView>(R.id.toolbar_title)?.apply {
                text = title
            }
        }

        actionBar.setHomeButtonEnabled(true)
        val toolbarLayout = findViewById<ImageView>(R.id.toolbar_logo)

        // A missing logo view leaves nothing to set, because the call on it is skipped; a missing
        // view model or image uses the bundled logo.
        if (toolbarLayout == null || navigationBarViewModel?.navigationBarImage == null) {
            toolbarLayout?.setImageResource(R.drawable.ic_brand_logo)
        } else {
            ImageViewModelBinder.bind(
                toolbarLayout,
                navigationBarViewModel.navigationBarImage,
                LifecycleOwnerWrapper(this)
            )
        }
    }
}
