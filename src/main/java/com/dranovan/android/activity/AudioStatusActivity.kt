/*
 * Keeps a small stream box in sync with AudioStreamingService. The activity binds to the service
 * from onStart to onStop. On connection it reads the service's playing and loading flags and its
 * song title to set the box's text and visibility. While resumed, it also listens for local
 * state-change broadcasts and updates the same views. The views are looked up in onPostCreate, and
 * every view helper returns early when its view is absent.
 */
package com.dranovan.android.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranovan.android.R
import com.dranovan.android.service.AudioStreamingService
import com.dranovan.android.ui.base.BaseActivity

/**
 * A BaseActivity which bridges the gap between the AudioStreamingService and
 * anything that needs to know about its current state or audio content.
 *
 * To use this Activity subclass it and place the streamBox, streamName and
 * streamAction views somewhere within the content.
 */
open class AudioStatusActivity : BaseActivity() {
    /**
     * Assigned only in onServiceConnected before isBound becomes true, and read elsewhere only
     * while isBound is true, so it is not read before being set.
     */
    private lateinit var mService: AudioStreamingService
    private var isBound = false
    /**
     * Holds bindService's return value; when the system refuses the binding it stays false and
     * onStop has nothing to unbind.
     */
    private var bindRequested = false
    private var broadcastManager: LocalBroadcastManager? = null
    private var streamPopupView: View? = null
    private var streamName: TextView? = null
    private var streamAction: View? = null
    private var streamNamePrefix: String? = null

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            if (service is AudioStreamingService.AudioStreamingBinder) {
                mService = service.getService()
                isBound = true

                // Playing and loading both show the title and the box, and any other state clears
                // the title and hides it, so the box reflects what the service was doing before
                // this activity bound.
                if (mService.isPlaying) {
                    setStreamName(mService.songTitle)
                    showStreamPopup(false)
                } else if (mService.isLoading) {
                    setStreamName(mService.songTitle)
                    showStreamPopup(false)
                } else {
                    setStreamName(null)
                    hideStreamPopup(false)
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            isBound = false
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Looked up here, after the subclass's onCreate has set its content; findViewById returns
        // null when the layout lacks a view, and the helpers below allow for that.
        streamPopupView = findViewById<View>(R.id.streamBox)
        streamName = findViewById(R.id.streamName)
        streamAction = findViewById<View>(R.id.streamAction)
        // Sends a "stop" action through startService and hides the box at once, without waiting
        // for the service's stopped broadcast.
        streamAction?.setOnClickListener {
            val intent = Intent(this@AudioStatusActivity, AudioStreamingService::class.java)
            intent.action = "stop"
            startService(intent)
            hideStreamPopup(false)
        }

        streamNamePrefix = resources.getString(R.string.audioStatusActivityStreamPrefix)

        broadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onStart() {
        super.onStart()
        val intent = Intent(this@AudioStatusActivity, AudioStreamingService::class.java)
        // Binds through the application context with BIND_AUTO_CREATE, so the service is created
        // if it isn't running; onStop unbinds through the same context.
        bindRequested = applicationContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while resumed and removed in onPause, so state
        // broadcasts sent while this activity is paused are not seen here.
        if (broadcastManager != null) {
            val filter = IntentFilter("com.dranovan.android.service.AudioStreamingService.audiostatechange")
            broadcastManager?.registerReceiver(receiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        broadcastManager?.unregisterReceiver(receiver)
    }

    override fun onStop() {
        super.onStop()
        // Unbinding happens whenever onStart requested a binding, connected or not.
        if (bindRequested) {
            applicationContext.unbindService(mConnection)
            bindRequested = false
            isBound = false
        }
    }

    private val receiver = object: BroadcastReceiver( ) {
        override fun onReceive(context: Context, intent: Intent) {
            val code: Int = intent.getIntExtra("state",0)
            val stateName: String? = intent.getStringExtra("stateName")
            onStateChange(code, stateName)
        }
    }

    /**
     * The title is refreshed from the bound service on every broadcast, and cleared when unbound;
     * the box itself changes only for the playing and stopped states.
     */
    private fun onStateChange(state: Int, stateName: String?) {
        if (isBound) {
            setStreamName(mService.songTitle)
        } else {
            setStreamName(null)
        }

        // state 2 shows the popup, state 3 hides it, other states leave it as is
        when (state) {
            AudioStreamingService.STATE_PLAYING -> {
                showStreamPopup(false)
            }
            AudioStreamingService.STATE_STOPPED -> {
                hideStreamPopup(false)
            }
        }
    }

    private fun setStreamName(name: String?) {
        if (streamName == null) {
            return
        }

        if (name == null) {
            streamName!!.text = ""
        } else {
            // The label is the prefix resource, a space, then the title; a null title gives an
            // empty label instead.
            streamName!!.text = "$streamNamePrefix $name"
        }
    }

    /**
     * Every call in this class passes false, so the box appears without animation; with true, the
     * box is made visible before the slide-up animation starts.
     */
    private fun showStreamPopup(animate: Boolean) {
        if (streamPopupView == null) {
            return
        }

        if( animate) {
            val anim = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            streamPopupView!!.visibility = View.VISIBLE
            streamPopupView!!.startAnimation(anim)

        } else {
            streamPopupView!!.visibility = View.VISIBLE
        }
    }

    private fun hideStreamPopup(animate: Boolean) {
        if (streamPopupView == null) {
            return
        }

        if( animate) {
            val anim = AnimationUtils.loadAnimation(this, R.anim.slide_down)
            streamPopupView!!.visibility = View.GONE
            streamPopupView!!.startAnimation(anim)

        } else {
            streamPopupView!!.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "AudioStatusActivity"
    }
}
