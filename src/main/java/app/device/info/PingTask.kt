/*
 * Runs a system ping with four packets, logs every output line, and returns the average round-trip
 * value with " ms" appended. The output is read to the end before the reader is closed and the
 * process is destroyed, and only the last line is parsed.
 */
package app.device.info

import timber.log.Timber
import app.util.StringChecks
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Callable

object PingTask : Callable<String?> {
    @Throws(IOException::class)
    override fun call(): String? {
        val runtime = Runtime.getRuntime()
        val process = runtime.exec("ping -c4 www.provider.example")
        val bufferedReader = BufferedReader(
            InputStreamReader(process.inputStream)
        )

        var str: String? = null
        var text: String? = null

        var statistics: String? = null

        try {
            str = bufferedReader.readLine()
            while (str != null) {
                Timber.d("PING: %s", str)

                // Overwritten on each pass, so after the loop it holds the final output line.
                text = str
                str = bufferedReader.readLine()
            }
        } finally {
            bufferedReader.close()
            process.destroy()
        }

        // The last output line holds the summary; its second "/"-separated value after "=" is the average.
        if (StringChecks.hasText(text) && text!!.contains("=")) {
            val statTokens = text!!.split("=").toTypedArray()
            val statValuesForPrice = statTokens[1].split("/").toTypedArray()
            // E.g. a final line "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" yields "12.3".
            statistics = statValuesForPrice[1]

            Timber.d("PING: Average: %s", statistics)
        }

        // If no summary was parsed, statistics stays null and the string concatenation returns
        // "null ms".
        return statistics + " ms"
    }
}
