/*
 * Styles a material TabLayout from BrandedTabLayout attributes: background, text and indicator
 * colours with fallbacks, a custom indicator drawable, and scrollable tabs that fill. A selection
 * listener registered in the constructor gives the selected tab's label a semibold style and
 * resets the others to the normal style by walking the internal view tree. By default all
 * listeners are cleared on detach; a caller can turn this off before detaching.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import ca.zenvazo.news.R;

import com.google.android.material.tabs.TabLayout;

public class BrandedTabLayout extends TabLayout {

    /**
     * When true, onDetachedFromWindow removes all tab-selected listeners, including the styling
     * listener added in the constructor.
     */
    private boolean clearListeners;

    public BrandedTabLayout(Context context){
        this(context,null);
    }

    public BrandedTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clearListeners = true;

        Resources.Theme theme = context.getTheme();

        TypedArray typedArray = theme.obtainStyledAttributes(attrs,R.styleable.BrandedTabLayout,0,0);

        try {
            // Styleable indices are 2 for text colour, 0 for background and 1 for indicator. Each
            // falls back to white or the brand colour when unset.
            int tabTextColorNormal = ContextCompat.getColor(context, typedArray.getResourceId(2, android.R.color.white));
            int tabBackgroundColor = ContextCompat.getColor(context, typedArray.getResourceId(0,R.color.colorBrand));
            int tabIndicatorColor = ContextCompat.getColor(context,typedArray.getResourceId(1,android.R.color.white));

            setSelectedTabIndicator(ContextCompat.getDrawable(context,R.drawable.drawable_tablayout_selected_indicator));
            setBackgroundColor(tabBackgroundColor);
            // Normal and selected text share one colour, so selection is shown by text style
            // rather than by colour.
            setTabTextColors(tabTextColorNormal, tabTextColorNormal);
            setSelectedTabIndicatorColor(tabIndicatorColor);
            setTabGravity(TabLayout.GRAVITY_FILL);
            setTabMode(TabLayout.MODE_SCROLLABLE);
            setTabIndicatorFullWidth(false);
        }
        finally {
            typedArray.recycle();
        }

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {

                try{
                    // The tab's label is the second child of each tab view
                    TextView selectedTab = (TextView) ((LinearLayout)((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);

                    TextViewCompat.setTextAppearance(selectedTab,R.style.TabWidgetTextViewStyleSemibold);

                    for (int i = 0; i < getTabCount(); i++){
                        if(i != tab.getPosition()){
                            TextView unselectedTab = (TextView) ((LinearLayout)((ViewGroup) getChildAt(0)).getChildAt(i)).getChildAt(1);
                            TextViewCompat.setTextAppearance(unselectedTab,R.style.TabWidgetTextViewStyle);
                        }
                    }
                }
                catch (NullPointerException | IndexOutOfBoundsException e){}
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        // After clearing, semibold styling no longer happens if the view is attached again,
        // because the constructor's listener is not re-added.
        if (clearListeners)
            clearOnTabSelectedListeners();

        super.onDetachedFromWindow();
    }

    /**
     * Must be called before detach to take effect for that detach.
     */
    public void setClearTabListenerOnDetachWindow(boolean clearListeners){
        this.clearListeners = clearListeners;
    }
}
