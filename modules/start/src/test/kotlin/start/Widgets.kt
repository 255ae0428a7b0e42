package start

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.SizeF
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.RemoteViewsAdapter
import android.widget.RemoteViewsService
import android.widget.TextView
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/**
 * The home screen's part of the start command (setting `widget`: a widget receiver of the manifest, by
 * class or short name). As a person puts the app's widget on the home screen, the launcher binds a
 * widget id to the receiver, at the width of the screen and the height the widget asks for (its
 * appwidget-provider meta-data), and the receiver gets its update broadcast; the launcher shows the
 * views it sends (Robolectric's app widget manager applies them), and a list in them with the items of
 * the widget's RemoteViewsService. Its text is printed, a PNG drawn (target/screens/widget-N.png), and
 * each text of `click` is tapped: a tap that starts an Activity goes on to it (Host), with the clicks
 * left; another shows the widget again.
 */
object Widgets {
    private val out = File(System.getProperty("out") ?: "target/screens")
    private const val ID = 1

    fun show(name: String, clicks: List<String> = Host.settingClicks()): List<List<String>> {
        val app = RuntimeEnvironment.getApplication()
        val receiver = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA).receivers.orEmpty()
            .filter { it.metaData?.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) == true }
            .firstOrNull { it.name == name || it.name.substringAfterLast('.') == name }
            ?: error("the manifest names no widget \"$name\"")
        val component = ComponentName(app.packageName, receiver.name)
        val manager = AppWidgetManager.getInstance(app)
        val info = providerInfo(app, receiver, component)
        val width = app.resources.configuration.screenWidthDp - 2 * 16
        val height = (info.minHeight / app.resources.displayMetrics.density).toInt()
        shadowOf(manager).addBoundWidget(ID, info)
        // the launcher applies each update under the widget's host view; a list's items are set only there
        // (Robolectric's reapply onto its view, which no host view holds, would leave a list without them)
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
        manager.updateAppWidgetOptions(ID, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height)
            putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(width.toFloat(), height.toFloat())))
        })
        println("== widget ${receiver.name} (${width}x${height}dp)")
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(ID)))
        val size = width to height
        val screens = mutableListOf(show(app, manager, size, 0))
        clicks.forEachIndexed { index, text ->
            println("== tap \"$text\"")
            val view = checkNotNull(shadowOf(manager).getViewFor(ID)) { "the widget shows nothing" }
            check(tap(view, text)) { "no \"$text\" on the widget" }
            idle(50)
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                println("== starts ${started.component?.className} ${started.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<out Activity>
                return screens + Host.run(type, clicks.drop(index + 1), started)
            }
            screens += show(app, manager, size, screens.size)
        }
        return screens
    }

    /** What the launcher reads from the receiver's appwidget-provider meta-data. */
    private fun providerInfo(app: Context, receiver: ActivityInfo, component: ComponentName): AppWidgetProviderInfo {
        val parser = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (parser.next() != XmlPullParser.START_TAG) continue
        val attrs = intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout).sortedArray()
        val values = app.obtainStyledAttributes(Xml.asAttributeSet(parser), attrs)
        return AppWidgetProviderInfo().apply {
            provider = component
            providerInfo = receiver
            minWidth = values.getDimensionPixelSize(attrs.indexOf(android.R.attr.minWidth), 0)
            minHeight = values.getDimensionPixelSize(attrs.indexOf(android.R.attr.minHeight), 0)
            initialLayout = values.getResourceId(attrs.indexOf(android.R.attr.initialLayout), 0)
        }.also { values.recycle() }
    }

    /** Waits until the widget shows the same text for a while, then prints and draws it. */
    private fun show(app: Context, manager: AppWidgetManager, size: Pair<Int, Int>, index: Int): List<String> {
        var texts: List<String>? = null
        var same = 0
        for (step in 0 until 400) {
            idle(1)
            val view = shadowOf(manager).getViewFor(ID) ?: continue
            fillLists(app, view)
            layout(app, view, size)
            val now = texts(view)
            if (now.isNotEmpty() && now == texts) same++ else same = 0
            texts = now
            if (same >= 30) break
        }
        val view = shadowOf(manager).getViewFor(ID)
        println("== widget screen $index")
        texts.orEmpty().forEach { println(it) }
        if (view != null) {
            out.mkdirs()
            val file = File(out, "widget-$index.png")
            val bitmap = Bitmap.createBitmap(view.width + 64, view.height + 64, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // the home screen behind it
            canvas.drawColor(Color.rgb(96, 110, 130))
            canvas.translate(32f, 32f)
            view.draw(canvas)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot ${file.absolutePath}")
        }
        return texts.orEmpty()
    }

    private fun idle(frames: Int) = repeat(frames) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(50)
    }

    private fun layout(app: Context, view: View, size: Pair<Int, Int>) {
        val density = app.resources.displayMetrics.density
        val width = (size.first * density).toInt()
        val height = (size.second * density).toInt()
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /**
     * A list whose items come from a RemoteViewsService: the launcher binds the service (through the
     * system, which Robolectric leaves out), asks its factory for the data off the main thread and shows
     * its items.
     */
    private fun fillLists(app: Context, view: View) {
        if (view is ViewGroup) (0 until view.childCount).forEach { fillLists(app, view.getChildAt(it)) }
        // the list's own adapter, if any, is the remote one, which reaches the service through the system
        if (view !is AbsListView || (view.adapter != null && view.adapter !is RemoteViewsAdapter)) return
        val remote = AbsListView::class.java.getDeclaredField("mRemoteAdapter").apply { isAccessible = true }
            .get(view) as? RemoteViewsAdapter ?: return
        val intent = remote.remoteViewsServiceIntent
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out RemoteViewsService>
        val factory = Robolectric.buildService(type, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        var items = emptyList<RemoteViews?>()
        val load = thread {
            factory.onDataSetChanged()
            // marked as a list's item, as the service's side does (its fill-in intents take the list's taps)
            items = (0 until factory.count).map { factory.getViewAt(it)?.apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) } }
        }
        while (load.isAlive) idle(1)
        view.adapter = object : BaseAdapter() {
            override fun getCount() = items.size
            override fun getItem(position: Int) = items[position]
            override fun getItemId(position: Int) = factory.getItemId(position)
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                items[position]?.apply(app, parent) ?: View(app)
        }
    }

    /** The text a person sees on the widget; an image by its description, in brackets. */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        return when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ImageView -> listOfNotNull(view.contentDescription?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /** Taps the first view that shows the text (or describes an image with it), as a finger does. */
    private fun tap(root: View, text: String): Boolean {
        val target = find(root, text) ?: return false
        var view = target
        while (true) {
            if (view.hasOnClickListeners()) return view.performClick()
            val parent = view.parent
            // an item of a list: the list hands the tap on with the item's fill-in intent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(view)
                return parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
            }
            view = parent as? View ?: return target.performClick()
        }
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        val shown = (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString()
        if (shown?.contains(text, ignoreCase = true) == true) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }
    }
}
