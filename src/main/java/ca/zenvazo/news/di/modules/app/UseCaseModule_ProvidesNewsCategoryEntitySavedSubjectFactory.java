/*
 * Supplies a PublishSubject of category-entity lists from the module's
 * providesNewsCategoryEntitySavedSubject. It has no dependencies apart from the module. This class
 * keeps no reference to a subject, so any sharing of one subject between callers cannot come from
 * here.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesNewsCategoryEntitySavedSubjectFactory implements Factory<PublishSubject<List<CategoryEntity>>> {
  /**
   * The sole input; the module builds the subject itself.
   */
  private final UseCaseModule module;

  public UseCaseModule_ProvidesNewsCategoryEntitySavedSubjectFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<List<CategoryEntity>> get() {
    // Delegates on every call, with no provider lookups.
    return providesNewsCategoryEntitySavedSubject(module);
  }

  /**
   * Static form of the constructor.
   */
  public static UseCaseModule_ProvidesNewsCategoryEntitySavedSubjectFactory create(
      UseCaseModule module) {
    return new UseCaseModule_ProvidesNewsCategoryEntitySavedSubjectFactory(module);
  }

  public static PublishSubject<List<CategoryEntity>> providesNewsCategoryEntitySavedSubject(
      UseCaseModule instance) {
    // A null subject from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNewsCategoryEntitySavedSubject());
  }
}
