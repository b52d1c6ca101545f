/*
 * Carries the index of the story page that an event-bus subscriber should start playing.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

public class EventActionPlay {
    private int index;

    public EventActionPlay(int indexToPlay) {
        index = indexToPlay;
    }

    public int getIndex() {
        return index;
    }
}
