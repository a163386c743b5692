/*
 * Shows a grouped list of streams, opens video streams in a player activity and starts audio
 * streams through a bound background service. Click events arrive as local broadcasts from the
 * list adapter and go to the view model as intents. The view model's state and navigation flows
 * are collected and drawn by render and navigate. When the rendered state is Start, start() binds
 * the audio service, registers the click receiver and asks for the first load. onStop undoes both.
 */
package com.dranovan.android.ui.streaming

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranovan.android.R
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.adapter.list.RecyclerAdapterPlus
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.databinding.FragmentStreamBinding
import com.dranovan.android.domain.model.StreamGroup
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.SectionHeader
import com.dranovan.android.service.AudioStreamingService
import com.dranovan.android.ui.video.video.VideoActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreamFragment : Hilt_StreamFragment() {

    /**
     * Scoped to this fragment, so the same view model survives view recreation while the fragment
     * lives.
     */
    private val viewModel: StreamsViewModel by viewModels()

    /**
     * Created in onCreateView and cleared in onDestroy, and every use goes through ?., so calls
     * made after it is cleared do nothing.
     */
    private var binding: FragmentStreamBinding? = null

    protected var position = -1
    /**
     * The reload menu item, kept so buildList can clear its action view once data arrives.
     */
    var progress: MenuItem? = null

    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager

    /**
     * Receives stream and audio stream click events broadcast by the list adapter.
     */
    private var eventStreamReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Intents without a type extra, or with a type other than the two handled ones, are
        // ignored; a missing streamId is passed on as null, and navigate opens a video only when
        // the resulting id is non-null.
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("com.dranovan.android.adapter.list.type")
            type?.let {
                when {
                    type == "com.dranovan.android.adapter.list.stream" -> {
                        val streamId = intent.getStringExtra("com.dranovan.android.adapter.list.streamId")
                        viewModel.handleIntent(StreamIntents.EventStream(streamId))
                    }

                    type == "com.dranovan.android.adapter.list.audioStream" -> {
                        val url = intent.getStringExtra("com.dranovan.android.adapter.list.url")
                        val title = intent.getStringExtra("com.dranovan.android.adapter.list.title")
                        val imageUrl =
                            intent.getStringExtra("com.dranovan.android.adapter.list.imageUrl")
                        viewModel.handleIntent(StreamIntents.EventAudioStream(url, title, imageUrl))
                    }
                }
            }
        }
    }

    /**
     * The cast assumes the service returns an AudioStreamingBinder; mService stays null until this
     * callback runs.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as AudioStreamingService.AudioStreamingBinder
            mService = binder.service
            isBound = true
        }

        // The binding stays in place after the connection was lost, so onStop still unbinds it.
        override fun onServiceDisconnected(className: ComponentName) {
            mService = null
        }
    }

    /**
     * Null before connection and after disconnection; startAudio does nothing while it is null.
     */
    var mService: AudioStreamingService? = null
    /**
     * Set true in start() right after bindService as well as here, so onStop unbinds even when the
     * connection never finished.
     */
    var isBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Inflated without attaching to the container; the root is returned for the fragment to
        // add.
        binding = FragmentStreamBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.streamList?.setListShown(false)
        binding?.streamList?.setEmptyText(R.string.streamFragmentNoStreamsMessage)
        binding?.streamList?.setRefreshListener {
            viewModel.handleIntent(StreamIntents.LoadStreams)
        }

        // Collection runs only while the view is at least STARTED, so states are drawn only
        // between onStart and onStop.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect {
                    render(it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    navigate(it)
                }
            }
        }

        // Paired with exitScreen in onDestroy.
        talsanoSurveyManager.enterScreen(SurveyScreen.STREAMING_SCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null

        talsanoSurveyManager.exitScreen(SurveyScreen.STREAMING_SCREEN)
    }

    private fun render(uiStates: StreamUIStates) {
        // The refresh indicator is on only for Loading; every other state turns it off before its
        // own branch runs.
        binding?.streamList?.setIsRefreshing(uiStates == StreamUIStates.Loading)
        when (uiStates) {
            StreamUIStates.Start -> start()
            StreamUIStates.Init -> initUI()

            is StreamUIStates.EventAudioStream -> startAudio(
                uiStates.url,
                uiStates.title,
                uiStates.imageUrl,
                uiStates.time,
            )

            StreamUIStates.Loading -> { /* No-op */
            }

            is StreamUIStates.ShowStreams -> buildList(uiStates.list)
            is StreamUIStates.ShowError -> showMessageDialog(message = uiStates.message)
        }
    }

    private fun navigate(navigation: StreamNavigation) {
        when (navigation) {
            is StreamNavigation.EventStreamReceived -> {
                navigation.streamId?.let { onStreamSelected(it) }
            }
        }
    }

    private fun initUI() {
        (activity as AppCompatActivity?)?.supportActionBar?.title =
            resources.getString(R.string.navMainStreaming)
    }

    private fun start() {
        (activity as NavigationActivity?)?.hideAd()

        //Let's kick off the service
        val intent = Intent(activity, AudioStreamingService::class.java)
        // Bound through the application context, and onStop unbinds through the same context,
        // which must match for unbindService to succeed.
        requireActivity().applicationContext.bindService(
            intent, mConnection,
            Context.BIND_AUTO_CREATE,
        )
        isBound = true

        //Handle Volume
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC

        //Register our receiver with the local broadcast manager
        startEventListener()

        //Finally, let's kick off the fetch of our first bit of data
        viewModel.handleIntent(StreamIntents.LoadStreams)
    }

    /**
     * Sent on every start, including returns from the background.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleIntent(StreamIntents.OnStart)
    }

    override fun onStop() {
        super.onStop()

        // Unregisters the receiver before unbinding; after this, clicks are not handled until
        // start() registers the receiver again.
        stopEventListener()

        if (isBound) {
            requireActivity().applicationContext.unbindService(mConnection)
            isBound = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.stream_fragment, menu)

        // Must run before buildList can clear the item's action view; until then progress is null
        // and the clear is skipped.
        progress = menu.findItem(R.id.menu_reload)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Reload sends the same LoadStreams intent as pull-to-refresh.
        if (itemId == R.id.menu_reload) {
            viewModel.handleIntent(StreamIntents.LoadStreams)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * LocalBroadcastManager keeps one instance per application, so registering here and
     * unregistering through the activity reach the same manager.
     */
    private fun startEventListener() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            eventStreamReceiver,
            IntentFilter("com.dranovan.android.adapter.list.ACTION_CLICK"),
        )
    }

    private fun stopEventListener() {
        // If the fragment is already detached, activity is null and no unregister happens.
        activity?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(eventStreamReceiver)
        }
    }

    private fun onStreamSelected(streamId: String) {
        //Let's create our intent
        val intent = Intent(context, VideoActivity::class.java)
        // The stream id is handed to the video screen under this extra key.
        intent.putExtra("com.dranovan.android.ui.video.video.VideoActivity.videoId", streamId)

        activity?.startActivity(intent)
    }

    private fun startAudio(
        url: String?,
        title: String?,
        imageUrl: String?,
        time: Long,
    ) {
        // A null mService makes the comparison false, so audio starts only once the service is
        // connected and not loading.
        if (mService?.isLoading == false && activity != null) {
            val intent = Intent(activity, StreamActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A unique action keeps each pending intent distinct
            intent.action = "cachebust=$time"

            //Create the pending intent
            val pendingIntent = PendingIntent.getActivity(
                activity, 0,
                intent, PendingIntent.FLAG_MUTABLE,
            )

            //Create our intent
            val i = Intent(activity, AudioStreamingService::class.java)
            // The stream URL, title, icons and the pending intent that reopens StreamActivity are
            // passed to the service as extras.
            i.putExtra("url", url)
            i.putExtra("id", 1)
            i.putExtra("title", title)
            i.putExtra("bitmapResource", R.mipmap.kslradio_newlogo)
            i.putExtra("drawable", R.drawable.ic_stat_av_play_arrow)
            i.putExtra("pendingIntent", pendingIntent)
            i.putExtra("monitorCallState", true)

            //Start the service
            requireActivity().startService(i)

            // Tracked only when playback was actually started.
            viewModel.handleIntent(StreamIntents.TrackAudioEvent(title))
        }
    }

    private fun buildList(data: List<StreamGroup>?) {
        // cancel updating indicator in action bar.
        progress?.actionView = null

        // Null data clears the adapter, so the list shows its empty text; the menu progress view
        // is still cleared first.
        if (data == null) {
            binding?.streamList?.setAdapter(null)
            return
        }

        //Build our list
        val models: MutableList<ListableModel> = mutableListOf()
        // Each group adds a header followed by its items, for example group A with two items and B
        // with one gives five models: header A, a1, a2, header B, b1.
        for (streamGroup in data) {
            models.add(SectionHeader(streamGroup.name))
            models.addAll(streamGroup.items)
        }

        // see if we have adapter already and act accordingly
        binding?.streamList?.adapter?.let {
            it.swapData(models)
        } ?: run {
            val adapter = RecyclerAdapterPlus(activity as AppCompatActivity?)
            adapter.setData(models)
            binding?.streamList?.setAdapter(adapter)
        }

        //Notify regardless so the loading spinner is taken away
        binding?.streamList?.setIsRefreshing(false)
    }
}
