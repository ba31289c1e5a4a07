package app.usecase2

import login.LoginHelper

/** The login helper the login screen uses ([ChannelUseCase]). */
interface ChannelDataSource : LoginHelper
