/*
 * Holds an index to play, set at construction and read through its getter.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

public class EventActionPlay {
    private int indexToPlay;
    public EventActionPlay(int indexToPlay) {
        this.indexToPlay = indexToPlay;
    }

    public int getIndexToPlay() {
        return indexToPlay;
    }
}
