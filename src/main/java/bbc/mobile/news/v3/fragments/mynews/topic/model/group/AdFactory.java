/*
 * Builds single-item groups that each wrap one Ad, the top one built with argument 0 and the
 * bottom one with 1. Each group's type and fingerprint come from that ad, and the group loads
 * nothing.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.ui.adapters.ad.Ad;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.ArrayList;
import java.util.List;

public final class AdFactory {
    public static Group createTopAd() {
        return new AdGroup(new Ad(0));
    }

    public static Group createBottomAd() {
        return new AdGroup(new Ad(1));
    }

    /**
     * Holds only the diffable passed to its constructor, so index 0 in the two getters below is
     * that item.
     */
    private static class AdGroup implements Group {
        private final List<Diffable> children = new ArrayList<>();

        private AdGroup(Diffable child) {
            children.add(child);
        }

        @Override public List<Diffable> getItems() {
            return children;
        }

        @Override public void release() {}

        @Override public String getItemType() {
            return children.get(0).getItemType();
        }

        @Override public String getFingerprint() {
            return children.get(0).getFingerprint();
        }
    }
}
