package ca.zenvazo.news.provider.image.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Custom Application Glide module required by the dependency.
 */
@GlideModule
public class GlideAppModule extends AppGlideModule {

}
