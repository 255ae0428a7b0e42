/*
 * Error raised when no content packages exist for a content ID.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

class ContentPackageNotFoundError(contentId: String) :
    Throwable("Can't find ContentPackages for contentId $contentId")
