package uk.co.quarator.authtoolkit.profiles.view

/**
 * What the profile screens show. Not sealed: each screen handles the states it can meet.
 */
abstract class ProfileSelectionUIModel {
    class FetchingProfiles(val visibleLoading: Boolean) : ProfileSelectionUIModel()

    object RefreshingTokens : ProfileSelectionUIModel()

    object FailedRefreshingTokens : ProfileSelectionUIModel()

    class ShowList(val profiles: List<ProfileItemUIModel>) : ProfileSelectionUIModel()

    /**
     * The last known profiles, shown when they could not be fetched again.
     */
    class ShowFallbackList(val profiles: List<ProfileItemUIModel>) : ProfileSelectionUIModel()

    /**
     * Only the account holder's own row: the account has no child profiles.
     */
    class ShowAdminOnly(val profiles: List<ProfileItemUIModel>) : ProfileSelectionUIModel()

    object ShowSignOutDialog : ProfileSelectionUIModel()

    object ShowSharedSignOutDialog : ProfileSelectionUIModel()

    object FailedSigningOut : ProfileSelectionUIModel()

    /**
     * The screen is done; outcome is the host activity's result code.
     */
    class Finished(val outcome: Int) : ProfileSelectionUIModel()
}
