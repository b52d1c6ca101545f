/*
 * Binds one profile row: setUIModel either turns the row into an "add child" prompt or fills it
 * from the model, then sets its click handlers. Both the settings area and the row itself get new
 * listeners on every bind, which replace any left from an earlier item in a recycled row. Clicks
 * go to the selection, add-child or settings listener given to the constructor. The settings
 * listener may be null, and then a tap on the settings area does nothing.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R

internal class ProfileListViewHolder(
    view: View,
    private val selectionListener: ProfileSelectionListener,
    private val addChildListener: AddChildListener,
    private val settingsListener: SettingsListener?
) : RecyclerView.ViewHolder(view) {

    var monikerView: TextView = view.findViewById(R.id.moniker)
    val monikerOnlyView: TextView = view.findViewById(R.id.moniker_only)
    val credentialView: TextView = view.findViewById(R.id.credential)
    val avatarIcon: ImageView = view.findViewById(R.id.avatar_icon)
    val containerView: View = view.findViewById(R.id.container_view)
    val tickView: View = view.findViewById(R.id.tick)
    val settingsClickArea: View = view.findViewById(R.id.settings_click_area)
    /**
     * This group holds the name, the credential and settings together. It is toggled against
     * monikerOnlyView, so only one label layout shows.
     */
    val monikerWithCredentialAndSettingsView: View = view.findViewById(R.id.moniker_with_credential_and_settings)

    /**
     * The prompt uses the fixed "add child" text and icon with no tick and no shadow. The
     * credential line's visibility is left as it was.
     */
    private fun showAddChildView() {
        monikerOnlyView.text = monikerOnlyView.context.resources.getString(
            R.string.authtoolkit_add_child
        )
        monikerOnlyView.visibility = View.VISIBLE
        monikerWithCredentialAndSettingsView.visibility = View.GONE
        tickView.visibility = View.GONE
        containerView.elevation = 0F
        avatarIcon.setImageDrawable(
            ContextCompat.getDrawable(
                avatarIcon.context,
                R.drawable.authtoolkit_ic_add_profile_circle
            )
        )
    }

    private fun bindProfile(uiModel: ProfileItemUIModel) {
        monikerView.text = uiModel.monikerText
        monikerOnlyView.text = uiModel.monikerText
        credentialView.text = uiModel.credentialText

        // A row with a tick shows it, and a row without one hides it, so a recycled row does not
        // keep an earlier item's tick.
        tickView.visibility = if (uiModel.hasTick) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // hasSettings picks which label layout appears. Only the settings layout has a credential
        // line.
        if (uiModel.hasSettings) {
            monikerWithCredentialAndSettingsView.visibility = View.VISIBLE
            monikerOnlyView.visibility = View.GONE
            // An empty credential hides its line. A non-empty one shows the line.
            if (uiModel.credentialText.isEmpty()) {
                credentialView.visibility = View.GONE
            } else {
                credentialView.visibility = View.VISIBLE
            }
        } else {
            monikerWithCredentialAndSettingsView.visibility = View.GONE
            monikerOnlyView.visibility = View.VISIBLE
        }

        // A selected-looking row is raised by a dimension resource. Every other row is flattened
        // to 0, which also clears any elevation left by a recycled row.
        containerView.elevation = if (uiModel.hasDropShadow) {
            itemView.resources.getDimension(R.dimen.authtoolkit_profiles_selected_elevation)
        } else {
            0F
        }

        // The avatar is drawn from the first character, with 300 passed as its size.
        avatarIcon.setImageDrawable(
            AvatarGenerator.generateAvatarImage(
                avatarIcon.context,
                300,
                uiModel.avatarCharacter
            )
        )
    }

    fun setUIModel(uiModel: ProfileItemUIModel) {
        if (uiModel.isCreateCta) {
            showAddChildView()
        } else {
            bindProfile(uiModel)
        }

        // Settings taps work only for an admin who is currently selected. Setting the listener to
        // null in every other case removes a handler left by a recycled row.
        if (uiModel.isAdmin && uiModel.isCurrentlySelected) {
            settingsClickArea.setOnClickListener {
                settingsListener?.settingsClicked()
            }
        } else {
            settingsClickArea.setOnClickListener(null)
        }

        // The checks run in order, so an admin item wins even if isCreateCta is also set. A plain
        // profile must have a non-null profileId, because the !! throws if it is null.
        itemView.setOnClickListener {
            when {
                uiModel.isAdmin -> {
                    selectionListener.onAdminUserSelected()
                }
                uiModel.isCreateCta -> {
                    // show create profile page
                    addChildListener.addChildClicked()
                }
                else -> {
                    // profile type item clicked
                    selectionListener.onProfileSelected(uiModel.profileId!!)
                }
            }
        }
    }
}
