package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.Collections;
import java.util.List;

/**
 * Exposes the policy's default content list and starting content id, filled in from each policy
 * update.
 */
public class PolicyDefaultContentProvider extends LazyModelFetcherObserver<PolicyModel> implements DefaultContentProvider {
    private List<PolicyModel.DefaultContent.Content> defaultContent;
    private String startingContent;

    PolicyDefaultContentProvider(final PolicyFetcher policyFetcher) {
        super(policyFetcher);
    }

    @Override
    public List<PolicyModel.DefaultContent.Content> getDefaultContent() {
        blockUntilPopulated();
        // Callers get a read-only view. Changes made to the underlying list through the policy
        // model still show through it. A policy with no list gives an empty one.
        return defaultContent == null ? Collections.emptyList() : Collections.unmodifiableList(defaultContent);
    }

    @Override
    public boolean isInDefaultContent(String contentId) {
        // Ids are matched ignoring case. The result is false when no entry matches or the list is
        // empty or absent.
        for (PolicyModel.DefaultContent.Content content : getDefaultContent()) {
            if (content.getId().equalsIgnoreCase(contentId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getStartingContent() {
        blockUntilPopulated();

        // Returns a new String with the same characters, not the stored instance, or null if unset.
        return startingContent == null ? null : new String(startingContent);
    }

    @Override
    protected void onUpdate(final PolicyModel policyModel) {
        // Both fields are replaced on every update.
        this.defaultContent = policyModel.getDefaultContent();
        this.startingContent = policyModel.getStartingContent();
    }
}
