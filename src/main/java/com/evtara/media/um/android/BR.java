/*
 * Fixed variable ids 0 to 3, which BrIdNames maps back to names.
 */
package com.evtara.media.um.android;

public class BR {
   public static final int _all = 0;
   public static final int item = 1;
   public static final int lifecycleOwnerWrapper = 2;
   public static final int viewModel = 3;
}
