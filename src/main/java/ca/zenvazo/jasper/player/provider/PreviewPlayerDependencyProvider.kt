package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase

/** What a preview overlay needs to fetch the metadata of the content it previews. */
interface PreviewPlayerDependencyProvider {
    val previewPlayerUseCase: PreviewPlayerUseCase
}
