package profile

/**
 * The details screens' lookups of the active profile's cached state (SearchRepositoryImpl holds
 * the progress source, the content fetcher, the settings and the dispatchers).
 */
interface SearchRepository
