/*
 * Shows a dialog where the user turns personal notifications on or off and picks cities for local
 * notifications. The view model supplies the switch state, city list, loading, warning and error
 * streams, which onActivityCreated observes for the view's lifetime. Switch and checkbox clicks
 * flow back to the view model. The switch only shows as on when the stored preference is on and
 * notification permission is granted, and onResume applies that check again. The adapter keeps its
 * own per-position copy of each city's selection, seeded when items are mapped and flipped on each
 * click.
 */
package ca.zenvazo.news.view.main.more.preferences.personalnotifications

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ca.zenvazo.news.R
import ca.zenvazo.news.databinding.FragmentPersonalNotificationsBinding
import ca.zenvazo.news.util.PermissionManager
import ca.zenvazo.news.util.ui.ToolbarUtil
import ca.zenvazo.news.view.base.BaseDialogFragment
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.presentation.model.personalnotifications.CitySelectionPresentationEntity
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

class LocalNotificationsFragment : BaseDialogFragment<LocalNotificationsViewModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws if used outside
     * that window.
     */
    private var binding: FragmentPersonalNotificationsBinding? = null
    private val requireBinding: FragmentPersonalNotificationsBinding
        get() = binding!!

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    override lateinit var viewModel: LocalNotificationsViewModel

    /**
     * Resolved on each use, which must happen while the view exists, or the non-null assertion
     * throws.
     */
    private val mAppBar: AppBarLayout
        get() = view?.findViewById<AppBarLayout>(R.id.appBar)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPersonalNotificationsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new adapter is built here and fed by the observers below, which stop when
        // viewLifecycleOwner's view is destroyed.
        val adapter = ItemsAdapter()
        requireBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        requireBinding.recyclerview.adapter = adapter
        // With no item animator, list updates are applied without change animations.
        requireBinding.recyclerview.itemAnimator = null
        // The click reads the switch's state after the toggle. Turning it on without permission
        // opens the settings dialog, yet the view model is still told the new value.
        requireBinding.personalNotifications.setOnClickListener {
            val isChecked = requireBinding.personalNotifications.isChecked
            if (isChecked && !permissionManager.isNotificationPermissionGranted()) {
                permissionManager.openSettingsNotificationDialog()
            }
            viewModel.enablePersonalNotifications(isChecked)
        }
        // The switch is not set straight from this value but from it combined with the permission
        // check in updateSwitchNotifications.
        viewModel.fetchPersonalNotifications().observe(viewLifecycleOwner, Observer { enabled ->
            updateSwitchNotifications(enabled)
        })
        viewModel.fetchCities().observe(viewLifecycleOwner, Observer { adapter.set(it) })
        viewModel.isLoading().observe(viewLifecycleOwner, Observer { mViewProgress.setVisible(it!!) })
        viewModel.fetchWarning().observe(viewLifecycleOwner, Observer { showWarningMessage(it) })
        viewModel.fetchFatalError().observe(viewLifecycleOwner, Observer { showFatalErrorMessage(it) })
        // Passes one callback that reloads content and one that dismisses this dialog.
        viewModel.fetchError().observe(viewLifecycleOwner, Observer {
            showErrorMessage(it, { viewModel.loadContent() }, { dismiss() })
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a permission granted or revoked in system settings while away
        // shows at once; false is used before the first value arrives.
        updateSwitchNotifications(viewModel.fetchPersonalNotifications().value ?: false)
    }

    private fun updateSwitchNotifications(enabled: Boolean) {
        // For example enabled true but permission denied gives false: the switch shows off, the
        // blocker covers the list, and the list and its rows are hidden from accessibility
        // services.
        val isEnabled = enabled && permissionManager.isNotificationPermissionGranted()
        requireBinding.personalNotifications.isChecked = isEnabled
        requireBinding.personalNotificationsBlocker.visibility = if (isEnabled) View.GONE else View.VISIBLE
        requireBinding.recyclerview.importantForAccessibility = if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    override fun updateToolbar() {
        super.updateToolbar()
        ToolbarUtil.newBuilder()
            .withBackButtonAction(this::onNavigateBack)
            .withDisplayShowTitleEnabled(true)
            .withDisplayShowHomeEnabled(true)
            .withDisplayHomeAsUpEnabled(true)
            .withHomeAsUpIndicator(
                resources.getDrawable(
                    if (mDeviceInfoProvider.isTablet()) R.drawable.ic_menu_close else R.drawable.ic_menu_back
                )
            )
            .withTitle(getString(R.string.local_notifications))
            .build(this, mAppBar)
    }

    inner class ItemsAdapter : BaseRecyclerAdapter<CitySelectionPresentationEntity, ItemsAdapter.ItemViewHolder>() {

        /**
         * Selection per adapter position; get returns false for a position with no entry.
         */
        private val citiesStates = SparseBooleanArray()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            when (viewType) {
                R.layout.layout_personal_notification_city ->
                    return ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
                else -> throw RuntimeException("Unknown view type: viewType = [ $viewType ]")
            }
        }

        override fun mapFrom(items: List<CitySelectionPresentationEntity>): List<BaseRecyclerViewHolderModel<CitySelectionPresentationEntity>> {
            val models = mutableListOf<BaseRecyclerViewHolderModel<CitySelectionPresentationEntity>>()
            for ((index, city) in items.withIndex()) {
                // append overwrites an existing key, so a new list replaces earlier states at the
                // same positions.
                citiesStates.append(index, city.selected)
                models.add(ItemViewHolderModel(city))
            }
            return models
        }

        /**
         * Hands the recycler's current adapter to the base holder, cast to this adapter's type.
         */
        inner class ItemViewHolder(val root: View) :
            BaseRecyclerViewHolder<ItemViewHolderModel>(
                root,
                requireBinding.recyclerview.adapter as BaseRecyclerAdapter<CitySelectionPresentationEntity, ItemViewHolder>
            ) {

            private val check: CheckBox = root.requireViewById(R.id.checked)

            override fun onBind(model: ItemViewHolderModel) {
                super.onBind(model)
                val contentValue = model.contentValue

                check.text = contentValue.city
                // Read by position rather than from the model, so a local toggle survives
                // rebinding.
                check.isChecked = citiesStates.get(adapterPosition)
                check.setOnClickListener {
                    // Flips the stored state and sends the new value: position 2 holding false
                    // becomes true, then onCityClicked(city, true) is called.
                    citiesStates.put(adapterPosition, !citiesStates[adapterPosition])
                    viewModel.onCityClicked(contentValue, citiesStates[adapterPosition])
                }
            }
        }
    }

    class ItemViewHolderModel(val presentationEntity: CitySelectionPresentationEntity) :
        BaseRecyclerViewHolderModel<CitySelectionPresentationEntity>() {
        override fun getKey(): String = presentationEntity.key
        override fun getContentValue(): CitySelectionPresentationEntity = presentationEntity
        /**
         * The view type is the row layout id, which onCreateViewHolder inflates directly.
         */
        override fun getViewType(): Int = R.layout.layout_personal_notification_city
    }

    companion object {
        /**
         * The flag is stored in the arguments under the key "fullscreen"; nothing in this class
         * reads it.
         */
        fun newInstance(fullScreen: Boolean): LocalNotificationsFragment {
            val bundle = Bundle()
            bundle.putBoolean("fullscreen", fullScreen)
            val fragment = LocalNotificationsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
