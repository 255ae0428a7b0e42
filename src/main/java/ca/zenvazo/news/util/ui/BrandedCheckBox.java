/*
 * Tints the checkbox button with the brand colour from resources, using one colour for both the
 * checked and unchecked states, so the box looks the same whether or not it is ticked.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import ca.zenvazo.cp24.R;

/**
 * Checkbox whose button is tinted with the brand colour in every state.
 */
public class BrandedCheckBox extends AppCompatCheckBox {

    public BrandedCheckBox(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied beyond what the
        // attribute set gives.
        this(context, attrs, 0);
    }

    public BrandedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int activeColor = ContextCompat.getColor(context, R.color.colorBrand);
        // The empty state set matches any state. Because both entries map to the same colour, the
        // result is the same whichever entry the lookup picks.
        int[][] states = new int[][]{
                new int[]{},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                activeColor, activeColor
        };

        // CompoundButtonCompat applies the tint list through one call on both newer and older
        // platform versions.
        CompoundButtonCompat.setButtonTintList(this, new ColorStateList(states, colors));
    }
}
