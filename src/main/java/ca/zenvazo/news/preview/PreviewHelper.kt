/*
 * Sets up the declarative view-model library with an Android image provider, then renders the
 * given composable preview content.
 */
package ca.zenvazo.news.preview

import androidx.compose.runtime.Composable
import ca.zenvazo.news.AndroidImageResourceProvider
import ca.zenvazo.news.common.compose.VMDImageResourceProvider
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

@Composable
fun NewsPreview(content: @Composable () -> Unit) {
    // Must run before content() so that image lookups inside the previewed content find a
    // configured provider.
    TrikotViewModelDeclarative.initialize(
        VMDImageResourceProvider(
            AndroidImageResourceProvider(),
        ),
    )
    content()
}
