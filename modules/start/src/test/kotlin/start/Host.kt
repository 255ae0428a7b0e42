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
 * - `click`: texts to click, `;` between them (`text*N`: N quick taps);
 * - `out`: the folder for the screenshots (default target/screens);
 * - `widget`: a home-screen widget to show in place of the Activity (Widgets.kt);
 * - `first`: with `widget`, texts to click in the app before the widget is put on the home screen.
 */
object Host {
    private val out = File(System.getProperty("out") ?: "target/screens")

    /** Starts the Activity and clicks from screen to screen; gives the text of each screen shown. */
    fun run(activityClass: Class<out Activity>, clicks: List<String> = settingClicks(), intent: Intent = settingIntent()): List<List<String>> {
        // time passes frame by frame, as on a device: an endless animation (a loading indicator) asks for
        // the next frame in each frame, which Robolectric would otherwise run at once, without end
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(frame)
        var controller: ActivityController<out Activity> =
            Robolectric.buildActivity(activityClass, intent).setup()
        var activity: Activity = controller.get()
        val screens = mutableListOf<List<String>>()
        var screen = 0
        screens += show(activity, screen++)
        // the Activities under the one shown: one that finishes is destroyed and the one below shows again
        val below = mutableListOf<ActivityController<out Activity>>()
        fun next(started: ActivityController<out Activity>) { below += controller; controller = started; activity = started.get() }
        // an Activity that goes on by itself (a splash screen, a click's later result) is followed to
        // the one it started
        fun follow() = generateSequence { started() }.forEach { next(it); screens += show(activity, screen++) }
        follow()
        clicks.forEach { click ->
            // `text*N`: N quick taps on the text, as a person taps a button over and over
            val text = click.substringBeforeLast('*')
            val taps = click.substringAfterLast('*', "1").toIntOrNull() ?: 1
            println("== click \"$text\"" + if (taps > 1) " $taps times" else "")
            repeat(taps) {
                check(roots(activity).any { click(it, text) } || scrollToClick(activity, text)) { "no \"$text\" on screen" }
                repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(frame) }
            }
            settle(activity)
            started()?.let { next(it) }
            while (activity.isFinishing && below.isNotEmpty()) {
                controller.pause().stop().destroy()
                controller = below.removeAt(below.size - 1)
                activity = controller.get()
            }
            screens += show(activity, screen++)
            follow()
        }
        return screens
    }

    fun settingClicks(name: String = "click") = System.getProperty(name)?.split(';')?.filter { it.isNotBlank() }.orEmpty()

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
    private fun started(): ActivityController<out Activity>? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: return null
        // an Intent that no Activity of the app handles hands over to another app: it is printed
        val handler = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        val component = handler?.takeIf { it.packageName == app.packageName }
            ?: return started().also { println("== started $next ${intentExtras(next)}") }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        return Robolectric.buildActivity(type, next).setup()
    }

    private fun intentExtras(intent: Intent): String = intent.extras?.keySet().orEmpty().joinToString(", ", "{", "}") { key ->
        @Suppress("DEPRECATION") val value = intent.extras?.get(key)
        "$key=" + if (value is Intent) "$value ${intentExtras(value)}" else "$value"
    }

    /** A text below the fold: the screen's lists are swiped on, as a person looks for it, until it shows. */
    private fun scrollToClick(activity: Activity, text: String): Boolean {
        repeat(15) {
            val scrolled = roots(activity).flatMap { scrollables(it) }.filter { it() }
            if (scrolled.isEmpty()) return false
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(frame) }
            if (roots(activity).any { click(it, text) }) return true
        }
        return false
    }

    private fun scrollables(view: View): List<() -> Boolean> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).filter { node ->
            node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
        }.mapNotNull { node ->
            node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let { scroll -> { scroll(0f, node.boundsInRoot.height / 2) } }
        }
        view is ViewGroup && view.canScrollVertically(1) -> listOf({ view.scrollBy(0, view.height / 2); true })
        view is ViewGroup -> (0 until view.childCount).flatMap { scrollables(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val frame = Duration.ofMillis(16)

    private fun settle(activity: Activity) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(frame)
            // each frame draws what changed, as a device does (Compose measures and lays out a changed
            // screen when it is drawn; Robolectric's window draws nothing by itself)
            roots(activity).filter { it.isDirty && it.width > 0 && it.height > 0 }.forEach { it.draw(Canvas(frameBitmap(it))) }
            Thread.sleep(25)
        }
    }

    private var frameBitmap: Bitmap? = null

    private fun frameBitmap(view: View): Bitmap = frameBitmap?.takeIf { it.width >= view.width && it.height >= view.height }
        ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { frameBitmap = it }

    private fun show(activity: Activity, index: Int): List<String> {
        settle(activity)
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
        // a pop-up shows where its window is placed
        popups().reversed().forEach { view ->
            val params = view.layoutParams as? android.view.WindowManager.LayoutParams
            canvas.save()
            canvas.translate((params?.x ?: 0).toFloat(), (params?.y ?: 0).toFloat())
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

    /** What takes a person's eye and finger: a pop-up (a drop-down menu), then a dialog over the screen, then the screen. */
    private fun roots(activity: Activity): List<View> =
        popups() + listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)

    /** Compose's pop-up windows, the latest first. */
    private fun popups(): List<View> = android.view.WindowManagerGlobal.getInstance().windowViews
        .filter { it.javaClass.name.endsWith("PopupLayout") && it.isShown }.reversed()

    /** The text a person sees: TextViews, and the text of Compose's semantics nodes. */
    private fun texts(view: View): List<String> {
        // a view scrolled or paged out of sight (a view pager's neighbouring page) isn't on screen; a
        // WebView's page has no height here, so its place decides
        if (!view.isShown || (view !is WebView && !view.getGlobalVisibleRect(android.graphics.Rect()))) return emptyList()
        return when {
            view is ViewRootForTest -> nodes(view).mapNotNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                    ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text
                    ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
            }.filter { it.isNotBlank() } + (view as? ViewGroup)?.let { group ->
                // the Android views that Compose holds (a WebView in an AndroidView)
                (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
            }.orEmpty()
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
