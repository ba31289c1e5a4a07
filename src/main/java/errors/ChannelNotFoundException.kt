package errors

/** A guide card names a channel that is not in the loaded channel list. */
class ChannelNotFoundException(message: String) : IllegalStateException(message)
