package app.usecase2

/** What the TV input setup is given to sign in and refresh the user ([ChannelUseCase]). */
interface ChannelDataSource
