/*
 * Declares a dialog fragment whose only behavior comes from DaggerDialogFragment.
 */
package ca.zenvazo.news.view.main.local.localfeaturepopup

import dagger.android.support.DaggerDialogFragment

class LocalFeaturePopUpDialogFragment : DaggerDialogFragment()
