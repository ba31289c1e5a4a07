package app.data

/**
 * What the live-status watcher waits for before it looks at a live stream's dates again:
 * timeMillis, the length of that wait.
 */
class EpgRepository(val timeMillis: Long)
