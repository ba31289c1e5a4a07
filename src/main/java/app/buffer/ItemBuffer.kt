package app.buffer

/** The TV-everywhere banner's display tracker, held by TVEBannerViewModel. */
class ItemBuffer
