/*
 * Drives a profile edit screen: once the view model emits a profile image, the screen binds to the
 * profile passed in the "profileUiModel" argument, or to a new unnamed one, and wires its inputs,
 * image and confirmation dialogs. A copy of that starting profile is kept as lastProfile, and
 * image changes compare the current inputs against it to show or clear an unsaved-changes notice.
 * Dialog results arrive as OneShot values from an activity-scoped view model and lead to leaving,
 * saving or deleting. Saving and deleting run in coroutines on the view model's scope while the
 * fragment navigates up at once.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.databinding.ProfileEditBinding
import errors.ProfileSaveException
import app.ui.BaseFragment
import app.ui.EditProfileClickListener
import app.ui.EditProfileFocusListener
import app.ui.EditProfileTextWatcher
import app.ui.ProfileChildLabelFocusListener
import app.image.ImageLoader
import kotlinx.coroutines.launch
import app.ui2.FocusChangeHandler
import app.ui2.MultiActionClickListener
import app.ui2.MultiClickListener
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.ConfirmationDialogState
import lv.lmt.straume.model.ConfirmationDialogType
import lv.lmt.straume.model.ui.ImageUI
import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel
import lv.lmt.straume.viewmodel.ProfileViewModel
import app.util2.OneShot
import views.ViewRunnable

class EditProfileFragment: BaseFragment() {

    /**
     * Supplies the shared ProfileViewModel as the loading controller; the observers below reach it
     * through getLoadingController() and use its profile state and coroutine scope.
     */
    override val loadingController: ProfileViewModel get() {
        return profileViewModel
    }

    /**
     * Scoped to the host activity, so selectedProfile, lastProfile and the image state outlive
     * this fragment's view, and coroutines on its viewModelScope keep running after navigateUp.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    private val confirmationViewModel: ConfirmationDialogViewModel by activityViewModels()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * anything touching it must run after the view exists.
     */
    lateinit var binding: ProfileEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        return DataBindingUtil.inflate<ProfileEditBinding>(inflater, R.layout.fragment_edit_profile, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the fragment as owner rather than the view lifecycle; ProfileLoadObserver
        // removes the observers after its first call, so the setup runs once.
        getLoadingController().profileImage.observe(
            this,
            ProfileLoadObserver(
                getLoadingController().profileImage,
                this,
                fragment = this
            )
        )
        val viewModel = getLoadingController()
        // Loads the default image on the view model's io dispatcher, with failures routed to its
        // exceptionHandler.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io() + viewModel.exceptionHandler) {
            viewModel.loadDefaultImage()
        }
        view.post(ViewRunnable(view, 5))
    }

    class ProfileImageObserver(
        private val binding: ProfileEditBinding,
        private val fragment: EditProfileFragment
    ) : Observer<ImageUI?> {
        /**
         * Skips null values; for an image it loads the URL into the profile image view, then
         * re-checks hasUnsavedChanges, so picking an image other than lastProfile.image shows the
         * notice and picking the original back clears it.
         */
        override fun onChanged(t: ImageUI?) {
            t?.let { imageUI ->
                val imageUrl = imageUI.imageUrl
                val imageView = binding.profileImageIv
                ImageLoader.loadCentered(imageUrl, imageView)
                fragment.showUnsavedChangesDialog(fragment.hasUnsavedChanges())
            }
        }
    }


    class ProfileSaveResultObserver(
        private val fragment: EditProfileFragment
    ) : Observer<OneShot<Boolean>?> {
        override fun onChanged(t: OneShot<Boolean>?) {
            // Acts only when consume() returns non-null; the Boolean itself is not inspected, so
            // true and false take the same path.
            t?.consume()?.let { _ ->
                val id = fragment.binding.profile?.id
                id?.let { profileId ->
                    fragment.showUnsavedChangesDialog(false)
                    val profileViewModel = fragment.getLoadingController()
                    val profiles = profileViewModel.profiles.value
                    // A profile missing from the current list counts as not active.
                    val isChildActive = profiles?.firstOrNull { it.id == profileId }?.let {
                        it.isActive
                    } ?: false
                    // Deletes on io; if it throws, the handler built around restoreProfiles puts
                    // back the list captured before the call.
                    profileViewModel.viewModelScope.launch(
                        profileViewModel.dispatchers.io() +
                            profileViewModel.withErrorHandler(profileViewModel.exceptionHandler) {
                                profileViewModel.restoreProfiles(profiles)
                            }
                    ) {
                        profileViewModel.deleteProfile(profiles, isChildActive, profileId)
                    }
                }
                // Runs whenever a value was consumed, even when the bound profile has no id and
                // nothing is deleted.
                fragment.findNavController().navigateUp()
            }
        }
    }

    // Handles the first image emission only: the observers are removed afterwards.
    class ProfileLoadObserver(
        private val liveData: LiveData<out ImageUI?>,
        private val lifecycleOwner: LifecycleOwner,
        private val fragment: EditProfileFragment
    ) : Observer<ImageUI?> {
        override fun onChanged(t: ImageUI?) {
            t?.let {
                val imageUI = it
                val binding = fragment.binding
                fragment.let {
                    // Without an argument, a new profile is built from the emitted image and an
                    // empty name.
                    val profile = (it.arguments?.get("profileUiModel") as ProfileUiModel?)
                        ?: ProfileUiModel(image = imageUI, name = "")
                    binding.setProfile(profile)
                    it.getLoadingController().selectedProfile = profile
                    // lastProfile is the baseline that hasUnsavedChanges and isChildChanged
                    // compare the inputs against.
                    it.getLoadingController().lastProfile = profile.copy()
                    binding.apply {
                        profileImageFrame.apply {
                            binding.profile?.image?.let {
                                // Seeds mutableImage with the bound profile's image;
                                // hasUnsavedChanges later compares image.value against
                                // lastProfile.image.
                                fragment.getLoadingController().mutableImage.value = it
                            }
                            setOnClickListener(EditProfileClickListener(fragment, 0))
                            setOnFocusChangeListener(EditProfileFocusListener(binding, 0))
                        }
                        nameInput.apply {
                            setOnFocusChangeListener(FocusChangeHandler(binding, fragment, 1))
                            addTextChangedListener(EditProfileTextWatcher(fragment))
                        }
                        isChildContainer.apply {
                            setOnFocusChangeListener(ProfileChildLabelFocusListener(binding))
                            setOnClickListener(EditProfileClickListener(fragment, 1))
                        }

                        saveButton.setOnClickListener(MultiClickListener(binding, fragment, 3))
                        backButton.setOnClickListener(MultiActionClickListener(binding, fragment, 1))
                    }

                    // Registered only after the baseline is set, so the first image emission
                    // compares against lastProfile; these observers use viewLifecycleOwner and end
                    // when the view is destroyed.
                    fragment.getLoadingController().image.observe(
                        fragment.viewLifecycleOwner, ProfileImageObserver(binding, fragment)
                    )


                    // Applies the new profile binding to the views now instead of at the next
                    // frame.
                    binding.executePendingBindings()
                    fragment.confirmationViewModel.booleanLiveData.observe(
                        fragment.viewLifecycleOwner,
                        ProfileSaveResultObserver(fragment)
                    )
                    fragment.confirmationViewModel.dialogTypeLiveData.observe(
                        fragment.viewLifecycleOwner,
                        ConfirmationDialogObserver(fragment)
                    )
                }
            }
            // Drops every observer this owner holds on liveData, and runs for null values too.
            liveData.removeObservers(lifecycleOwner)
        }
    }

    class ConfirmationDialogObserver(
        private val fragment: EditProfileFragment
    ) : Observer<OneShot<ConfirmationDialogType>?> {
        override fun onChanged(t: OneShot<ConfirmationDialogType>?) {
            // The consumed value is a dialog type: the changes-not-saved dialog leaves the screen,
            // the profile type change dialog saves, and other types are ignored.
            t?.consume()?.let { isYes ->
                when (isYes) {
                    ConfirmationDialogType.CHANGES_WILL_NOT_BE_SAVED_DIALOG -> {
                        fragment.findNavController().navigateUp()
                    }
                    ConfirmationDialogType.CHANGE_PROFILE_TYPE -> {
                        fragment.saveProfile()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Returns false when there is no baseline. Example: baseline name "Anna" with input " Anna "
     * trims to equal, so only an image or child flag difference would report a change.
     */
    fun hasUnsavedChanges(): Boolean {
        return getLoadingController().lastProfile?.let {  origin ->
            val hasNameChanged = binding.nameInput.text.toString().trim() != origin.name
            val hasImageChanged = getLoadingController().image.value != origin.image
            val hasChildChanged = isChildChanged()
            hasImageChanged || hasNameChanged || hasChildChanged
        } ?: false
    }


    // Also reports a change when there is no original profile to compare with.
    fun isChildChanged():Boolean {
        // Example: checkbox checked with baseline isChild false makes the equality false, so this
        // returns true.
        return !(getLoadingController().lastProfile?.let { profile ->
            binding.isChildCheckBox.isChecked == profile.isChild
        } ?: false)
    }

    /**
     * Clears the unsaved-changes state first; throws ProfileSaveException when no profile was
     * selected.
     */
    fun saveProfile() {
        showUnsavedChangesDialog(false)
        val profileUi = getLoadingController().selectedProfile
            ?: throw ProfileSaveException("Error! Trying to save empty profile")

        // Merges the current inputs into the selected profile, keeping its other fields such as
        // the id.
        val profileUiModel: ProfileUiModel = profileUi.copy(
            name = binding.nameInput.text.toString().trim(),
            image = getLoadingController().image.value,
            isChild = binding.isChildCheckBox.isChecked
        )
        val profileViewModel = getLoadingController()
        profileViewModel.setLoading(true)
        profileViewModel.viewModelScope.launch(profileViewModel.dispatchers.io() + profileViewModel.exceptionHandler) {
            profileViewModel.saveProfile(profileUiModel)
        }
        // Runs right after the launch, without waiting for saveProfile to finish.
        findNavController().navigateUp()
    }


    /**
     * Reloads the profile list when a ProfileDataChanged event arrives; other socket events are
     * ignored.
     */
    override fun onWebSocketEvent(event: WebSocketUiEvent) {
        when (event) {
            is ProfileDataChanged -> { getLoadingController().loadProfiles() }
            else -> {}
        }
    }

    /**
     * true shows the unsaved-changes message through the activity's confirmation dialog state;
     * false resets it to DefaultState.
     */
    fun showUnsavedChangesDialog(show: Boolean) {
        val newText = when (show) {
            true -> ConfirmationDialogState.ChangesNotSaved(R.string.profile_unsaved_changes_msg)
            false -> ConfirmationDialogState.DefaultState.INSTANCE
        }
        baseActivityViewModel.setConfirmationDialogState(newText)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
