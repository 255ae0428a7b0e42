package start

import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import java.lang.reflect.Method
import java.nio.file.Path
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ManifestFactory
import org.robolectric.internal.ManifestIdentifier
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the host that starts an app: like Android, it creates the manifest's content providers
 * (the start-up provider with the initializers its meta-data names, the SDKs' providers) before the
 * Application's onCreate. Robolectric leaves that step out unless its test environment is told to. As on
 * Android, a service of the manifest that a client binds is created and hands the client its own binder,
 * and a home-screen widget's receiver is created when a broadcast comes for it, once the app is up
 * ([WidgetReceivers]; Robolectric would create it before the Application's onCreate). An exception that
 * no thread catches ends the app's process, printed.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var manifest: Path? = null

    init {
        System.setProperty("robolectric.bindRealServices", "true")
        // as on Android, an Activity's context is an activity context, on its display (Robolectric gives it
        // the Application's context, which has none, e.g. for the video player's display query)
        System.setProperty("robolectric.createActivityContexts", "true")
        // as Android does, an exception that no thread catches is printed and ends the app's process; printed
        // on the process's own stderr, as a test runner's System.err (surefire's) may send it on only after
        // the halt, when it is lost
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            val err = PrintStream(FileOutputStream(FileDescriptor.err), true)
            err.println("FATAL EXCEPTION: ${thread.name}")
            error.printStackTrace(err)
            Runtime.getRuntime().halt(10)
        }
    }

    override fun getManifestFactory(config: Config): ManifestFactory {
        val factory = super.getManifestFactory(config)
        return ManifestFactory { identify ->
            val app = factory.identify(identify)
            manifest = app.manifestFile
            ManifestIdentifier(app.packageName, withoutWidgetReceivers(app.manifestFile), app.resDir, app.assetDir, app.libraries, app.apkFile)
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        manifest?.let { sandbox.bootstrappedClass<Any>(WidgetReceivers::class.java).getMethod("registerOnceUp", String::class.java).invoke(null, it.toString()) }
    }

    private companion object {
        val copies = mutableMapOf<Path, Path>()

        fun withoutWidgetReceivers(manifest: Path): Path = copies.getOrPut(manifest) { WidgetReceivers.withoutWidgetReceivers(manifest) }
    }
}
