/*
 * Declares one callback that builds the animators changing the top furniture's visibility, given
 * whether it is showing and has already appeared.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.animation.Animator;

import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;

import java.util.List;

public interface TopFurnitureInvalidate {
    /**
     * Visibility must be one of the TopFurnitureVisibility values.
     */
    List<Animator> createVisibilityAnimators(boolean showing, boolean appeared, @TopFurnitureState.TopFurnitureVisibility int visibility);
}
