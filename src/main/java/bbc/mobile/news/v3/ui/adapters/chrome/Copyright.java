package bbc.mobile.news.v3.ui.adapters.chrome;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

public class Copyright implements Diffable {

    @Override
    public String getItemType() {
        return Copyright.class.getName();
    }

    @Override
    public String getFingerprint() {
        return getItemType();
    }

}
