package uk.co.quarator.authtoolkit.profiles.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R

/**
 * The profile rows; a tap goes to the view model that gave them.
 */
internal open class ProfilesListRecyclerAdapter(
    private val pickerViewModel: ProfileSelectionListener,
    private val addChildListener: AddChildListener,
    private val settingsListener: SettingsListener?
) : RecyclerView.Adapter<ProfileListViewHolder>() {

    var profiles: List<ProfileItemUIModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileListViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.authtoolkit_profile_item, parent, false),
        pickerViewModel,
        addChildListener,
        settingsListener
    )

    override fun getItemCount() = profiles.size

    override fun onBindViewHolder(holder: ProfileListViewHolder, position: Int) = holder.setUIModel(profiles[position])
}

/**
 * The profile rows of the tablet picker's grid, which has no settings area.
 */
internal class ProfilesGridRecyclerAdapter(
    pickerViewModel: ProfileSelectionListener,
    addChildListener: AddChildListener
) : ProfilesListRecyclerAdapter(pickerViewModel, addChildListener, null)
