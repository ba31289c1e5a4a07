package lv.lmt.straume.fragment

import lv.lmt.straume.viewmodel.ConsentViewModel
import lv.lmt.straume.viewmodel.ProfileViewModel

/** The screen's view model, as its loadingController. */
fun EditProfileFragment.getLoadingController(): ProfileViewModel = loadingController

/** The screen's view model, as its loadingController. */
fun ConsentFragment.getLoadingController(): ConsentViewModel = loadingController
