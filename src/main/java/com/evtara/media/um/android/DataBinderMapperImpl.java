/*
 * Turns an inflated root view, or a group of root views, into the matching binding object for one
 * of this module's 24 layouts, and turns a root tag back into a layout id. A caller passes a
 * layout resource id, layoutIds converts it to a small index, and a switch on that index checks
 * the view's tag string before constructing the binding. getLayoutId runs the other direction
 * through LayoutTags, convertBrIdToString names variable ids through BrIdNames, and
 * collectDependencies returns the mappers of three other modules. Every table is filled in a
 * static initializer, so it is complete before any method reads it.
 */
package com.evtara.media.um.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.databinding.ActivityAccountConsolidationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationConfirmationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityBduProvidersBindingImpl;
import com.evtara.media.um.android.databinding.ActivityCreateAccountDtcBindingImpl;
import com.evtara.media.um.android.databinding.ActivityCreatePasswordBindingImpl;
import com.evtara.media.um.android.databinding.ActivityDtcResetPasswordBindingImpl;
import com.evtara.media.um.android.databinding.ActivityEmailVerificationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginBduBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginDtcBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginDtcPortalBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginPortalBindingImpl;
import com.evtara.media.um.android.databinding.ActivityUmWebViewModelBindingImpl;
import com.evtara.media.um.android.databinding.ActivityWebAuthBindingImpl;
import com.evtara.media.um.android.databinding.ViewAccountFooterBindingImpl;
import com.evtara.media.um.android.databinding.ViewBduProviderBindingImpl;
import com.evtara.media.um.android.databinding.ViewBduProviderShimmerBindingImpl;
import com.evtara.media.um.android.databinding.ViewCreatePasswordBindingImpl;
import com.evtara.media.um.android.databinding.ViewCreatePasswordRuleBindingImpl;
import com.evtara.media.um.android.databinding.ViewEmailVerificationCodeBindingImpl;
import com.evtara.media.um.android.databinding.ViewEmailVerificationSuccessBindingImpl;
import com.evtara.media.um.android.databinding.ViewRetryableErrorBindingImpl;
import com.evtara.media.um.android.databinding.ViewUmLoadingButtonBindingImpl;
import com.evtara.media.um.android.databinding.ViewUmMultiLabelButtonBindingImpl;
import com.evtara.media.um.android.databinding.ViewUmToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.TagMismatchLogger;

