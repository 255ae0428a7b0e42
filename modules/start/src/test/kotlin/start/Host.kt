package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's part of the start command: what a device does for a person. It starts an Activity of the
 * app that Robolectric booted from the manifest, lets the main looper run until the screen settles,
 * prints the text on screen (for a WebView, the address or HTML it loaded), writes a PNG screenshot,
 * and clicks the texts it is given, one screen after another. Settings (system properties, from the mvn command line):
 * - `deeplink`: a URI the Activity gets as its intent's data;
 * - `extras`: `key=value` pairs, `;` between them, put in its intent as strings;
 * - `click`: texts to click, `;` between them;
 * - `out`: the folder for the screenshots (default target/screens);
 * - `widget`: a home-screen widget to show in place of the Activity (Widgets.kt).
 */
object Host {
    private val out = File(System.getProperty("out") ?: "target/screens")

    /** Starts the Activity and clicks from screen to screen; gives the text of each screen shown. */
    fun run(activityClass: Class<out Activity>, clicks: List<String> = settingClicks(), intent: Intent = settingIntent()): List<List<String>> {
        // time passes frame by frame, as on a device: an endless animation (a loading indicator) asks for
        // the next frame in each frame, which Robolectric would otherwise run at once, without end
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(frame)
        val controller: ActivityController<out Activity> =
            Robolectric.buildActivity(activityClass, intent).setup()
        var activity: Activity = controller.get()
        val screens = mutableListOf<List<String>>()
        var screen = 0
        screens += show(activity, screen++)
        // an Activity that goes on by itself (a splash screen, a click's later result) is followed to
        // the one it started
        fun follow() = generateSequence { started() }.forEach { activity = it; screens += show(activity, screen++) }
        follow()
        clicks.forEach { text ->
            println("== click \"$text\"")
            check(roots(activity).any { click(it, text) }) { "no \"$text\" on screen" }
            settle()
            activity = started() ?: activity
            screens += show(activity, screen++)
            follow()
        }
        return screens
    }

    fun settingClicks() = System.getProperty("click")?.split(';')?.filter { it.isNotBlank() }.orEmpty()

    private fun settingIntent(): Intent {
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("deeplink")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("extras")?.split(';')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        return intent
    }

    /** The Activity that a click started, if any: Robolectric keeps started intents for the host. */
    private fun started(): Activity? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: return null
        val component = next.component ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private val frame = Duration.ofMillis(16)

    private fun settle() {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(frame)
            Thread.sleep(25)
        }
    }

    private fun show(activity: Activity, index: Int): List<String> {
        settle()
        val root = activity.window.decorView
        println("== screen $index: ${activity.javaClass.name}")
        out.mkdirs()
        val file = File(out, "screen-$index.png")
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // a dialog shows over the screen, centred as its window is
        dialog()?.window?.decorView?.let { view ->
            canvas.save()
            canvas.translate((width - view.width) / 2f, (height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the text of the frame just drawn (drawing lays the screen out, as a frame does)
        val texts = roots(activity).flatMap { texts(it) }
        texts.forEach { println(it) }
        println("== screenshot ${file.absolutePath}")
        return texts
    }

    /** The dialog shown over the screen, if any. */
    private fun dialog(): android.app.Dialog? =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** What takes a person's eye and finger: a dialog over the screen first, then the screen. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)

    /** The text a person sees: TextViews, and the text of Compose's semantics nodes. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        return when {
            view is ViewRootForTest -> nodes(view).mapNotNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                    ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text
                    ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
            }.filter { it.isNotBlank() }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            // a WebView draws nothing here: what it loaded stands for its page
            view is WebView -> shadowOf(view).let { web ->
                listOfNotNull(web.lastLoadedUrl?.let { "[web page $it]" }, web.lastLoadDataWithBaseURL?.let { "[web page ${it.baseUrl}] ${it.data}" },
                    web.lastLoadData?.let { "[web page] ${it.data}" })
            }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** Clicks the first shown view or Compose node that shows the text, or a clickable around it. */
    private fun click(view: View, text: String): Boolean {
        if (!view.isShown) return false
        when (view) {
            is ViewRootForTest -> {
                val merged = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                val node = merged.firstOrNull { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                        listOfNotNull(
                            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
                            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
                        ).any { it.contains(text, ignoreCase = true) }
                } ?: return false
                node.config[SemanticsActions.OnClick].action?.invoke()
                return true
            }
            is TextView -> if (view.text?.toString()?.contains(text, ignoreCase = true) == true) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                return (target ?: view).performClick()
            }
            is ViewGroup -> for (i in 0 until view.childCount) {
                if (click(view.getChildAt(i), text)) return true
            }
        }
        return false
    }
}
