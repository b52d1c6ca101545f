/*
 * Fragment base that holds a list of modules and forwards onStart and onPause to each of them,
 * while tracking its own lifecycle in an enum. A module added later is first caught up by
 * catchUpModule, so it receives the start and pause calls it missed, and is then stored. Only
 * onStart and onPause reach the modules.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;

import java.util.Vector;

public class BaseModuleFragment extends BaseFragment {
    /**
     * A Vector, iterated in onStart and onPause; modules are added but never removed here.
     */
    protected Vector<bbc.mobile.news.v3.modules.Module> modules = new Vector<bbc.mobile.news.v3.modules.Module>();

    public boolean addModule(bbc.mobile.news.v3.modules.Module m) {
        catchUpModule(m);
        return modules.add(m);
    }

    /**
     * Set before the super call in most callbacks, so catchUpModule sees the phase being entered.
     */
    private State state = State.CREATED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        state = State.CREATED;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        state = State.ACTIVITY_CREATED;

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        state = State.STARTED;
        super.onStart();

        // Modules start after the fragment's own onStart has run.
        for(bbc.mobile.news.v3.modules.Module m : modules) {
            m.onStart();
        }
    }

    @Override
    public void onResume() {
        state = State.RESUMED;
        super.onResume();
    }

    @Override
    public void onPause() {
        state = State.PAUSED;
        super.onPause();

        for(bbc.mobile.news.v3.modules.Module m : modules) {
            m.onPause();
        }
    }

    @Override
    public void onStop() {
        state = State.STOPPED;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        state = State.DESTROYED;
        super.onDestroy();
    }

    // Brings a newly added module up to the fragment's current lifecycle state
    private void catchUpModule(bbc.mobile.news.v3.modules.Module module) {
        // Example: a module added while PAUSED or STOPPED gets onStart then onPause; one added in
        // CREATED, ACTIVITY_CREATED or DESTROYED gets no calls.
        if(state == State.STARTED || state == State.RESUMED) {
            module.onStart();
        }
        if(state == State.PAUSED) {
            module.onStart();
            module.onPause();
        }
        if(state == State.STOPPED) {
            module.onStart();
            module.onPause();
        }
    }

    /**
     * Only equality is tested, so the order of the constants has no effect.
     */
    private enum State {
        CREATED,
        ACTIVITY_CREATED,
        STARTED,
        PAUSED,
        RESUMED,
        STOPPED,
        DESTROYED
    }
}
