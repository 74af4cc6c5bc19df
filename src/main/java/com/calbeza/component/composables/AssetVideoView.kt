/*
 * Plays a video bundled in the app's assets on a SurfaceView hosted through AndroidView. The
 * surface callback creates a MediaPlayer, points it at the asset, prepares it asynchronously and
 * starts it once prepared. It reports the end of playback through onPlaybackComplete. The player
 * is released both when the surface is destroyed and when the composable leaves composition.
 */
package com.calbeza.component.composables

import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.calbeza.component.Log
import com.calbeza.component.enums.LogLevel

@Composable
fun AssetVideoView(
    assetName: String = "PrizeDropsBackground.mp4",
    onPlaybackComplete: (result: Boolean) -> Unit = {  },
) {
    // Assigned in surfaceCreated, so each new surface gets its own player. Both release paths
    // below use whichever player was assigned last; with no surface yet there is none to release.
    var mediaPlayer: MediaPlayer? = null

    AndroidView(
        // Stretch the video horizontally
        modifier = globalComposableModifier.graphicsLayer(scaleX = 1.6f, scaleY = 1f),
        factory = { context ->

            SurfaceView(context).apply {
                holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        val player = MediaPlayer().also { mediaPlayer = it }
                        runCatching {
                            // use closes the asset descriptor after setDataSource. The start
                            // offset and length select the asset's bytes inside the packaged file.
                            context.assets.openFd(assetName).use { aFD ->
                                player.setDataSource(aFD.fileDescriptor, aFD.startOffset, aFD.length)
                            }
                        }.onSuccess {
                            player.apply {
                                setDisplay(holder)
                                prepareAsync()
                                // Playback starts only from the prepared callback, because
                                // prepareAsync returns before the player is ready.
                                setOnPreparedListener { player.start() }
                                setOnCompletionListener { onPlaybackComplete(true) }
                            }
                        }.onFailure {
                            // On failure the listeners are never set, so onPlaybackComplete is not
                            // called. The unprepared player is still released later.
                            Log.log(LogLevel.ERROR, "Can't find asset: $it", null)
                        }
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        mediaPlayer?.release()
                    }
                })
            }
        }
    )

    // Keyed on Unit, so the dispose block runs once, when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer?.release()
        }
    }
}

@Preview
@Composable
private fun VideoAssetViewPreview() {
    AssetVideoView()
}
