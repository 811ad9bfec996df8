// Stand-in for the THEOplayer Open Video UI composables this project uses, acting on the stand-in SDK player.
package com.theoplayer.android.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Provides the player through LocalPlayer to composable slots drawn over the player's view, which
 * is first detached from any old parent. With an error set, only errorOverlay shows; otherwise
 * top, center and bottom chrome are stacked and centerOverlay is drawn on top. Each control reads
 * LocalPlayer, draws nothing without one, and acts through the Player interface: it toggles play
 * or mute, seeks by an offset clamped to zero and a finite duration, seeks on slider release,
 * shows times as m:ss or h:mm:ss, and seeks to infinity from LIVE. LoadingSpinner shows whenever
 * there is no player or it is loading.
 */
interface UIControllerScope

private object DefaultUIControllerScope : UIControllerScope

val LocalPlayer: ProvidableCompositionLocal<Player?> = compositionLocalOf { null }

@Composable
fun UIController(
    modifier: Modifier = Modifier,
    player: Player,
    centerOverlay: (@Composable UIControllerScope.() -> Unit)? = null,
    errorOverlay: (@Composable UIControllerScope.() -> Unit)? = null,
    topChrome: (@Composable UIControllerScope.() -> Unit)? = null,
    centerChrome: (@Composable UIControllerScope.() -> Unit)? = null,
    bottomChrome: (@Composable UIControllerScope.() -> Unit)? = null,
) {
    val scope = DefaultUIControllerScope
    CompositionLocalProvider(LocalPlayer provides player) {
        Box(modifier.background(Color.Black)) {
            AndroidView(
                factory = { player.theoplayerView.apply { (parent as? ViewGroup)?.removeView(this) } },
                modifier = Modifier.fillMaxSize(),
            )
            if (player.error != null) {
                if (errorOverlay != null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { errorOverlay(scope) }
                }
            } else {
                Column(Modifier.fillMaxSize()) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        topChrome?.invoke(scope)
                    }
                    Row(
                        Modifier.fillMaxWidth().weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        centerChrome?.invoke(scope)
                    }
                    Column(Modifier.fillMaxWidth()) {
                        bottomChrome?.invoke(scope)
                    }
                }
                if (centerOverlay != null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { centerOverlay(scope) }
                }
            }
        }
    }
}

@Composable
private fun ControlButton(
    onClick: () -> Unit,
    icon: ImageVector,
    description: String,
    modifier: Modifier,
    iconModifier: Modifier,
    contentPadding: PaddingValues,
) {
    Box(
        modifier.clickable(role = Role.Button, onClick = onClick).padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = description, modifier = iconModifier)
    }
}

@Composable
fun PlayButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(8.dp),
) {
    val player = LocalPlayer.current ?: return
    val icon = if (player.paused) Icons.Filled.PlayArrow else Icons.Filled.Pause
    val onClick = { if (player.paused) player.play() else player.pause() }
    ControlButton(onClick, icon, if (player.paused) "Play" else "Pause", modifier, iconModifier, contentPadding)
}

@Composable
fun MuteButton() {
    val player = LocalPlayer.current ?: return
    val icon = if (player.muted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp
    val onClick = { player.setMuted(!player.muted) }
    ControlButton(onClick, icon, if (player.muted) "Unmute" else "Mute", Modifier, Modifier, PaddingValues(8.dp))
}

@Composable
fun SeekButton(
    modifier: Modifier = Modifier,
    seekOffset: Int = 10,
    iconSize: Dp = 24.dp,
    contentPadding: PaddingValues = PaddingValues(8.dp),
) {
    val player = LocalPlayer.current ?: return
    val icon = if (seekOffset < 0) Icons.Filled.Replay10 else Icons.Filled.Forward10
    val onClick = {
        val target = (player.currentTime + seekOffset).coerceAtLeast(0.0)
        player.seek(if (player.duration.isFinite()) target.coerceAtMost(player.duration) else target)
    }
    ControlButton(onClick, icon, "Seek $seekOffset seconds", modifier, Modifier.size(iconSize), contentPadding)
}

@Composable
fun SeekBar(modifier: Modifier = Modifier, colors: SliderColors = SliderDefaults.colors()) {
    val player = LocalPlayer.current ?: return
    val duration = player.duration
    val seekable = duration.isFinite() && duration > 0.0
    var dragValue by remember { mutableStateOf<Float?>(null) }
    Slider(
        value = dragValue ?: if (seekable) player.currentTime.coerceIn(0.0, duration).toFloat() else 0f,
        onValueChange = { dragValue = it },
        modifier = modifier,
        enabled = seekable,
        valueRange = 0f..(if (seekable) duration.toFloat() else 1f),
        onValueChangeFinished = {
            dragValue?.let { player.seek(it.toDouble()) }
            dragValue = null
        },
        colors = colors,
    )
}

@Composable
fun CurrentTimeDisplay(showRemaining: Boolean = false, showDuration: Boolean = false) {
    val player = LocalPlayer.current ?: return
    val time = if (showRemaining) {
        "-" + formatTime(player.duration - player.currentTime)
    } else {
        formatTime(player.currentTime)
    }
    Text(if (showDuration) "$time / ${formatTime(player.duration)}" else time, Modifier.padding(8.dp))
}

private fun formatTime(seconds: Double): String {
    val total = if (seconds.isFinite()) seconds.toLong().coerceAtLeast(0L) else 0L
    val hours = total / 3600
    val minutes = total / 60 % 60
    val secs = total % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, secs) else "%d:%02d".format(minutes, secs)
}

@Composable
fun LiveButton(modifier: Modifier = Modifier) {
    val player = LocalPlayer.current ?: return
    if (player.streamType == StreamType.Vod) return
    Text(
        "LIVE",
        modifier.clickable(role = Role.Button) { player.seek(Double.POSITIVE_INFINITY) }.padding(8.dp),
    )
}

@Composable
fun ErrorDisplay(modifier: Modifier = Modifier) {
    val error = LocalPlayer.current?.error ?: return
    Text(error.message ?: "", modifier.padding(16.dp))
}

@Composable
fun LoadingSpinner(color: Color = Color.White) {
    if (LocalPlayer.current?.loading != false) {
        CircularProgressIndicator(color = color)
    }
}

// The stand-in player has no language tracks and no Cast device, so the next three draw nothing.
@Composable
fun LanguageMenuButton() {
}

@Composable
fun ChromecastButton() {
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun ChromecastDisplay(modifier: Modifier = Modifier) {
}
