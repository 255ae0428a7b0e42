/*
 * Builds a share chooser that hides apps from a fixed list of package names. It asks the package
 * manager which activities can handle the template intent. Those whose package is on the list
 * become component names, which the chooser receives as excluded components.
 */
package ca.zenvazo.news.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import kotlin.jvm.JvmStatic

object IntentUtils {
    /**
     * Packages are matched by exact name, so activities from any other package are never excluded.
     */
    private val metaPackages = listOf(
        "com.facebook.katana",
        "com.facebook.orca",
        "com.facebook.lite",
        "com.facebook.talk",
        "com.facebook.pages.app",
        "com.facebook.adsmanager",
        "com.facebook.workchat",
        "com.facebook.work",
        "com.facebook.creatorstudio",
        "com.facebook.stella",
        "com.facebook.bishop",
        "com.facebook.arstudio.player",
        "com.instagram.android",
        "com.instagram.layout",
        "com.instagram.barcelona",
        "com.whatsapp",
        "com.whatsapp.w4b"
    )

    @JvmStatic
    fun createChooserWithoutMeta(context: Context, template: Intent, title: String): Intent {
        val pm: PackageManager = context.packageManager
        // Only handlers returned by this query can be excluded; a listed package that isn't
        // returned is ignored.
        val activities: List<ResolveInfo> = pm.queryIntentActivities(template, 0)

        val chooser = Intent.createChooser(template, title)

        val excludedComponents = activities.filter { metaPackages.contains(it.activityInfo.packageName) }
            .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
            .toTypedArray()

        // The extra is added only when something matched, so an empty result leaves the chooser as
        // created.
        if (excludedComponents.isNotEmpty()) {
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents)
        }

        return chooser
    }
}
