package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.ui.adapters.chrome.Copyright;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.ArrayList;
import java.util.List;

public class Footer implements Group {
    private final List<Diffable> children = new ArrayList<>();

    public Footer() {
        children.add(new Copyright());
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
