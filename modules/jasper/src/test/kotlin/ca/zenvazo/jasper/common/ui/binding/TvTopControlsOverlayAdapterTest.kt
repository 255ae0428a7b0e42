package ca.zenvazo.jasper.common.ui.binding

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsNextEpisodeButtonListItemBinding
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.TopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The TV player's top buttons row: the up-next button's two tooltips. */
@RunWith(RobolectricTestRunner::class)
class TvTopControlsOverlayAdapterTest {

    @Test
    fun aRowRefreshedWhileFocusedShowsTheTooltipOfItsNewItemOnly() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val parent = FrameLayout(ContextThemeWrapper(screen.get(), R.style.Jasper)).also { screen.get().setContentView(it) }
        val adapter = TvTopControlsOverlayAdapter(screen.get())
        val earlierFlag = Publishers.behaviorSubject(false)
        adapter.submitList(listOf(nextEpisode(earlierFlag)))
        // Made under a started owner, the row would bind before it has the owner wrapper that the
        // stand-in toolkit's binders need, so it is made and bound before the screen starts.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        parent.addView(holder.itemView)
        adapter.bindViewHolder(holder, 0)
        screen.start().resume().visible()
        val binding = holder.binding as ViewJasperTvTopControlsNextEpisodeButtonListItemBinding
        // Without an image the button is laid out empty, and an empty view takes no focus.
        binding.topControlsButton.layout(0, 0, 100, 100)
        binding.topControlsButton.requestFocus()

        // The list comes again with a new up-next item, while the button keeps focus.
        adapter.submitList(null)
        adapter.submitList(listOf(nextEpisode(just(false))))
        adapter.bindViewHolder(holder, 0)
        // The earlier item's flag still changes.
        earlierFlag.value = true

        assertTrue(binding.topControlsButton.isFocused)
        assertTrue(binding.defaultTooltipContainer.isVisible)
        assertFalse(binding.customTooltipContainer.isVisible)
    }

    private fun nextEpisode(showsUpNext: Publisher<Boolean>) = TopControlsButtonNextEpisode("nextEpisodeButtonId",
        object : MutableViewModel(), JasperUpNextTooltipViewModel {
            override val contentSubtitleLabel = label { }
            override val contentTitleLabel = label { }
            override val thumbnailImage = image(TrikotImageResource.none)
            override val upNextTitleLabel = label { }
        }, showsUpNext, just("button"), just("Next"))
}
