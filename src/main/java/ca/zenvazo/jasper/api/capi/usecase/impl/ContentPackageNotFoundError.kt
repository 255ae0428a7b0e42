/*
 * Error type whose message names the content id for which no content packages could be found.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

internal class ContentPackageNotFoundError(contentId: String) : Throwable("Can't find ContentPackages for contentId $contentId")
