package app.progress

/** The progress-by-type use case under the package its record dialog callers import. */
typealias ContentRepository = app.usecase2.ContentRepository
