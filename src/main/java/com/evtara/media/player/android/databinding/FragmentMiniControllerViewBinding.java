/*
 * A view binding for a layout whose root is itself a fragment container, so the root and the one
 * exposed view are the same object.
 */
package com.evtara.media.player.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.evtara.media.player.android.R;

public final class FragmentMiniControllerViewBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private FragmentMiniControllerViewBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMiniControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMiniControllerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches directly; the root is added afterwards only when asked. A true
      // attachToParent with a null parent therefore fails at addView with a NullPointerException.
      View root = inflater.inflate(R.layout.fragment_mini_controller_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentMiniControllerViewBinding bind(@NonNull View rootView) {
      // The non-null annotation does not stop a null at run time, so null is rejected here with
      // the parameter name as the message.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // A root that is not a FragmentContainerView fails this cast with a ClassCastException.
      FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
      return new FragmentMiniControllerViewBinding((FragmentContainerView) rootView,
              fragmentContainerView);
    }
}
