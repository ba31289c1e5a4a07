package app.util2

/** A one-shot event: the tech info loader's name for OneShot. */
typealias Event<T> = OneShot<T>
