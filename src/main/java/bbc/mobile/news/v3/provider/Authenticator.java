/*
 * Answers AccountManager requests for the app's account type. Adding an account or confirming
 * credentials returns a null Bundle, while editProperties, getAuthToken, getAuthTokenLabel,
 * updateCredentials and hasFeatures throw UnsupportedOperationException, so a caller reaching one
 * of those fails at once instead of getting a partial result.
 */
package bbc.mobile.news.v3.provider;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

/**
 * Authenticator for the sync account. The account only exists so that the sync framework runs
 * SyncAdapter; it has no credentials, so there is nothing to add, confirm or refresh.
 */
public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * The context goes only to the framework base class; this class keeps no state of its own.
     */
    public Authenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Throws rather than returning an empty Bundle, because the account has no properties to
        // edit.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // Returns null instead of throwing, unlike most requests here, so no account is created
        // through this path.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        // Also null, since there are no credentials to check.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // The account holds no tokens, so asking for one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }
}
