package content

import app.di2.ServerSettings
import java.net.InetAddress
import java.net.URI
import java.util.concurrent.Callable
import timber.log.Timber

/**
 * The check BaseActivity runs when connectivity changes: whether the back end's host can be
 * resolved. True when it can.
 */
object ProfileRepository : Callable<Boolean> {
    override fun call(): Boolean {
        return try {
            InetAddress.getByName(URI(ServerSettings.baseUrl()).host)
            true
        } catch (e: Exception) {
            Timber.d(e, "Back end host not reachable")
            false
        }
    }
}
