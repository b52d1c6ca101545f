package bbc.mobile.news.v3.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Queues removals, moves and additions, then runs them in phases: removals at once, moves after
 * g(), additions after g() plus e() for whichever of those phases is present. Change animations
 * are never queued.
 */
public class MyNewsItemAnimator extends SimpleItemAnimator {

    /**
     * Pending lists fill up before a() runs. The ToStart lists hold batches already handed off
     * with a delay. The Animations lists hold holders whose animation has started. b() looks only
     * at the last five.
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
    public void a() {

        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();

        if (removalsPending || movesPending || additionsPending) {

            for (RecyclerView.ViewHolder holder : pendingRemovals) {
                startRemoveAnimation(holder);
            }
            pendingRemovals.clear();

            // Start movements after removal animation has finished
            if (movesPending) {
                // Moving the batch out and clearing pendingMoves lets new requests queue
                // separately while this batch waits. A non-empty movesToStart also keeps b() true
                // during the wait.
                movesToStart.addAll(pendingMoves);
                pendingMoves.clear();

                Runnable startMoves = () -> startMoves();
                if (removalsPending) {
                    // Only the first moving holder's view is passed with the runnable and g().
                    // startMoves then drains the whole batch.
                    MoveInfo moveInfo = movesToStart.get(0);
                    ViewCompat.a(moveInfo.holder.a,
                            startMoves, g());
                } else {
                    startMoves.run();
                }
            }

            if (additionsPending) {
                additionsToStart.addAll(pendingAdditions);
                pendingAdditions.clear();

                Runnable startAdditions = () -> startAdditions();
                // additions continue after removals and movements
                if (!removalsPending && !movesPending) {
                    startAdditions.run();
                } else {
                    RecyclerView.ViewHolder holder = additionsToStart.get(0);
                    // Each delay counts only if its phase was pending. Removals plus moves give
                    // g() + e(); moves alone give e().
                    long removeDuration = removalsPending ? g() : 0;
                    long moveDuration = movesPending ? e() : 0;
                    long totalDelayDuration = removeDuration + moveDuration;
                    ViewCompat.a(holder.a,
                            startAdditions, totalDelayDuration);
                }
            }
        }
    }

    void startMoves() {
        for (MoveInfo moveInfo : movesToStart) {
            startMoveAnimation(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        movesToStart.clear();
    }

    void startAdditions() {
        for (RecyclerView.ViewHolder holder : additionsToStart) {
            startAddAnimation(holder);
        }
        additionsToStart.clear();
    }

    @Override
    public boolean a(RecyclerView.ViewHolder viewHolder) {
        pendingRemovals.add(viewHolder);
        return true;
    }

    private void startRemoveAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.a;
        ViewCompat.s(view).b();
        ViewCompat.s(view).a(g())
                .a(0.0F)
                .a(new VpaRemoveListenerAdapter() {
                    @Override
                    public void b(View view) {
                        ViewCompat.c(view, 1.0F);

                        // Animation ended
                        i(holder);

                        // No longer running
                        removeAnimations.remove(holder);
                        // The holder leaves removeAnimations before finishIfIdle so the idle check
                        // sees it gone.
                        finishIfIdle();

                        super.b(view);
                    }

                })
                .c();
        removeAnimations.add(holder);
    }

    @Override
    public boolean b(RecyclerView.ViewHolder holder) {
        // The 0 set here is the value the add listener's c callback and d() set back to 1.
        ViewCompat.c(holder.a, 0.0F);
        pendingAdditions.add(holder);
        return true;
    }

    private void startAddAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.a;
        ViewCompat.s(view).b();
        ViewCompat.s(view).a(1.0F).a(f())
                .a(new VpaListenerAdapter() {

                    @Override
                    public void c(View view) {
                        ViewCompat.c(view, 1.0F);

                    }
                    @Override
                    public void b(View view) {

                        // Animation ended
                        k(holder);

                        // No longer running
                        addAnimations.remove(holder);
                        finishIfIdle();
                    }

                }).c();
        addAnimations.add(holder);
    }

    @Override
    public boolean a(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {

        final View view = holder.a;

        int deltaX = toX - fromX;
        int deltaY = toY - fromY;

        boolean didAnimation = false;

        // Nothing to animate
        if (deltaX == 0 && deltaY == 0) {
            j(holder);
            didAnimation = false;
        }
        else {

            // Set to previous state
            if (deltaX != 0) {

                // The negative delta keeps the view in its previous state. For example, fromY 100
                // to toY 40 gives deltaY -60, so +60 is set, and startMoveAnimation takes it back
                // to 0.
                ViewCompat.a(view, (float) -deltaX);
            }
            if (deltaY != 0) {
                ViewCompat.b(view, (float) -deltaY);
            }

            pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
            didAnimation = true;
        }

        return didAnimation;
    }

    @Override
    public boolean a(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder
            newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {

        // Returning false: neither holder is queued or passed on.
        return false;
    }


    private void startMoveAnimation(final RecyclerView.ViewHolder holder, int fromX, int fromY,
                                    int toX, int toY) {

        final View view = holder.a;

        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;

        ViewCompat.s(view).b();
        if (deltaX != 0){
            // Only axes that actually moved are driven to 0, so the other axis keeps its value.
            ViewCompat.s(view).b(0.0F);
        }
        if (deltaY != 0) {
            ViewCompat.s(view).c(0.0F);
        }

        // animate from the previous state to the final position
        ViewCompat.s(view).a(e())
                .a(new VpaListenerAdapter() {
                    @Override
                    public void c(View view) {
                        if (deltaX != 0) {
                            ViewCompat.a(view, 0.0F);
                        }
                        if (deltaY != 0) {
                            ViewCompat.b(view, 0.0F);
                        }
                    }

                    @Override
                    public void b(View view) {
                        // Animation ended
                        j(holder);

                        // No longer running
                        changeAnimations.remove(holder);
                        finishIfIdle();
                    }

                }).c();
        // Running moves are tracked in changeAnimations, and both b() and d() read that list for
        // moves.
        changeAnimations.add(holder);
    }

    /**
     * Ends every pending or running animation of one holder. Values are set to their end state,
     * the matching i, j or k is called and the holder leaves each list, then idle is checked.
     */
    @Override
    public void d(RecyclerView.ViewHolder item) {

        final View view = item.a;

        ViewCompat.s(view).b();

        if (pendingMoves.contains(item)){
            ViewCompat.b(view, 0.0F);
            ViewCompat.a(view, 0.0F);
            j(item);
            pendingMoves.remove(item);
        }

        if (pendingRemovals.contains(item)) {
            i(item);
            pendingRemovals.remove(item);
        }

        if (pendingAdditions.contains(item)) {
            ViewCompat.c(view, 1.0F);
            k(item);
            pendingAdditions.remove(item);
        }

        if (changeAnimations.contains(item)) {
            ViewCompat.b(view, 0.0F);
            ViewCompat.a(view, 0.0F);
            j(item);
            changeAnimations.remove(item);
        }

        if (removeAnimations.contains(item)) {
            ViewCompat.c(view, 1.0F);
            i(item);
            removeAnimations.remove(item);
        }
        if (addAnimations.contains(item)) {
            ViewCompat.c(view, 1.0F);
            k(item);
            addAnimations.remove(item);
        }

        finishIfIdle();
    }

    @Override
    public boolean b() {
        // The ToStart lists count as running, so batches waiting on a delay keep the animator
        // busy. Pending lists do not count.
        return !changeAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty() ||
                !movesToStart.isEmpty() || !additionsToStart.isEmpty();
    }

    final void finishIfIdle() {
        if (!b()) {
            i();
        }
    }
    @Override
    public void d() {
        i();
    }



    class VpaRemoveListenerAdapter implements ViewPropertyAnimatorListener {

        @Override
        public void a(View view) {

        }

        @Override
        public void b(View view) {

        }

        @Override
        public void c(View view) {

        }
    }

    private static class VpaListenerAdapter implements ViewPropertyAnimatorListener {

        @Override
        public void a(View view) {

        }

        @Override
        public void b(View view) {

        }

        @Override
        public void c(View view) {

        }
    }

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

        @Override
        public boolean equals(Object obj) {

            // A MoveInfo equals a ViewHolder it wraps; any other object falls back to identity.
            if (obj instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder objViewHolder = (RecyclerView.ViewHolder) obj;
                return holder.equals(objViewHolder);
            }

            return super.equals(obj);
        }
    }
}
