package app.favorites

/** The favourite channel lists' profile repository ([ProfileRepositoryImpl]). */
interface ProfileRepository
