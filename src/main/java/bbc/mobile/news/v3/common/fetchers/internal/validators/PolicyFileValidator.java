/*
 * Accepts a policy model only when the model is non-null and its endpoints value is non-null.
 */
package bbc.mobile.news.v3.common.fetchers.internal.validators;

import bbc.mobile.news.v3.model.app.PolicyModel;

public class PolicyFileValidator implements StaticFileValidator<PolicyModel> {
    @Override
    public boolean isValid(PolicyModel policyModel) {
        return policyModel != null && policyModel.getEndpoints() != null;
    }
}
