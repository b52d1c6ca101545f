/*
 * Reports the default content list, whether a content id belongs to it, and an optional starting
 * content id.
 */
package bbc.mobile.news.v3.common.provider;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.List;

public interface DefaultContentProvider {
    @Nullable
    List<PolicyModel.DefaultContent.Content> getDefaultContent();
    boolean isInDefaultContent(String contentId);
    @Nullable
    String getStartingContent();
}
