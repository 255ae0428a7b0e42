/*
 * Binds the onboarding city-selection fragment's header text, city list, Done and No Thanks
 * buttons and dots view to their layout views, and clears them again on unbind. Both steps chain
 * to the base dialog-fragment binding, which binds first and is cleared last.
 */
package ca.zenvazo.news.view.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

public class OnboardingSelectLocalCitiesFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    private OnboardingSelectLocalCitiesFragment target;

    @UiThread
    public OnboardingSelectLocalCitiesFragment_ViewBinding(OnboardingSelectLocalCitiesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name only feeds that error message.
        target.mTextViewHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTextViewHeader'", TextView.class);
        target.mRecyclerViewCities = Utils.findRequiredViewAsType(source, R.id.rv_cities, "field 'mRecyclerViewCities'", RecyclerView.class);
        target.mButtonDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mButtonDone'", Button.class);
        target.mButtonNoThanks = Utils.findRequiredViewAsType(source, R.id.btn_no_thanks, "field 'mButtonNoThanks'", Button.class);
        // Bound as a plain View, so only presence is checked, not type.
        target.dotsView = Utils.findRequiredView(source, R.id.dots, "field 'dotsView'");
    }

    @Override
    public void unbind() {
        final OnboardingSelectLocalCitiesFragment target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTextViewHeader = null;
        target.mRecyclerViewCities = null;
        target.mButtonDone = null;
        target.mButtonNoThanks = null;
        target.dotsView = null;

        // Base bindings are cleared after this class's own fields, the reverse of the constructor
        // order.
        super.unbind();
    }
}
