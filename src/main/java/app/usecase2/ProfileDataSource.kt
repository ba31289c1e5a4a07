package app.usecase2

/** What [ProfileUseCase] is to its users; no caller calls a member of it. */
interface ProfileDataSource
