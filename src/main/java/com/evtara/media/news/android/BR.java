/*
 * Integer ids for data-binding variables; DataBinderMapperImpl maps these same ids back to their
 * names.
 */
package com.evtara.media.news.android;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int lifecycleOwnerWrapper = 2;

  public static final int viewModel = 3;
}
