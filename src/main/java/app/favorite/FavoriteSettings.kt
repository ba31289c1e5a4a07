package app.favorite

/** The playlist screen's favourites: the flags it reads. */
interface FavoriteSettings
