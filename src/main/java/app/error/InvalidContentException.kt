package app.error

/** The content asked for can't be shown as the page expects (not a live stream, no start date). */
class InvalidContentException(message: String) : IllegalStateException(message)
