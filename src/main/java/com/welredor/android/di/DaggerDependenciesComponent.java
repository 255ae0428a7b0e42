/*
 * Dagger-built component for DependenciesComponent: builder() and create() both end in
 * Builder.build(), which returns a new DependenciesComponentImpl that takes no state from the
 * builder.
 */
package com.welredor.android.di;

import com.welredor.android.internal.RunningDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerDependenciesComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static DependenciesComponent create() {
    // This is the same as builder().build(), since the builder needs no arguments.
    return new Builder().build();
  }

  public static final class Builder {
    public Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      // The module is discarded, but passing null still fails with a NullPointerException.
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    public DependenciesComponent build() {
      return new DependenciesComponentImpl();
    }
  }

  public static final class DependenciesComponentImpl implements DependenciesComponent {
    public final DependenciesComponentImpl dependenciesComponentImpl = this;

    public DependenciesComponentImpl() {
    }

    /**
     * The body is empty, so the RunningDependencies passed in is not modified.
     */
    @Override
    public void inject(RunningDependencies dependencies) {
    }
  }
}
