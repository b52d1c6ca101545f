/*
 * Puts the animated view on a hardware layer for the length of an animation: onAnimationStart
 * decides whether to switch and saves the old layer type, and onAnimationEnd puts that saved type
 * back. The decision combines an SDK check, the view's current layer type, whether the view
 * renders overlapping content, and whether the animator is an ObjectAnimator on the alpha
 * property. The force flag skips all of those checks. Both constructors go through initialize,
 * which rejects a null view.
 */
package bbc.mobile.news.v3.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A listener that sets the target view of an alpha animation (or of any animation, if forced)
 * as a HW accelerated layer and restores its previous layer type when the animation finishes.
 */
public class LayerEnablingAnimatorListener extends AnimatorListenerAdapter {

    private View target;
    /**
     * -1 marks that no layer type was saved, and onAnimationEnd restores the layer only when this
     * holds a real type.
     */
    private int savedLayerType = -1;
    private boolean forced;

    public LayerEnablingAnimatorListener(View target) {
        initialize(target, false);
    }

    public LayerEnablingAnimatorListener(View target, boolean force) {
        initialize(target, force);
    }

    private void initialize(View target, boolean force) {
        if (target == null) {
            throw new NullPointerException("Target view cannot be null");
        }
        this.target = target;
        this.forced = force;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        // With forced true, the layer is switched even when the view already has a layer or is not
        // animating alpha; the type in place before is saved either way so the end callback can
        // put it back.
        if (canEnableLayer(target, animation) || forced) {
            savedLayerType = target.getLayerType();
            target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (savedLayerType != -1) {
            target.setLayerType(savedLayerType, null);
        }
    }

    private static boolean canEnableLayer(View target, Animator animator) {
        // All four conditions must hold. For example, a fade done by an alpha ObjectAnimator on a
        // view with LAYER_TYPE_NONE and overlapping rendering, on KitKat or later, qualifies. A
        // translation animator, or a view that already has a software layer, does not.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                ViewCompat.getLayerType(target) == View.LAYER_TYPE_NONE &&
                ViewCompat.hasOverlappingRendering(target) &&
                isAlphaAnimation(animator);
    }

    private static boolean isAlphaAnimation(Animator animator) {
        if (animator instanceof ObjectAnimator) {
            ObjectAnimator oa = (ObjectAnimator) animator;
            String propertyName = oa.getPropertyName();
            // equals is called on the constant's name, so a null property name yields false; any
            // Animator that is not an ObjectAnimator also counts as not alpha.
            if (View.ALPHA.getName().equals(propertyName)) {
                return true;
            }
        }
        return false;
    }
}
