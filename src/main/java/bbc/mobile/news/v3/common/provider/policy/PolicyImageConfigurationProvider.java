/*
 * Keeps the image recipe list from the latest policy model. The lazy-observer base calls onUpdate,
 * which stores the list in a field. getImageChefRecipes blocks until the base reports the model
 * populated, then reads that field.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class PolicyImageConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements ImageConfigurationProvider {
    private Integer[] imageChefRecipes;

    public PolicyImageConfigurationProvider(ModelFetcher<PolicyModel> modelFetcher) {
        super(modelFetcher);
    }

    @Override
    protected void onUpdate(PolicyModel policyModel) {
        imageChefRecipes = policyModel.getImageChefRecipes();
    }

    @Override
    public Integer[] getImageChefRecipes() {
        // The field starts as null, so without this wait a caller could read it before the first
        // onUpdate and get null.
        blockUntilPopulated();
        return imageChefRecipes;
    }
}
