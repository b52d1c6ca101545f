/*
 * Notified when a reversal started through ReversibleAnimatorWrapper ends or is cancelled.
 */
package bbc.mobile.news.v3.ui.anim;

import android.animation.Animator;

public interface ReversibleAnimatorListener {

    void onReverseFinished(Animator animator);

}