/**
 * Resolves a layout id and its inflated root view into this module's binding class. Three tables
 * must agree: layoutIds gives each layout an index from 1 to 24, the switch cases test the tag for
 * that same index, and LayoutTags maps the tag back to the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   // Maps layout resource ids to the internal index used by the switch statements below.
   public static final SparseIntArray layoutIds = new SparseIntArray(24);

   /**
    * Single-root path: the layout id is mapped to its index, the view's tag is required and
    * compared with the one tag expected for that index, and a binding is constructed only on an
    * exact match. Every other outcome returns null, with a log entry for a missing or mismatched
    * tag.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get yields 0 for a key that was never put, and indices start at 1, so 0
      // means the layout is not in this module's table; for example the id of view_um_toolbar
      // yields 23, while an id from another module yields 0 and reaches the final return null
      // without logging.
      int localizedLayoutId = layoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         // A null tag is logged and returns null before the switch, since every case needs a tag
         // to compare.
         if (tag == null) {
            ErrorLogger.log("view must have a tag");
            return null;
         } else {
            // Each case label must equal the index put for its layout in the static block, and
            // each case accepts exactly one tag, so a view inflated from a different layout but
            // passed with this layout id is logged as a mismatch rather than bound.
            switch (localizedLayoutId) {
               case 1:
                  // equals is called on the constant, so any non-null tag object can be compared,
                  // and a tag that is not a String simply fails to match.
                  if ("layout/activity_account_consolidation_0".equals(tag)) {
                     return new ActivityAccountConsolidationBindingImpl(component, view);
                  }

                  // The prefix and the offending tag go to the logger as separate arguments, and
                  // the method then returns null instead of throwing, so callers must handle a
                  // null result.
                  TagMismatchLogger.log("The tag for activity_account_consolidation is invalid. Received: ",  tag);
                  return null;
               case 2:
                  if ("layout/activity_account_consolidation_confirmation_0".equals(tag)) {
                     return new ActivityAccountConsolidationConfirmationBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_account_consolidation_confirmation is invalid. Received: ",  tag);
                  return null;
               case 3:
                  if ("layout/activity_bdu_providers_0".equals(tag)) {
                     return new ActivityBduProvidersBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_bdu_providers is invalid. Received: ",  tag);
                  return null;
               case 4:
                  if ("layout/activity_create_password_0".equals(tag)) {
                     return new ActivityCreatePasswordBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_create_password is invalid. Received: ",  tag);
                  return null;
               case 5:
                  if ("layout/activity_dtc_reset_password_0".equals(tag)) {
                     return new ActivityDtcResetPasswordBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_dtc_reset_password is invalid. Received: ",  tag);
                  return null;
               case 6:
                  if ("layout/activity_email_verification_0".equals(tag)) {
                     return new ActivityEmailVerificationBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_email_verification is invalid. Received: ",  tag);
                  return null;
               case 7:
                  if ("layout/activity_login_bdu_0".equals(tag)) {
                     return new ActivityLoginBduBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_login_bdu is invalid. Received: ",  tag);
                  return null;
               case 8:
                  if ("layout/activity_login_dtc_0".equals(tag)) {
                     return new ActivityLoginDtcBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_login_dtc is invalid. Received: ",  tag);
                  return null;
               case 9:
                  if ("layout/activity_login_dtc_portal_0".equals(tag)) {
                     return new ActivityLoginDtcPortalBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_login_dtc_portal is invalid. Received: ",  tag);
                  return null;
               case 10:
                  if ("layout/activity_login_portal_0".equals(tag)) {
                     return new ActivityLoginPortalBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_login_portal is invalid. Received: ",  tag);
                  return null;
               case 11:
                  if ("layout/activity_um_web_view_model_0".equals(tag)) {
                     return new ActivityUmWebViewModelBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_um_web_view_model is invalid. Received: ",  tag);
                  return null;
               case 12:
                  if ("layout/activity_web_auth_0".equals(tag)) {
                     return new ActivityWebAuthBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_web_auth is invalid. Received: ",  tag);
                  return null;
               case 13:
                  if ("layout/view_account_footer_0".equals(tag)) {
                     // Cases 13, 20, 21 and 22 wrap the view in a one-element array because those
                     // bindings are constructed from a View array; they are the same four layouts
                     // that the array overload accepts.
                     return new ViewAccountFooterBindingImpl(component, new View[] {view});
                  }

                  TagMismatchLogger.log("The tag for view_account_footer is invalid. Received: ",  tag);
                  return null;
               case 14:
                  if ("layout/view_bdu_provider_0".equals(tag)) {
                     return new ViewBduProviderBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_bdu_provider is invalid. Received: ",  tag);
                  return null;
               case 15:
                  if ("layout/view_bdu_provider_shimmer_0".equals(tag)) {
                     return new ViewBduProviderShimmerBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_bdu_provider_shimmer is invalid. Received: ",  tag);
                  return null;
               case 16:
                  if ("layout/view_create_password_0".equals(tag)) {
                     return new ViewCreatePasswordBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_create_password is invalid. Received: ",  tag);
                  return null;
               case 17:
                  if ("layout/view_create_password_rule_0".equals(tag)) {
                     return new ViewCreatePasswordRuleBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_create_password_rule is invalid. Received: ",  tag);
                  return null;
               case 18:
                  if ("layout/view_email_verification_code_0".equals(tag)) {
                     return new ViewEmailVerificationCodeBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_email_verification_code is invalid. Received: ",  tag);
                  return null;
               case 19:
                  if ("layout/view_email_verification_success_0".equals(tag)) {
                     return new ViewEmailVerificationSuccessBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_email_verification_success is invalid. Received: ",  tag);
                  return null;
               case 20:
                  if ("layout/view_retryable_error_0".equals(tag)) {
                     return new ViewRetryableErrorBindingImpl(component, new View[] {view});
                  }

                  TagMismatchLogger.log("The tag for view_retryable_error is invalid. Received: ",  tag);
                  return null;
               case 21:
                  if ("layout/view_um_loading_button_0".equals(tag)) {
                     return new ViewUmLoadingButtonBindingImpl(component, new View[] {view});
                  }

                  TagMismatchLogger.log("The tag for view_um_loading_button is invalid. Received: ",  tag);
                  return null;
               case 22:
                  if ("layout/view_um_multi_label_button_0".equals(tag)) {
                     return new ViewUmMultiLabelButtonBindingImpl(component, new View[] {view});
                  }

                  TagMismatchLogger.log("The tag for view_um_multi_label_button is invalid. Received: ",  tag);
                  return null;
               case 23:
                  if ("layout/view_um_toolbar_0".equals(tag)) {
                     return new ViewUmToolbarBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for view_um_toolbar is invalid. Received: ",  tag);
                  return null;
               case 24:
                  if ("layout/activity_create_account_dtc_0".equals(tag)) {
                     return new ActivityCreateAccountDtcBindingImpl(component, view);
                  }

                  TagMismatchLogger.log("The tag for activity_create_account_dtc is invalid. Received: ",  tag);
                  return null;
            }
         }
      }

      // Reached when the index is 0, or when an index has no case label, which the 24 entries of
      // the static block never produce.
      return null;
   }

   /**
    * Multi-root path: only the layouts at indices 13, 20, 21 and 22 can be built from several root
    * views here, and the whole array is handed to the binding constructor.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if (views != null) {
         // A null or empty array returns null before views[0] is read, which would otherwise
         // throw.
         if (views.length == 0) {
            return null;
         } else {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
               // Only the first root's tag is read; for example a two-view footer whose first view
               // carries layout/view_account_footer_0 is bound whatever the second view's tag is.
               Object tag = views[0].getTag();
               if (tag == null) {
                  ErrorLogger.log("view must have a tag");
                  return null;
               } else {
                  switch (localizedLayoutId) {
                     case 13:
                        if ("layout/view_account_footer_0".equals(tag)) {
                           return new ViewAccountFooterBindingImpl(component, views);
                        }

                        TagMismatchLogger.log("The tag for view_account_footer is invalid. Received: ",  tag);
                        return null;
                     // Indices 14 to 19, and through default the indices 1 to 12, 23 and 24, all
                     // return null without a log entry, so a single-root layout cannot be built
                     // through this overload.
                     case 14:
                     case 15:
                     case 16:
                     case 17:
                     case 18:
                     case 19:
                     default:
                        return null;
                     case 20:
                        if ("layout/view_retryable_error_0".equals(tag)) {
                           return new ViewRetryableErrorBindingImpl(component, views);
                        }

                        TagMismatchLogger.log("The tag for view_retryable_error is invalid. Received: ",  tag);
                        return null;
                     case 21:
                        if ("layout/view_um_loading_button_0".equals(tag)) {
                           return new ViewUmLoadingButtonBindingImpl(component, views);
                        }

                        TagMismatchLogger.log("The tag for view_um_loading_button is invalid. Received: ",  tag);
                        return null;
                     case 22:
                        if ("layout/view_um_multi_label_button_0".equals(tag)) {
                           return new ViewUmMultiLabelButtonBindingImpl(component, views);
                        }

                        TagMismatchLogger.log("The tag for view_um_multi_label_button is invalid. Received: ",  tag);
                        return null;
                  }
               }
            } else {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Reverse lookup from a root tag string to its layout resource id; a null or unknown tag yields
    * 0, the same not-found value layoutIds uses, while layout/view_um_toolbar_0 for example yields
    * R.layout.view_um_toolbar.
    */
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = (Integer)LayoutTags.layoutTags.get(tag);
         // Unboxing happens only after the null check, so an unknown tag returns 0 instead of
         // throwing.
         return layoutId == null ? 0 : layoutId;
      }
   }

   /**
    * Reading brNames here initializes BrIdNames on first use; for example id 3 returns viewModel.
    */
   public String convertBrIdToString(int id) {
      return (String)BrIdNames.brNames.get(id);
   }

   /**
    * Builds a new list on every call holding new instances of three other mappers, the androidx
    * base-adapters mapper and the mappers of two other binding packages; the initial capacity of 3
    * matches the three adds.
    */
   public List<DataBinderMapper> collectDependencies() {
      ArrayList result = new ArrayList(3);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.dralanor.coffeeshop.binding.DataBinderMapperImpl());
      result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
      return result;
   }

   static {
      // Fills the layout-to-index table that both getDataBinder overloads read. Indices run from 1
      // to 24 in this order, and the last entry, activity_create_account_dtc at 24, breaks the
      // alphabetical order of the others, so a new layout needs an unused index plus a matching
      // case in each switch that should accept it.
      layoutIds.put(R.layout.activity_account_consolidation, 1);
      layoutIds.put(R.layout.activity_account_consolidation_confirmation, 2);
      layoutIds.put(R.layout.activity_bdu_providers, 3);
      layoutIds.put(R.layout.activity_create_password, 4);
      layoutIds.put(R.layout.activity_dtc_reset_password, 5);
      layoutIds.put(R.layout.activity_email_verification, 6);
      layoutIds.put(R.layout.activity_login_bdu, 7);
      layoutIds.put(R.layout.activity_login_dtc, 8);
      layoutIds.put(R.layout.activity_login_dtc_portal, 9);
      layoutIds.put(R.layout.activity_login_portal, 10);
      layoutIds.put(R.layout.activity_um_web_view_model, 11);
      layoutIds.put(R.layout.activity_web_auth, 12);
      layoutIds.put(R.layout.view_account_footer, 13);
      layoutIds.put(R.layout.view_bdu_provider, 14);
      layoutIds.put(R.layout.view_bdu_provider_shimmer, 15);
      layoutIds.put(R.layout.view_create_password, 16);
      layoutIds.put(R.layout.view_create_password_rule, 17);
      layoutIds.put(R.layout.view_email_verification_code, 18);
      layoutIds.put(R.layout.view_email_verification_success, 19);
      layoutIds.put(R.layout.view_retryable_error, 20);
      layoutIds.put(R.layout.view_um_loading_button, 21);
      layoutIds.put(R.layout.view_um_multi_label_button, 22);
      layoutIds.put(R.layout.view_um_toolbar, 23);
      layoutIds.put(R.layout.activity_create_account_dtc, 24);
   }

   /**
    * Holder with only static content; as a nested class it is initialized on the first access to
    * brNames, not when the outer class loads.
    */
   public abstract static class BrIdNames {
      /**
       * The names of BR's ids; lookups of other ids yield null.
       */
      public static final SparseArray brNames = new SparseArray(4);

      static {
         // Keys come from BR, so the names follow BR's ids 0 to 3; an id added to BR without a put
         // here makes convertBrIdToString return null for it.
         brNames.put(BR._all, "_all");
         brNames.put(BR.item, "item");
         brNames.put(BR.lifecycleOwnerWrapper, "lifecycleOwnerWrapper");
         brNames.put(BR.viewModel, "viewModel");
      }
   }

   /**
    * Holds the reverse of the tag checks in getDataBinder; it is initialized on the first
    * getLayoutId call with a non-null tag, because a null tag returns before the map is touched.
    */
   public abstract static class LayoutTags {
      /**
       * Capacity 23 is rounded up to 32 by HashMap, giving a resize threshold of 24 at the default
       * 0.75 load factor, so the 24 entries fit without rehashing.
       */
      public static final HashMap layoutTags = new HashMap(24);

      static {
         // Each key is the same string a switch case compares against, and each value is a layout
         // id also put in layoutIds, so a tag found here resolves to an id that getDataBinder
         // accepts.
         layoutTags.put("layout/activity_account_consolidation_0", R.layout.activity_account_consolidation);
         layoutTags.put("layout/activity_account_consolidation_confirmation_0", R.layout.activity_account_consolidation_confirmation);
         layoutTags.put("layout/activity_bdu_providers_0", R.layout.activity_bdu_providers);
         layoutTags.put("layout/activity_create_password_0", R.layout.activity_create_password);
         layoutTags.put("layout/activity_dtc_reset_password_0", R.layout.activity_dtc_reset_password);
         layoutTags.put("layout/activity_email_verification_0", R.layout.activity_email_verification);
         layoutTags.put("layout/activity_login_bdu_0", R.layout.activity_login_bdu);
         layoutTags.put("layout/activity_login_dtc_0", R.layout.activity_login_dtc);
         layoutTags.put("layout/activity_login_dtc_portal_0", R.layout.activity_login_dtc_portal);
         layoutTags.put("layout/activity_login_portal_0", R.layout.activity_login_portal);
         layoutTags.put("layout/activity_um_web_view_model_0", R.layout.activity_um_web_view_model);
         layoutTags.put("layout/activity_web_auth_0", R.layout.activity_web_auth);
         layoutTags.put("layout/view_account_footer_0", R.layout.view_account_footer);
         layoutTags.put("layout/view_bdu_provider_0", R.layout.view_bdu_provider);
         layoutTags.put("layout/view_bdu_provider_shimmer_0", R.layout.view_bdu_provider_shimmer);
         layoutTags.put("layout/view_create_password_0", R.layout.view_create_password);
         layoutTags.put("layout/view_create_password_rule_0", R.layout.view_create_password_rule);
         layoutTags.put("layout/view_email_verification_code_0", R.layout.view_email_verification_code);
         layoutTags.put("layout/view_email_verification_success_0", R.layout.view_email_verification_success);
         layoutTags.put("layout/view_retryable_error_0", R.layout.view_retryable_error);
         layoutTags.put("layout/view_um_loading_button_0", R.layout.view_um_loading_button);
         layoutTags.put("layout/view_um_multi_label_button_0", R.layout.view_um_multi_label_button);
         layoutTags.put("layout/view_um_toolbar_0", R.layout.view_um_toolbar);
         // The 24th entry; all keys are distinct, so no put replaces an earlier one and the map
         // ends up with 24 mappings.
         layoutTags.put("layout/activity_create_account_dtc_0", R.layout.activity_create_account_dtc);
      }
   }
}
