package app.di

/**
 * Suspends until the repository call returns. Any error it throws reaches the caller unchanged.
 */
suspend fun ContentDependencies.getPage(pageName: String, pageLanguage: String): Page {
    return contentRepository.getPageFromApi(pageName, pageLanguage)
}
