package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.mediarouter.app.MediaRouteButton

/*
 EXTENSION TO ALLOW EXTRA LISTENERS ON A MEDIA ROUTE BUTTON
*/
class VidiMediaRouteButton : MediaRouteButton {
    /**
     * Kept free of duplicates by addClickListener, so each listener fires once per click.
     */
    private val clickListeners = mutableListOf<View.OnClickListener>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Adds click listener.
     * @param listener The click listener.
     */
    fun addClickListener(listener: View.OnClickListener) {
        // Adding the same listener again does nothing.
        if (!clickListeners.contains(listener))
            clickListeners.add(listener)
    }

    /**
     * Removes click listener.
     * @param listener The click listener to remove.
     */
    fun removeClickListener(listener: View.OnClickListener) {
        clickListeners.remove(listener)
    }

    /**
     * Performs the click operation on registered listeners then the default listener.
     */
    override fun performClick(): Boolean {
        // Extra listeners run before the base click handling; the return value comes from the base
        // class alone.
        clickListeners.forEach { listener -> listener.onClick(this) }

        return super.performClick()
    }
}
