/*
 * Connects the weather screen's view tree to the fields of its binding superclass. The static
 * tables assign each layout id, plus the one included banner layout, a slot in a 33-entry array.
 * The constructor casts those slots into the superclass fields. The only state is mDirtyFlags: bit
 * 0x1 records a change reported by the nested banner binding, and bit 0x2 records a full refresh.
 * invalidateAll sets the flags, onChangeBannerAd adds to them, and executeBindings clears them and
 * passes the rebind on to the banner, which is the only binding work done here.
 */
package ca.zenvazo.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWeatherBindingImpl extends LayoutWeatherBinding {

    /**
     * Records the one include under slot 0: the banner ad layout is bound into slot 3 of the
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 33 covers slots 0 through 32. The highest slot in sViewsWithIds is 32
        // (v_daily6), so a smaller size would leave that view out of the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"layout_card_banner_ad"},
            new int[] {3},
            new int[] {ca.zenvazo.news.R.layout.layout_card_banner_ad});
        // Maps each view id to its slot number, and the constructor reads the views back by those
        // same numbers. For example, txt_city is stored at 5 and cast from bindings[5], so a
        // change here needs the matching change in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is an included layout that the constructor wraps with
        // LayoutWeatherCitiesToolbarIconEmbeddedBinding.bind only when the view was found.
        sViewsWithIds.put(ca.zenvazo.news.R.id.layout_weather_cities_embedded, 2);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_guideline, 4);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_city, 5);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_current_temperature, 6);
        sViewsWithIds.put(ca.zenvazo.news.R.id.img_current_description, 7);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_current_description, 8);
        sViewsWithIds.put(ca.zenvazo.news.R.id.divider1, 9);
        sViewsWithIds.put(ca.zenvazo.news.R.id.lbl_humidity, 10);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_current_humidity, 11);
        sViewsWithIds.put(ca.zenvazo.news.R.id.lbl_wind_speed, 12);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_current_wind_speed, 13);
        sViewsWithIds.put(ca.zenvazo.news.R.id.lbl_barometer, 14);
        sViewsWithIds.put(ca.zenvazo.news.R.id.txt_current_barometer, 15);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_temperature_high, 16);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_temperature_low, 17);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_dayparts, 18);
        sViewsWithIds.put(ca.zenvazo.news.R.id.divider2, 19);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daypart0, 20);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daypart1, 21);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daypart2, 22);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daypart3, 23);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daypart4, 24);
        sViewsWithIds.put(ca.zenvazo.news.R.id.divider3, 25);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily0, 26);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily1, 27);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily2, 28);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily3, 29);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily4, 30);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily5, 31);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_daily6, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Starting at -1L sets every bit, so the object reports pending work before invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 33-slot array using the two static tables, then the
        // private constructor turns the slots into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields: just the banner binding, which later
        // reaches onFieldChange as localFieldId 0. The casts must follow the superclass parameter
        // order. Slot 2 becomes null when the embedded view is absent.
        super(bindingComponent, root, 1
            , (ca.zenvazo.news.databinding.LayoutCardBannerAdBinding) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (bindings[2] != null) ? ca.zenvazo.news.databinding.LayoutWeatherCitiesToolbarIconEmbeddedBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[26]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[27]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[28]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[29]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[30]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[31]
            , (ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView) bindings[32]
            , (ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView) bindings[20]
            , (ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView) bindings[21]
            , (ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView) bindings[22]
            , (ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView) bindings[23]
            , (ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (ca.zenvazo.news.util.ui.weather.WeatherTemperatureHighLowWidgetView) bindings[16]
            , (ca.zenvazo.news.util.ui.weather.WeatherTemperatureHighLowWidgetView) bindings[17]
            );
        // Registers the banner binding as contained in this one, so the banner is linked to this
        // binding as its parent.
        setContainedBinding(this.bannerAd);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings read, because the view is now held directly in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is absorbed into the full-refresh
                // flag. The banner is then invalidated as well, so both levels rebind on the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        bannerAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that onChangeBannerAd and executeBindings use.
            // Pending work in either this binding or the banner counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the banner binding, so its observations follow this
        // binding's lifecycle.
        bannerAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the banner binding. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerAd((ca.zenvazo.news.databinding.LayoutCardBannerAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerAd(ca.zenvazo.news.databinding.LayoutCardBannerAdBinding BannerAd, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x1. Returning true tells the superclass that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before the nested pass means a change that arrives during the
            // pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bannerAd);
    }
    /* flag mapping
        flag 0 (0x1L): bannerAd
        flag 1 (0x2L): null
    flag mapping end*/
}
