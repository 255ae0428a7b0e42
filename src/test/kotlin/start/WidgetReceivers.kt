package start

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.robolectric.RuntimeEnvironment
import org.w3c.dom.Element

/**
 * The home-screen widgets' receivers as Android holds them: a manifest receiver is created when a
 * broadcast comes for it, after the Application has started (Robolectric creates every manifest
 * receiver before the Application's onCreate). Robolectric reads the manifest without them
 * ([withoutWidgetReceivers]); once the app is up, each is registered through a [ManifestReceiver]
 * that creates it for the first broadcast it is sent.
 */
object WidgetReceivers {
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    /** The manifest less its widget receivers (those whose meta-data names a widget provider). */
    fun withoutWidgetReceivers(manifest: Path): Path {
        val document = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(manifest.toFile())
        widgetReceivers(document.documentElement).forEach { it.parentNode.removeChild(it) }
        val copy = Files.createTempDirectory("host-manifest").resolve("AndroidManifest.xml")
        TransformerFactory.newInstance().newTransformer().transform(DOMSource(document), StreamResult(copy.toFile()))
        return copy
    }

    /** Called in the test's sandbox once Robolectric has set the app up (or will, at its first use). */
    @JvmStatic
    fun registerOnceUp(manifest: String) {
        val root = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File(manifest)).documentElement
        val packageName = root.getAttribute("package")
        val receivers = widgetReceivers(root).map { receiver ->
            val name = receiver.getAttributeNS(ANDROID, "name").let { if (it.startsWith(".")) packageName + it else it }
            val filter = IntentFilter()
            elements(receiver, "action").forEach { filter.addAction(it.getAttributeNS(ANDROID, "name")) }
            name to filter
        }
        val register = { app: Application ->
            // as on Android, the app's process bears its package's name (Robolectric leaves it unset, and
            // WorkManager, which runs the widgets' sessions, runs work only in the app's own process)
            app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
            receivers.forEach { (name, filter) -> app.registerReceiver(ManifestReceiver(name, app), filter, Context.RECEIVER_EXPORTED) }
        }
        RuntimeEnvironment.application?.let { register(it); return }
        // a lazily created app: its receivers are registered as it is created, after its onCreate
        val field = RuntimeEnvironment::class.java.getDeclaredField("applicationSupplier").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val supplier = field.get(null) as Supplier<Application>
        RuntimeEnvironment.setApplicationSupplier(Suppliers.memoize { supplier.get().also(register) })
    }

    private fun widgetReceivers(root: Element): List<Element> =
        elements(root, "receiver").filter { receiver ->
            elements(receiver, "meta-data").any { it.getAttributeNS(ANDROID, "name") == AppWidgetManager.META_DATA_APPWIDGET_PROVIDER }
        }

    private fun elements(parent: Element, tag: String): List<Element> =
        parent.getElementsByTagName(tag).let { list -> (0 until list.length).map { list.item(it) as Element } }

    /**
     * Stands for a manifest receiver until a broadcast comes for it: then it creates the receiver,
     * hands it the broadcast, and registers it, so that a broadcast naming its class finds it from
     * then on (Robolectric delivers an explicit broadcast by the receiver's class). A broadcast that
     * names another receiver is not its own.
     */
    private class ManifestReceiver(private val name: String, private val app: Application) : BroadcastReceiver() {
        private var receiver: BroadcastReceiver? = null

        override fun onReceive(context: Context, intent: Intent) {
            val named = intent.component?.className
            if (named != null && (named != name || receiver != null)) return
            val target = receiver ?: (Class.forName(name).getDeclaredConstructor().newInstance() as BroadcastReceiver).also {
                receiver = it
                app.registerReceiver(it, IntentFilter(), Context.RECEIVER_EXPORTED)
            }
            // the broadcast's result goes with it, and is finished once it returns unless it went on async
            val result = goAsync()
            target.pendingResult = result
            target.onReceive(context, intent)
            if (target.pendingResult != null) result.finish()
        }
    }
}
