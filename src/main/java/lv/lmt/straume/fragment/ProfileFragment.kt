/*
 * Shows profile cards above rows of favorites, driven by LiveData from an activity-scoped
 * ProfileViewModel. onStart asks for profiles; a non-empty profile list fills the header row,
 * tells MainViewModel to refresh and then requests favorites, so favorites load only after
 * profiles exist. Sections become the page rows, where the profile header row always comes first
 * and the built section rows follow only when at least one algorithm section is present. A
 * separate one-shot loading event pulses an icon while favorites load, and WebSocket events reload
 * either profiles or favorites.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRow
import app.ui2.MultiCallbackListener
import app.ui2.PageItemAdapter
import app.ui2.ProfileRowAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GroupBaseBinding
import app.util2.OneShot
import app.extension.setVisible
import app.helper.SectionRowBuilder
import app.media2.ViewEventHandler
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.ui.AlgorithmSectionUiModel
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.ProfileViewModel
import app.ui.presenter.HomePresenterSelector
import app.ui.presenter.ProfileCardPresenter
import app.di2.PagePartListRow
import app.ui.FragmentKeyInterceptor
import app.ui.ProfileFragmentHiltBase
import app.ui.ProfileItemClickListener
import app.ui.helpers.configureItemCache
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : ProfileFragmentHiltBase() {

    val rowsAdapter: PageItemAdapter by lazy {
        PageItemAdapter(rowsFragmentPresenterSelector)
    }

    /**
     * The adapter is shared with headerPresenter, so setProfiles on it changes the cards in the
     * first row.
     */
    private val profileAdapter: ProfileRowAdapter =
        ProfileRowAdapter(ProfileCardPresenter())

    @JvmField var profileRow: ListRow? = null

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    @Inject
    lateinit var fragmentRowHelper: SectionRowBuilder

    lateinit var binding: GroupBaseBinding

    /**
     * This row is added first in every rows list built from sections.
     */
    private val headerPresenter = PagePartListRow(profileAdapter)

    /**
     * Scoped to the activity, so the loaded data outlives a recreated fragment view.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    override val loadingController: ProfileViewModel
        get() = viewModel

    /**
     * One instance is appended after the real profiles on every update.
     */
    private val emptyProfile = ProfileUiModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<GroupBaseBinding>(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        ).apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("favorites")

        val rowsFragment = childFragmentManager.findFragmentById(R.id.profile_rows_fragment)
                as RowsSupportFragment

        rowsFragment.adapter = rowsAdapter
        // The numbers 3 and 1 passed here are meanings defined by those classes.
        rowsFragment.onItemViewClickedListener = ProfileItemClickListener(rowsFragment, this@ProfileFragment)
        rowsFragment.onItemViewSelectedListener = ViewEventHandler(this@ProfileFragment, 3)

        rowsFragment.verticalGridView.run {
            clipToPadding = false
            configureItemCache()
            setOnKeyInterceptListener(FragmentKeyInterceptor(rowsFragment, 1))
        }

        // Registered on the activity's fragment manager and not childFragmentManager, so it
        // receives "error_dialog_request" results from dialogs shown there, and it stays active
        // only while this view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "error_dialog_request",
            viewLifecycleOwner,
            MultiCallbackListener(this)
        )

        loadingController.profiles.observe(viewLifecycleOwner) { profiles ->
            profiles?.let { profileList ->
                binding.errorUserHasNoProfilesTv.setVisible(profileList.isEmpty())
                if (profileList.isNotEmpty()) {
                    val newList = mutableListOf<ProfileUiModel>().apply {
                        addAll(profileList)
                        // For example, two profiles become three cards, with the empty model last.
                        add(emptyProfile)
                    }

                    // Posted to the view's message queue so the adapter is updated after the
                    // current frame's work.
                    view.post {
                        profileAdapter.setProfiles(newList)
                    }

                    // Wrapped in OneShot so the refresh signal can be consumed once.
                    mainViewModel.refreshData.value = OneShot(true)
                    loadingController.loadFavorites()
                }

            }
        }

        loadingController.sections.observe(viewLifecycleOwner) { value ->
            value?.let { sections ->
                val algorithmSections = sections
                    .filterIsInstance<AlgorithmSectionUiModel>()
                // Only AlgorithmSectionUiModel entries count, so a list holding only other section
                // types is treated as having no favorites.
                val hasFavorites = algorithmSections.isNotEmpty()

                val rows = mutableListOf<PagePart>().apply {
                    add(headerPresenter)
                    if (hasFavorites) {
                        // The full sections list is passed, not only the algorithm sections that
                        // were filtered out.
                        addAll(fragmentRowHelper.buildPageRows(
                            requireContext(),
                            sections,
                            false
                        ))
                    }
                }

                view.post {
                    rowsAdapter.replaceItems(rows)
                }

                // The no-favorites group is shown exactly when the section rows were left out.
                binding.noFavoritesGroup.setVisible(!hasFavorites)
            }
        }

        loadingController.favoritesLoading.observe(viewLifecycleOwner) { loadingEvent ->
            loadingEvent?.consume()?.let { isLoading ->
                binding.iconIv.run {
                    setVisible(isLoading)
                    if (isLoading) {
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fade_pulse
                            )
                        )
                    } else {
                        clearAnimation()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Profiles are requested on every start, which in turn triggers loading favorites once
        // they arrive.
        loadingController.loadProfiles()
    }

    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        when (webSocketUiEvent) {
            is ProfileDataChanged ->
                loadingController.loadProfiles()

            // These two events are matched by equality with their INSTANCE objects, while
            // ProfileDataChanged is matched by type.
            FavoriteContentAdded.INSTANCE,
            FavoriteContentRemoved.INSTANCE ->
                loadingController.loadFavorites()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
