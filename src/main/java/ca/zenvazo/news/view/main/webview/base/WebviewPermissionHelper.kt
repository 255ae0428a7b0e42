package ca.zenvazo.news.view.main.webview.base

import android.webkit.PermissionRequest

/**
 * Grants a page the protected-media permission that its DRM video needs. Returns false for any
 * other request, which the caller hands to the platform's default handling.
 */
fun handlePermissionRequest(request: PermissionRequest): Boolean {
    if (request.resources.contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
        request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
        return true
    }
    return false
}
