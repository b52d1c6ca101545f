/*
 * Adapts a wrapper to Runnable so reversal can go to any API that takes one; each lambdaFactory$
 * call makes a new instance.
 */
package bbc.mobile.news.v3.ui.anim;

/**
 * Runnable that calls the wrapper's reverse().
 */
final class ReversibleAnimatorWrapper$$Lambda$1 implements Runnable {
    private final ReversibleAnimatorWrapper wrapper;

    private ReversibleAnimatorWrapper$$Lambda$1(ReversibleAnimatorWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Runnable lambdaFactory$(ReversibleAnimatorWrapper wrapper) {
        return new ReversibleAnimatorWrapper$$Lambda$1(wrapper);
    }

    @Override
    public void run() {
        wrapper.reverse();
    }
}
