/*
 * Makes a circular ripple background whose ripple color comes from the theme's control highlight
 * attribute, inset by the same amount on every side.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import compat.ContextColors;

import com.melvonex.burgerandpizzarecipes.R;

public abstract class RippleUtils {
    public static Drawable createRippleBackground(Context context, int inset) {
        return buildRippleBackground(context, inset);
    }

    private static Drawable buildRippleBackground(Context context, int inset) {
        ColorStateList colorStateList;
        TypedValue typedValue = com.bumptech.glide.d_2.e0(context, R.attr.colorControlHighlight);
        // A nonzero resource id means the attribute points at a color resource, loaded as a state
        // list; a zero id means the value holds the color itself.
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                colorStateList = ContextColors.getColorStateList(context, resourceId);
            } else {
                colorStateList = ColorStateList.valueOf(typedValue.data);
            }
        } else {
            colorStateList = null;
        }
        // With no attribute value, the ripple falls back to color 0, which is fully transparent.
        ColorStateList rippleColor = ColorStateList.valueOf(0);
        if (colorStateList != null) {
            rippleColor = colorStateList;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1);
        gradientDrawable.setShape(1);
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);
        // The inset white oval is passed as the mask, so the ripple is clipped to that circle, and
        // with no content layer nothing is drawn at rest.
        return new RippleDrawable(rippleColor, null, insetDrawable);
    }
}
