/*
 * Animates RecyclerView items: removed items fade out, moved items slide from their old place to
 * the new one, added items fade in, and change requests finish at once. The animate* callbacks
 * only record work in pending lists, setting a starting alpha or offset where needed.
 * runPendingAnimations() turns those lists into animations and posts later phases on a view with a
 * delay so they follow earlier ones. Each end callback removes its holder from its tracking list
 * and calls finishIfIdle(). That reports completion once the three running lists and the two
 * waiting batches are all empty. endAnimation() cuts a single item short from any stage.
 */
package bbc.mobile.news.v3.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Queues removals, moves and additions, then runs them in phases: removals at once, moves after
 * the remove duration, additions after the remove plus the move duration for whichever of those
 * phases is present. Change animations are never queued.
 */
public class MyNewsItemAnimator extends SimpleItemAnimator {

    /**
     * Pending lists fill up before runPendingAnimations() runs. The ToStart lists hold batches
     * already handed off with a delay. The Animations lists hold holders whose animation has
     * started. isRunning() looks only at the last five.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> additionsToStart = new ArrayList<>();
    private ArrayList<MoveInfo> movesToStart = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    @Override
    public void runPendingAnimations() {

        // Emptiness is sampled before any list is cleared, because these flags later decide which
        // phases start at once and how long the later ones wait.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();

        if (removalsPending || movesPending || additionsPending) {

            for (RecyclerView.ViewHolder holder : pendingRemovals) {
                startRemoveAnimation(holder);
            }
            // Clearing comes after the loop; startRemoveAnimation() never touches pendingRemovals,
            // so the loop sees every holder.
            pendingRemovals.clear();

            // Start movements after removal animation has finished
            if (movesPending) {
                // Moving the batch out and clearing pendingMoves lets new requests queue
                // separately while this batch waits. A non-empty movesToStart also keeps isRunning() true
                // during the wait.
                movesToStart.addAll(pendingMoves);
                pendingMoves.clear();

                Runnable startMoves = () -> startMoves();
                if (removalsPending) {
                    // Only the first moving holder's view is passed with the runnable and the
                    // remove duration.
                    // startMoves then drains the whole batch.
                    MoveInfo moveInfo = movesToStart.get(0);
                    // postOnAnimationDelayed runs the runnable on an animation frame once the
                    // remove duration has passed, so the slide begins as the fade ends.
                    ViewCompat.postOnAnimationDelayed(moveInfo.holder.itemView,
                            startMoves, getRemoveDuration());
                } else {
                    // With nothing fading out, moves start synchronously within this call.
                    startMoves.run();
                }
            }

            if (additionsPending) {
                additionsToStart.addAll(pendingAdditions);
                pendingAdditions.clear();

                Runnable startAdditions = () -> startAdditions();
                // additions continue after removals and movements
                if (!removalsPending && !movesPending) {
                    // With no earlier phase, additions start synchronously.
                    startAdditions.run();
                } else {
                    RecyclerView.ViewHolder holder = additionsToStart.get(0);
                    // Each delay counts only if its phase was pending. Removals plus moves give
                    // remove + move duration; moves alone give the move duration.
                    long removeDuration = removalsPending ? getRemoveDuration() : 0;
                    long moveDuration = movesPending ? getMoveDuration() : 0;
                    // Example: a 120 ms remove duration and a 250 ms move duration give 370 ms
                    // when both are pending, 250 ms for moves alone, and 120 ms for removals
                    // alone.
                    long totalDelayDuration = removeDuration + moveDuration;
                    ViewCompat.postOnAnimationDelayed(holder.itemView,
                            startAdditions, totalDelayDuration);
                }
            }
        }
    }

    /**
     * Called directly or from a delayed post. Clearing comes after the loop because
     * startMoveAnimation() leaves movesToStart alone. By then every started move is in
     * changeAnimations, which keeps isRunning() true.
     */
    void startMoves() {
        for (MoveInfo moveInfo : movesToStart) {
            startMoveAnimation(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        movesToStart.clear();
    }

    /**
     * Same pattern as startMoves(): each started holder moves into addAnimations before the
     * waiting batch is cleared.
     */
    void startAdditions() {
        for (RecyclerView.ViewHolder holder : additionsToStart) {
            startAddAnimation(holder);
        }
        additionsToStart.clear();
    }

    /**
     * Returning true tells RecyclerView that work is pending, so it will call
     * runPendingAnimations(); nothing fades until then.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        pendingRemovals.add(viewHolder);
        return true;
    }

    private void startRemoveAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling first stops any animation still on this view, such as a fade-in, so the
        // fade-out starts from the current alpha.
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view).setDuration(getRemoveDuration())
                .alpha(0.0F)
                .setListener(new VpaRemoveListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // Alpha goes back to 1 before the holder is reported finished, so a reused
                        // view is not left invisible.
                        ViewCompat.setAlpha(view, 1.0F);

                        // Animation ended
                        dispatchRemoveFinished(holder);

                        // No longer running
                        removeAnimations.remove(holder);
                        finishIfIdle();

                        super.onAnimationEnd(view);
                    }

                })
                .start();
        // Tracking happens right after start(); the end callback runs later and takes the holder
        // back out.
        removeAnimations.add(holder);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The 0 set here is the value the add listener's cancel callback and endAnimation() set back to 1.
        ViewCompat.setAlpha(holder.itemView, 0.0F);
        // Returning true defers the fade-in to runPendingAnimations().
        pendingAdditions.add(holder);
        return true;
    }

    private void startAddAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // Fades from the 0 set in animateAdd() to full opacity over the add duration.
        ViewCompat.animate(view).alpha(1.0F).setDuration(getAddDuration())
                .setListener(new VpaListenerAdapter() {

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled fade-in leaves the view fully visible rather than
                        // part-faded.
                        ViewCompat.setAlpha(view, 1.0F);

                    }
                    @Override
                    public void onAnimationEnd(View view) {

                        // Animation ended
                        dispatchAddFinished(holder);

                        // No longer running
                        addAnimations.remove(holder);
                        finishIfIdle();
                    }

                }).start();
        addAnimations.add(holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {

        final View view = holder.itemView;

        // The view is already laid out at its new position, so translating it back by the delta
        // draws it at the old one. Example: fromY 100 and toY 300 give deltaY 200 and translationY
        // -200, so the item shows at 100 until startMoveAnimation() slides it to 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;

        boolean didAnimation = false;

        // Nothing to animate
        if (deltaX == 0 && deltaY == 0) {
            // A zero-distance move is reported finished at once and false is returned, so it is
            // never queued or counted by isRunning().
            dispatchMoveFinished(holder);
            didAnimation = false;
        }
        else {

            // Set to previous state
            if (deltaX != 0) {

                ViewCompat.setTranslationX(view, (float) -deltaX);
            }
            if (deltaY != 0) {
                ViewCompat.setTranslationY(view, (float) -deltaY);
            }

            // The coordinates are kept until runPendingAnimations() hands the batch to
            // startMoves().
            pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
            didAnimation = true;
        }

        return didAnimation;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder
            newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {

        // Neither holder is queued: each is finished at once and false is returned.
        dispatchChangeFinished(oldHolder, true);
        // When old and new are the same holder, it is reported only once, as the old one.
        if (newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }


    private void startMoveAnimation(final RecyclerView.ViewHolder holder, int fromX, int fromY,
                                    int toX, int toY) {

        final View view = holder.itemView;

        // The deltas only decide which axes get a target and which get reset on cancel; every
        // target is translation 0.
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;

        ViewCompat.animate(view).cancel();
        // Only axes that moved get a 0 target, and the cancel callback resets the same axes.
        if (deltaX != 0){
            ViewCompat.animate(view).translationX(0.0F);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0.0F);
        }

        // animate from the previous state to the final position
        ViewCompat.animate(view).setDuration(getMoveDuration())
                .setListener(new VpaListenerAdapter() {
                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled slide snaps the moved axes to 0, so the view sits at its
                        // laid-out position.
                        if (deltaX != 0) {
                            ViewCompat.setTranslationX(view, 0.0F);
                        }
                        if (deltaY != 0) {
                            ViewCompat.setTranslationY(view, 0.0F);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Animation ended
                        dispatchMoveFinished(holder);

                        // No longer running
                        changeAnimations.remove(holder);
                        finishIfIdle();
                    }

                }).start();
        // Running moves are tracked in changeAnimations, and both isRunning() and endAnimation() read that list for
        // moves.
        changeAnimations.add(holder);
    }

    /**
     * Brings one holder straight to its final state from any pending or running list it is in,
     * sending the matching finished call for each list that holds it.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

        final View view = item.itemView;

        // Cancelling first stops a running fade or slide; the checks below then set the final
        // alpha or translation and report the holder.
        ViewCompat.animate(view).cancel();

        // Iterating from the end keeps indices valid when remove(i) shifts later entries down;
        // this equals() is MoveInfo's, which matches a ViewHolder argument against the stored
        // holder.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).equals(item)) {
                ViewCompat.setTranslationY(view, 0.0F);
                ViewCompat.setTranslationX(view, 0.0F);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }

        // A holder still waiting for removal is reported removed without fading.
        if (pendingRemovals.contains(item)) {
            dispatchRemoveFinished(item);
            pendingRemovals.remove(item);
        }

        if (pendingAdditions.contains(item)) {
            // Undoes the alpha 0 set in animateAdd(), so the item shows at once.
            ViewCompat.setAlpha(view, 1.0F);
            dispatchAddFinished(item);
            pendingAdditions.remove(item);
        }

        // A running slide is reset to translation 0 and reported as a finished move.
        if (changeAnimations.contains(item)) {
            ViewCompat.setTranslationY(view, 0.0F);
            ViewCompat.setTranslationX(view, 0.0F);
            dispatchMoveFinished(item);
            changeAnimations.remove(item);
        }

        if (removeAnimations.contains(item)) {
            ViewCompat.setAlpha(view, 1.0F);
            dispatchRemoveFinished(item);
            removeAnimations.remove(item);
        }
        if (addAnimations.contains(item)) {
            ViewCompat.setAlpha(view, 1.0F);
            dispatchAddFinished(item);
            addAnimations.remove(item);
        }

        // Reports overall completion if this holder was the last one tracked.
        finishIfIdle();
    }

    @Override
    public boolean isRunning() {
        // The pending lists are not counted: only started animations and batches waiting on a
        // delayed post keep this true.
        return !changeAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty() ||
                !movesToStart.isEmpty() || !additionsToStart.isEmpty();
    }

    /**
     * Called after each end callback and from endAnimation(); RecyclerView is told that all
     * animations finished only when nothing is running or waiting.
     */
    final void finishIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
    @Override
    public void endAnimations() {
        // Only reports completion; it neither cancels view animations nor empties any list.
        dispatchAnimationsFinished();
    }



    /**
     * No-op listener base, so the removal listener overrides only onAnimationEnd; as an inner
     * class it holds a reference to the animator.
     */
    class VpaRemoveListenerAdapter implements ViewPropertyAnimatorListener {

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }

    /**
     * No-op listener base, so the add and move listeners override only end and cancel.
     */
    private static class VpaListenerAdapter implements ViewPropertyAnimatorListener {

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }

    /**
     * One queued move: the holder plus the from and to coordinates given to animateMove(), read
     * later by startMoves().
     */
    private static class MoveInfo{

        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        private MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        /**
         * Lets endAnimation() find a queued move by passing the ViewHolder itself. A ViewHolder
         * argument is compared with the stored holder; anything else falls back to Object
         * identity.
         */
        @Override
        public boolean equals(Object obj) {

            if (obj instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder objViewHolder = (RecyclerView.ViewHolder) obj;
                return holder.equals(objViewHolder);
            }

            return super.equals(obj);
        }
    }
}
