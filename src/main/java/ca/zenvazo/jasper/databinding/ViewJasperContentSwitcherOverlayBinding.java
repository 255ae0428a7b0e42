/*
 * Holds typed references to the views of the content switcher overlay layout, along with two
 * bindable inputs: a lifecycle owner wrapper and the overlay view model that feeds those views.
 * Callers get an instance through the static inflate or bind methods. Each of these passes the
 * same layout resource to the data binding runtime, which supplies the concrete binding whose
 * constructor fills the view fields once. After that, callers hand in the view model and wrapper
 * through the abstract setters. The getters return whatever was last set, or null before any set.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.common.ui.overlay.SeasonOverlay;
import ca.zenvazo.jasper.common.ui.overlay.SeasonSelectionButton;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperContentSwitcherOverlayBinding extends ViewDataBinding {
  /**
   * View references are final and assigned once in the constructor, so they stay fixed for the
   * binding's life; pointing at different views means creating a new binding.
   */
  @NonNull
  public final RecyclerView contentListRecyclerView;

  @NonNull
  public final ImageButton contentSwitcherOverlayCloseButton;

  @NonNull
  public final View contentSwitcherOverlayPanelBackground;

  @NonNull
  public final ConstraintLayout contentSwitcherOverlayPanelView;

  @NonNull
  public final ConstraintLayout contentSwitcherOverlayRootView;

  @NonNull
  public final SeasonSelectionButton contentSwitcherOverlaySeasonTitle;

  @NonNull
  public final SeasonOverlay contentSwitcherSeasonOverlay;

  /**
   * Last value passed to setLifecycleOwnerWrapper; protected so the concrete setter can write it
   * before it requests a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperContentSwitcherOverlayViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the view
   * arguments arrive already cast by the subclass from the bindings it mapped out of the root
   * view.
   */
  public ViewJasperContentSwitcherOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentListRecyclerView,
      ImageButton contentSwitcherOverlayCloseButton,
      View contentSwitcherOverlayPanelBackground,
      ConstraintLayout contentSwitcherOverlayPanelView,
      ConstraintLayout contentSwitcherOverlayRootView,
      SeasonSelectionButton contentSwitcherOverlaySeasonTitle,
      SeasonOverlay contentSwitcherSeasonOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentListRecyclerView = contentListRecyclerView;
    this.contentSwitcherOverlayCloseButton = contentSwitcherOverlayCloseButton;
    this.contentSwitcherOverlayPanelBackground = contentSwitcherOverlayPanelBackground;
    this.contentSwitcherOverlayPanelView = contentSwitcherOverlayPanelView;
    this.contentSwitcherOverlayRootView = contentSwitcherOverlayRootView;
    this.contentSwitcherOverlaySeasonTitle = contentSwitcherOverlaySeasonTitle;
    this.contentSwitcherSeasonOverlay = contentSwitcherSeasonOverlay;
  }

  /**
   * The concrete implementation stores the wrapper and schedules a rebind rather than updating the
   * views at once.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperContentSwitcherOverlayViewModel viewModel);

  @Nullable
  public JasperContentSwitcherOverlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the process-wide default component along, so any binding adapters registered on it take
   * effect for this layout.
   */
  @NonNull
  public static ViewJasperContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller is responsible for adding the returned root to a view
   * hierarchy.
   */
  @NonNull
  public static ViewJasperContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout resource; changing which layout this
    // binding serves means changing it here, in the other internal inflate call and in bind.
    return ViewDataBinding.<ViewJasperContentSwitcherOverlayBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_content_switcher_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperContentSwitcherOverlayBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_content_switcher_overlay, null, false, component);
  }

  /**
   * Binds a view that was already inflated, without inflating it again.
   */
  public static ViewJasperContentSwitcherOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperContentSwitcherOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding by the layout id given here, so the view passed in must have
    // been inflated from that same layout.
    return (ViewJasperContentSwitcherOverlayBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_jasper_content_switcher_overlay);
  }
}
