/*
 * Fixed integer ids, 0 through 3, for four named binding variables.
 */
package com.dralanor.coffeeshop.binding;

public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int lifecycleOwnerWrapper = 2;
  public static final int viewModel = 3;
}
