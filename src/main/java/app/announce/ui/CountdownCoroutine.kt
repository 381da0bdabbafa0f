/*
 * Runs a per-row hours:minutes:seconds countdown on an ItemBaseBinding. Calling start launches run
 * in the given scope. run refreshes the three text views about once a second until deadline has
 * passed, then cancels the job that the owner adapter keeps for this position.
 */
package app.announce.ui

import app.databinding.ItemBaseBinding
import app.log.Logger2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownCoroutine (
    private val deadline: Date,
    private val holder: ItemBaseBinding,
    private val position: Int,
    private val owner: AnnounceAdapter
){

    /** Starts the countdown in [scope]; the returned job is kept per row by the adapter. */
    fun start(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        var deadlinelong = deadline

        while (deadlinelong.time - Date().time > 0L) {
            val now = Date()
            val minus = deadline.time - now.time
            if (minus > 0) {
                // Hours wrap at 24. For example, 25h 3m 4s left (90184000 ms) gives
                // 90184000/3600000 = 25 % 24 = 1, 1503 % 60 = 3 and 90184 % 60 = 4, which shows
                // 01:03:04.
                val hours = minus / (60 * 60 * 1000) % 24
                val mins = (minus / 60000) % 60
                val secs = (minus / 1000) % 60

                holder.tvFirst.text = String.format("%02d", hours) + ":"
                holder.tvSecond.text = String.format("%02d", mins) + ":"
                holder.tvThird.text = String.format("%02d", secs)
                delay(1000L)
                // The log runs after the delay, so it reports the values that were shown during
                // the second that just passed.
                Logger2.info("countDown[" + position + "]: " + holder.tvFirst.text.toString() + holder.tvSecond.text.toString() + holder.tvThird.text.toString())

            } else {
                owner.expiryJobs[position]?.cancel()

                break
            }

        }

    }

}
