package androidx.databinding;

/**
 * The merged mapper that the data-binding compiler generates for an app build: DataBindingUtil finds
 * every binding through it. It names each app's mapper (the app's collects its libraries' mappers) and
 * the player library's, and loads the ones on the class path when a binding is first asked for (each
 * named by its package: the merged mapper loads the package's DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.evtara.media.news.android");
    addMapper("ca.zenvazo.news");
    addMapper("ca.zenvazo.jasper");
  }
}
