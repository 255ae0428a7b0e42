package ca.zenvazo.jasper;

/** The data-binding variable ids of the player's layouts, as DataBinderMapperImpl numbers them. */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int lifecycleOwnerWrapper = 2;

  public static final int viewModel = 3;
}
