package ir.welvanor.nakhoda

import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NakhodaAppTest {
    @Test
    fun startCreatesTheDefaultChannel() {
        val app = RuntimeEnvironment.getApplication() as NakhodaApp
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("nakhoda_default")
        assertEquals(app.getString(R.string.notif_channel_name), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
