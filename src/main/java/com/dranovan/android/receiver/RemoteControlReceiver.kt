package com.dranovan.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import com.dranovan.android.service.AudioStreamingService

/**
 * Receives the media buttons (headset, Bluetooth, lock screen) while the live audio stream holds
 * them, and passes pause and stop on to AudioStreamingService. A play button is ignored: the
 * button carries no stream to start.
 */
class RemoteControlReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) return
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        } ?: return
        if (event.action != KeyEvent.ACTION_DOWN) return

        val action = when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_HEADSETHOOK -> AudioStreamingService.ACTION_PAUSE
            KeyEvent.KEYCODE_MEDIA_STOP -> AudioStreamingService.ACTION_STOP
            else -> return
        }
        val serviceIntent = Intent(context, AudioStreamingService::class.java)
        serviceIntent.action = action
        context.startService(serviceIntent)
    }
}
