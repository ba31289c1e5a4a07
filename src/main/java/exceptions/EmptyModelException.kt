package exceptions

/** A model the code needs (the programme or channel of a dialog) has not been set. */
class EmptyModelException(message: String) : IllegalStateException(message)
