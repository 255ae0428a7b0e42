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
 * - `action`: the action of its intent (a notification's or another app's intent names its own);
 * - `extras`: `key=value` pairs, `;` between them, put in its intent as strings (`true` / `false` as booleans,
 *   as a notification's intent carries a flag);
 * - `click`: texts to click, `;` between them (`text*N`: N quick taps; `text#N`: the N-th text view showing the text; `label=value` types the value into the
 *   text field that shows the label, `=value` into the first text field; `text@action` does the accessibility
 *   action of that name (Move up, Unfollow...) on what shows the text, as a person does with a screen reader;
 *   `swipe<` / `swipe>` flings the screen's pager to the next / the previous page);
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
        // the Activities started for a result: once one finishes, its result goes to the one that started it
        val forResult = mutableSetOf<Activity>()
        fun next(started: ActivityController<out Activity>) {
            // an Activity started for a result knows the one that started it (getCallingActivity), as on Android
            if (shadowOf(activity).nextStartedActivityForResult?.intent?.filterEquals(started.get().intent) == true) {
                forResult += started.get()
                shadowOf(started.get()).setCallingActivity(activity.componentName)
            }
            // an Activity that finished as it started the next (a splash screen) is destroyed, as Android does
            if (activity.isFinishing) controller.pause().stop().destroy() else below += controller
            controller = started; activity = started.get()
        }
        // an Activity that goes on by itself (a splash screen, a click's later result) is followed to
        // the one it started
        fun follow() = generateSequence { started(activity) }.forEach { next(it); screens += show(activity, screen++) }
        follow()
        clicks.forEach { click ->
            if ('=' in click) {
                val label = click.substringBefore('=')
                val value = click.substringAfter('=')
                println("== type \"$value\"" + if (label.isNotEmpty()) " into \"$label\"" else "")
                check(roots(activity).any { type(it, label, value) } || typeBelowLabel(activity, label, value)) { "no text field \"$label\" on screen" }
                screens += show(activity, screen++)
                return@forEach
            }
            if ('@' in click) {
                val text = click.substringBeforeLast('@')
                val action = click.substringAfterLast('@')
                println("== action \"$action\" on \"$text\"")
                check(roots(activity).any { act(it, text, action) }) { "no \"$text\" with the action \"$action\" on screen" }
                screens += show(activity, screen++)
                return@forEach
            }
            // `[home]`: the Home button, then the app's launcher icon: Android stops the shown Activity and brings
            // its task back, restarting it (onRestart, onStart, onResume)
            if (click == "[home]") {
                println("== Home button, then the app's icon")
                controller.pause().stop()
                settle(activity)
                controller.restart().resume()
                screens += show(activity, screen++)
                follow()
                return@forEach
            }
            // `[back]`: the system's Back button; an Activity that finishes on it goes as after a click
            val back = click == "[back]"
            // `swipe<` / `swipe>`: a finger flings the screen's pager to the next / the previous page
            if (click == "swipe<" || click == "swipe>") {
                println("== swipe to the " + if (click == "swipe<") "next page" else "previous page")
                val place = checkNotNull(roots(activity).firstNotNullOfOrNull { swipe(it, click == "swipe<") }) { "nothing on screen swipes sideways" }
                settle(activity)
                println("== the pager " + place())
                started(activity)?.let { next(it) }
                screens += show(activity, screen++)
                follow()
                return@forEach
            }
            // `text*N`: N quick taps on the text, as a person taps a button over and over; `text#N`: the N-th
            // view that shows the text (a page's About button under the About tab); `a&b`: a tap on a, then at
            // once on b (a control that shows only for a moment: a video's pause after a tap on the video)
            val text = click.substringBeforeLast('*').let { Regex("(.+)#(\\d+)").matchEntire(it)?.let { m -> nth = m.groupValues[2].toInt(); m.groupValues[1] } ?: it }
            val taps = click.substringAfterLast('*', "1").toIntOrNull() ?: 1
            if (back) {
                println("== Back button")
                activity.onBackPressed()
            } else println("== click \"$text\"" + (if (nth > 0) " #$nth" else "") + if (taps > 1) " $taps times" else "")
            if (!back) repeat(taps) {
                // the system's permission dialog over the app takes the tap first
                if (permissionRequest != null && text in listOf(ALLOW, DENY)) return@repeat answerPermissions(activity, text == ALLOW)
                text.split('&').forEach { part ->
                    check(clickShown(activity, part) || scrollToClick(activity, part)) { "no \"$part\" on screen" }
                    nth = 0; seen = 0
                    repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(frame) }
                }
            }
            settle(activity)
            started(activity)?.let { next(it) }
            while (activity.isFinishing && below.isNotEmpty()) {
                val finished = activity
                controller.pause().stop().destroy()
                controller = below.removeAt(below.size - 1)
                activity = controller.get()
                if (forResult.remove(finished)) {
                    val result = shadowOf(finished)
                    println("== ${finished.javaClass.simpleName} gives ${activity.javaClass.simpleName} its result " +
                        (if (result.resultCode == Activity.RESULT_OK) "OK" else "${result.resultCode}") + (result.resultIntent?.extras?.keySet()?.let { " with " + it.joinToString() } ?: ""))
                    shadowOf(activity).receiveResult(finished.intent, result.resultCode, result.resultIntent)
                    settle(activity)
                }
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
        System.getProperty("action")?.takeIf { it.isNotBlank() }?.let { intent.action = it }
        System.getProperty("extras")?.split(';')?.filter { '=' in it }?.forEach {
            val value = it.substringAfter('=')
            if (value == "true" || value == "false") intent.putExtra(it.substringBefore('='), value.toBoolean())
            else intent.putExtra(it.substringBefore('='), value)
        }
        return intent
    }

    /** The Activity that a click started, if any: Robolectric keeps started intents for the host. */
    private fun started(activity: Activity): ActivityController<out Activity>? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: return null
        // a permission request shows the system's dialog over the app, which a person answers
        if (next.action == REQUEST_PERMISSIONS) {
            permissionRequest = next
            println("== permission dialog: allow ${next.getStringArrayExtra(PERMISSION_NAMES)?.joinToString()}? \"$ALLOW\" / \"$DENY\"")
            return started(activity)
        }
        // an Intent that no Activity of the app handles hands over to another app: it is printed
        val handler = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        val component = handler?.takeIf { it.packageName == app.packageName }
            ?: return started(activity).also { println("== started $next ${next.dataString.orEmpty()} ${intentExtras(next)}") }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        return Robolectric.buildActivity(type, next).setup()
    }

    /** The permission request whose system dialog is shown, until a person answers it. */
    private var permissionRequest: Intent? = null
    private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
    private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private const val ALLOW = "Allow"
    private const val DENY = "Don't allow"

    /** The system answers the request as the person chose: the permissions' state, then the result to the Activity. */
    private fun answerPermissions(activity: Activity, allow: Boolean) {
        val request = permissionRequest ?: return
        permissionRequest = null
        val names = request.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
        if (allow) shadowOf(activity.application).grantPermissions(*names) else shadowOf(activity.application).denyPermissions(*names)
        // once a person doesn't allow it, Android has the app show its rationale next time
        if (!allow) names.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val results = IntArray(names.size) { if (allow) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
            Intent(REQUEST_PERMISSIONS).putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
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
            if (clickShown(activity, text)) return true
        }
        return false
    }

    /**
     * A click on what shows the text, or else a tap of a finger on it: a node whose semantics a parent cleared takes touches but no screen reader's click.
     * What shows inside the screen goes first (a pager's page, not its neighbours laid out off screen), as a person taps what they see.
     */
    private fun clickShown(activity: Activity, text: String): Boolean =
        roots(activity).also { seen = 0 }.any { click(it, text, inSight = true) } || roots(activity).any { click(it, text, touch = true) } ||
            roots(activity).also { seen = 0 }.any { click(it, text) }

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
            Players.report(roots(activity))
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
        val roots = roots(activity)
        val texts = roots.flatMap { texts(it) }
        texts.forEach { println(it) }
        Layouts.check(roots, index)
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
                    // a switch shows its state
                    ?: node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[switch ${if (it == androidx.compose.ui.state.ToggleableState.On) "on" else "off"}]" }
            }.filter { it.isNotBlank() } + (view as? ViewGroup)?.let { group ->
                // the Android views that Compose holds (a WebView in an AndroidView)
                (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
            }.orEmpty()
            // a video player's view: its player's state and stream (Players)
            // (and what a tap on it does, as its description reads: show or hide the controls)
            view is androidx.media3.ui.PlayerView -> listOfNotNull(Players.describe(view), view.contentDescription?.toString()) +
                (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            // a WebView draws nothing here: what it loaded stands for its page
            view is WebView -> shadowOf(view).let { web ->
                listOfNotNull(web.lastLoadedUrl?.let { "[web page $it]" }, web.lastLoadDataWithBaseURL?.let { "[web page ${it.baseUrl}] ${it.data}" },
                    web.lastLoadData?.let { "[web page] ${it.data}" })
            }
            // a tappable item that shows no text (a logo) is known by its description, as a screen reader reads it
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                .ifEmpty { listOfNotNull(view.contentDescription?.toString()?.takeIf { view.isClickable && it.isNotBlank() }) }
            else -> listOfNotNull(view.contentDescription?.toString()?.takeIf { view.isClickable && it.isNotBlank() })
        }
    }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** Does the accessibility action named [action] on the first Compose node that shows the text. */
    private fun act(view: View, text: String, action: String): Boolean {
        if (!view.isShown || view !is ViewRootForTest) return (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).any { act(group.getChildAt(it), text, action) }
        } ?: false
        return view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).sortedBy { !it.inside(view) }.firstNotNullOfOrNull { node ->
            node.config.getOrNull(SemanticsActions.CustomActions)?.firstOrNull { it.label.equals(action, ignoreCase = true) }
                ?.takeIf {
                    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it.contains(text, ignoreCase = true) }
                }
        }?.action?.invoke() ?: false
    }

    /** Types into the first shown text field (Compose's or an EditText) that shows the label, as a person does with the keyboard. */
    private fun type(view: View, label: String, value: String): Boolean {
        if (!view.isShown) return false
        fun shows(texts: List<String?>) = label.isEmpty() || texts.any { it?.contains(label, ignoreCase = true) == true }
        when (view) {
            is ViewRootForTest -> {
                val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).sortedBy { !it.inside(view) }.firstOrNull { node ->
                    node.config.getOrNull(SemanticsActions.SetText) != null && shows(
                        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                            node.config.getOrNull(SemanticsProperties.EditableText)?.text
                    )
                } ?: return false
                node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                node.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(value))
                return true
            }
            is android.widget.EditText -> if (shows(listOf(view.hint?.toString(), view.text?.toString(), view.contentDescription?.toString()))) {
                view.requestFocus()
                view.setText(value)
                return true
            }
            is ViewGroup -> for (i in 0 until view.childCount) {
                if (type(view.getChildAt(i), label, value)) return true
            }
        }
        return false
    }

    /** Does the node's text or description show the text? */
    private fun SemanticsNode.shows(text: String): Boolean = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).any { it.contains(text, ignoreCase = true) }

    /**
     * A text inside a clickable that hides its parts from accessibility (a list row's favourite icon): the
     * tap lands on the text or icon and goes to the clickable around it, as a person's finger does.
     */
    private fun tapInside(root: ViewRootForTest, text: String, inSight: Boolean): Boolean {
        val shown = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).filter { it.shows(text) && (!inSight || it.inside(root)) }
        // the finger lands on the innermost part that shows the text (a card's title, not the card's description)
        fun SemanticsNode.holds(other: SemanticsNode): Boolean = generateSequence(other.parent) { it.parent }.any { it.id == id }
        val action = shown.filter { node -> shown.none { node.holds(it) } }.firstNotNullOfOrNull { node ->
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                // a switch's label that takes no tap itself: the finger taps the switch on the label's line
                ?: root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { toggle ->
                    toggle.config.getOrNull(SemanticsProperties.ToggleableState) != null && node.boundsInRoot.center.y in toggle.boundsInRoot.top..toggle.boundsInRoot.bottom
                }?.config?.getOrNull(SemanticsActions.OnClick)?.action
        } ?: return false
        action()
        return true
    }

    /** An action that a screen offers only to accessibility services (a card's "Save story"), as a person with a screen reader picks it. */
    private fun customAction(nodes: List<SemanticsNode>, text: String): Boolean {
        val action = nodes.firstNotNullOfOrNull { node ->
            node.config.getOrNull(SemanticsActions.CustomActions)?.firstOrNull { it.label.contains(text, ignoreCase = true) }
        } ?: return false
        action.action()
        return true
    }

    /** A field whose label stands apart from it (a text above the field): the first field after that text. */
    private fun typeBelowLabel(activity: Activity, label: String, value: String): Boolean {
        fun shown(view: View): List<View> = if (!view.isShown) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } }.orEmpty())
        val views = roots(activity).flatMap { shown(it) }
        val at = views.indexOfFirst { it is TextView && it !is android.widget.EditText && it.text.toString().equals(label, ignoreCase = true) }
        val field = views.drop(at + 1).firstOrNull { it is android.widget.EditText } as? android.widget.EditText
        if (at < 0 || field == null) return false
        field.requestFocus()
        field.setText(value)
        return true
    }

    private fun screen(view: ViewRootForTest) =
        androidx.compose.ui.geometry.Rect(0f, 0f, (view as View).width.toFloat(), view.height.toFloat())

    /** Does the node show inside the screen? */
    private fun SemanticsNode.inside(root: ViewRootForTest) = boundsInRoot.intersect(screen(root)).let { it.width > 0 && it.height > 0 }

    /** A finger's tap on the view at the point: down, a few frames, up. */
    private fun tap(view: View, x: Float, y: Float) {
        val down = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(frame) }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * A finger's quick swipe across the widest thing shown that scrolls sideways (a pager), right to left
     * for the next page: down, a move each frame, up, as a fling on a device. Gives what reads its place.
     */
    private fun swipe(view: View, next: Boolean): (() -> String)? {
        if (!view.isShown) return null
        val pager = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.filter { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
            ?.filter { it.boundsInRoot.intersect(screen(view)).let { shown -> shown.width > 0 && shown.height > 0 } }
            ?.maxByOrNull { it.boundsInRoot.intersect(screen(view)).let { shown -> shown.width * shown.height } }
        val area = when {
            pager != null -> pager.boundsInRoot.intersect(screen(view as ViewRootForTest))
            view is ViewGroup && view !is ViewRootForTest && (view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) ->
                androidx.compose.ui.geometry.Rect(0f, 0f, view.width.toFloat(), view.height.toFloat())
            else -> return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { swipe(group.getChildAt(it), next) } }
        }
        val y = area.center.y
        val inset = area.width * 0.1f
        val (from, to) = if (next) area.right - inset to area.left + inset else area.left + inset to area.right - inset
        val down = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0))
        val steps = 8
        for (step in 1..steps) {
            shadowOf(Looper.getMainLooper()).idleFor(frame)
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, from + (to - from) * step / steps, y, 0))
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, to, y, 0))
        val id = pager?.id ?: return { "scrolled to ${view.scrollX}" }
        return {
            (view as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { it.id == id }
                ?.config?.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.let { "scrolled to ${it.value()} of ${it.maxValue()}" }.orEmpty()
        }
    }

    /** `text#N`: the N-th text view that shows the click's text is clicked (0: the first thing that shows it); how many were seen. */
    private var nth = 0
    private var seen = 0

    /** Clicks the first shown view or Compose node that shows the text, or a clickable around it; [inSight]: only inside the screen. */
    private fun click(view: View, text: String, touch: Boolean = false, inSight: Boolean = touch): Boolean {
        if (!view.isShown || (inSight && !view.getGlobalVisibleRect(android.graphics.Rect()))) return false
        when (view) {
            is ViewRootForTest -> {
                val merged = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                val node = merged.firstOrNull { node ->
                    (touch || node.config.getOrNull(SemanticsActions.OnClick) != null) && node.shows(text)
                        // a finger taps only what shows on the screen, where a click looks first
                        && (!inSight || node.inside(view))
                } ?: return !touch && (
                    // the Android views that Compose holds (a video player's controls)
                    (0 until (view as ViewGroup).childCount).any { click(view.getChildAt(it), text, inSight = inSight) } ||
                        tapInside(view, text, inSight) || customAction(merged.filter { !inSight || it.inside(view) }, text))
                if (!touch) return node.config[SemanticsActions.OnClick].action?.invoke().let { true }
                // an item whose description stands for its children keeps their click out of the
                // semantics: the finger taps where the text shows, as a person does
                val place = node.boundsInRoot.intersect(screen(view))
                tap(view, place.center.x, place.center.y)
                return true
            }
            is TextView -> if (!touch && view.text?.toString()?.contains(text, ignoreCase = true) == true && (nth == 0 || ++seen == nth)) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                Layouts.checkTouch(view.rootView, target ?: view, text)
                return (target ?: view).performClick()
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    if (click(view.getChildAt(i), text, touch, inSight)) return true
                }
                if (clickDescribed(view, text, touch)) return true
            }
            // a button that shows only an icon (a player's pause) is known by its description
            else -> if (clickDescribed(view, text, touch)) return true
        }
        return false
    }

    /** A clickable known by its description (a row, a button that shows only an icon): clicked where a finger taps it. */
    private fun clickDescribed(view: View, text: String, touch: Boolean): Boolean {
        if (touch || nth != 0 || !view.isClickable || view.contentDescription?.contains(text, ignoreCase = true) != true) return false
        Layouts.checkTouch(view.rootView, view, text)
        view.performClick()
        return true
    }
}
