package app.data

/**
 * How many days back the archive reaches for the user. The API serves no such value, so it stays
 * 0 unless set: ArchiveChecker then uses each channel's archiveAvailableFrom alone.
 */
class ArchiveRepository {
    var archiveDays: Int = 0
}
