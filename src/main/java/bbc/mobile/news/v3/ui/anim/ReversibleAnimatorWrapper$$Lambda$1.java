package bbc.mobile.news.v3.ui.anim;

/**
 * Runnable that calls reverse(); wrapper must be set before run().
 */
final class ReversibleAnimatorWrapper$$Lambda$1 implements Runnable {
    private ReversibleAnimatorWrapper wrapper;

    @Override
    public void run() {
        wrapper.reverse();
    }
}
