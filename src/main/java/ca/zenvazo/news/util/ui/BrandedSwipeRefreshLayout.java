/*
 * A swipe-to-refresh layout whose progress spinner is tinted with the brand colour at
 * construction. The one-argument constructor passes null attributes to the other, so both paths
 * apply the same colour.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.zenvazo.news.R;

public class BrandedSwipeRefreshLayout extends SwipeRefreshLayout {

    public BrandedSwipeRefreshLayout(Context context){
        this(context,null);
    }

    public BrandedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context,R.color.colorBrand));
    }
}
