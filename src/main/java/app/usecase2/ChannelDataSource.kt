package app.usecase2

import login.LoginHelper

/** The login helper the login screen uses and the email sign-in ([ChannelUseCase]). */
interface ChannelDataSource : LoginHelper, AuthRepository
