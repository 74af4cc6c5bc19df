package n4

import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Plays one looping background video in a VideoView and reports its state as VideoEvents: shown
 * once prepared, finished, and a connection problem when it fails to play.
 */
class VideoController {

    private var videoUrl: String? = null
    private var videoView: VideoView? = null
    private var position = 0

    /** True when the user paused the video; a resume then leaves it paused. */
    var isPaused = false
        private set

    val isPlaying: Boolean
        get() = videoView?.isPlaying == true

    fun setFullVideoUrl(url: String) {
        videoUrl = url
    }

    fun setupVideoView(view: VideoView, onPrepared: MediaPlayer.OnPreparedListener?) {
        videoView = view
        view.setOnPreparedListener { player ->
            player.isLooping = false
            onPrepared?.onPrepared(player)
            VideoEvent(UIEventMessageType.VIDEO_VIEW_SHOW_VIDEO, 1f)
        }
        view.setOnCompletionListener { VideoEvent(UIEventMessageType.VIDEO_VIEW_VIDEO_DID_COMPLETE) }
        view.setOnErrorListener { _, _, _ ->
            VideoEvent(UIEventMessageType.VIDEO_VIEW_CONNECTIVITY_ISSUES)
            true
        }
        videoUrl?.let { view.setVideoURI(Uri.parse(it)) }
        if (!isPaused) view.start()
    }

    fun start() {
        isPaused = false
        videoView?.start()
    }

    fun pause() {
        isPaused = true
        videoView?.pause()
    }

    /**
     * Back on screen: the video goes on from where it stopped unless the user paused it.
     */
    fun onResume(seekToLastPosition: Boolean) {
        val view = videoView ?: return
        if (seekToLastPosition) view.seekTo(position)
        if (!isPaused) view.start()
    }

    fun onPause() {
        videoView?.let {
            position = it.currentPosition
            if (it.isPlaying) {
                it.pause()
                VideoEvent(UIEventMessageType.VIDEO_VIEW_VIDEO_INTERRUPTED)
            }
        }
    }

    fun onDestroy() {
        videoView?.stopPlayback()
        videoView = null
        position = 0
    }

    /**
     * After a lost connection the video is loaded again from the start.
     */
    fun restartVideoPlayback() {
        val view = videoView ?: return
        position = 0
        videoUrl?.let { view.setVideoURI(Uri.parse(it)) }
        if (!isPaused) view.start()
    }
}
