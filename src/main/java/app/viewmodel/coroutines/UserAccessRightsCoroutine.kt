/*
 * Asks the user repository to fetch access rights for userId.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.MainViewModel

suspend fun updateUserAccessRights(
    viewModel: MainViewModel,
    userId: Long
) {
    viewModel.userRepository.fetchAccessRights(userId)
}
