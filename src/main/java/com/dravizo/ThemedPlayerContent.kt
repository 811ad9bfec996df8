/*
 * Builds the player's overlay controls by filling the slots of THEOplayer's UIController with
 * composables. Most of the chrome depends on player.firstPlay, so until it is true the center slot
 * holds only the play button, while the error overlay is always supplied. The stream type decides
 * what the bottom bar shows: live streams get no seek bar and no time display. Color parameters
 * may be null and then fall back to fixed colors, and the fullscreen state and handler are passed
 * straight through from the caller.
 */
package com.dravizo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.theoplayer.android.ui.ChromecastButton
import com.theoplayer.android.ui.ChromecastDisplay
import com.theoplayer.android.ui.CurrentTimeDisplay
import com.theoplayer.android.ui.ErrorDisplay
import com.theoplayer.android.ui.LanguageMenuButton
import com.theoplayer.android.ui.LiveButton
import com.theoplayer.android.ui.LoadingSpinner
import com.theoplayer.android.ui.MuteButton
import com.theoplayer.android.ui.Player
import com.theoplayer.android.ui.PlayButton
import com.theoplayer.android.ui.SeekBar
import com.theoplayer.android.ui.SeekButton
import com.theoplayer.android.ui.StreamType
import com.theoplayer.android.ui.UIController

/**
 * Default player content: title bar, seek and play controls, and a bottom bar
 * with seek bar, time display and an optional fullscreen button.
 */
@Composable
fun ThemedPlayerContent(
    modifier: Modifier,
    player: Player,
    title: String?,
    thumbColor: Color?,
    activeTrackColor: Color?,
    inactiveTrackColor: Color?,
    showFullscreenButton: Boolean,
    isFullscreen: Boolean,
    onFullscreenClick: FullscreenToggle?,
) {
    // Every descendant that reads LocalContentColor, such as Text and the player icons, is drawn
    // white unless it sets its own color.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // UIController lays out each slot lambda in its own region over the video, and the
        // caller's modifier is applied to the controller itself.
        UIController(
            modifier = modifier,
            player = player,
            centerOverlay = {
                if (player.firstPlay) {
                    // The spinner is placed only when firstPlay is true, and before that the
                    // center overlay is empty.
                    LoadingSpinner()
                }
            },
            errorOverlay = {
                ErrorDisplay()
            },
            topChrome = {
                if (player.firstPlay) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // A null title adds no Text, but the spacer still keeps the buttons at the
                        // end of the row.
                        title?.let { Text(it, Modifier.padding(8.dp)) }
                        // The weighted spacer takes all the spare width, pushing the language and
                        // Chromecast buttons to the end of the row.
                        Spacer(Modifier.weight(1f))
                        LanguageMenuButton()
                        ChromecastButton()
                    }
                }
            },
            centerChrome = {
                if (player.firstPlay) {
                    // An offset of -10 seeks backward, with a 48 dp icon and 8 dp padding to match
                    // the forward button below.
                    SeekButton(
                        modifier = Modifier.padding(PaddingValues(bottom = 24.dp)),
                        -10,
                        48.dp,
                        PaddingValues(8.dp),
                    )
                }
                PlayButton(
                    modifier = Modifier.padding(PaddingValues(bottom = 24.dp)),
                    Modifier.size(72.dp),
                    PaddingValues(8.dp),
                )
                if (player.firstPlay) {
                    // This is the forward counterpart with offset 10, and the two seek buttons
                    // flank the play button, which is the only center control shown before
                    // firstPlay.
                    SeekButton(
                        modifier = Modifier.padding(PaddingValues(bottom = 24.dp)),
                        10,
                        48.dp,
                        PaddingValues(8.dp),
                    )
                }
            },
            bottomChrome = {
                if (player.firstPlay) {
                    ChromecastDisplay(modifier = Modifier.padding(8.dp))
                    // Live streams get no seek bar, while VOD and DVR streams do.
                    if (player.streamType != StreamType.Live) {
                        // Each color falls back when null: the thumb and active track to yellow,
                        // the inactive track to white.
                        SeekBar(
                            modifier = Modifier.height(20.dp),
                            colors = SliderDefaults.colors(
                                thumbColor = thumbColor ?: Color.Yellow,
                                activeTrackColor = activeTrackColor ?: Color.Yellow,
                                inactiveTrackColor = inactiveTrackColor ?: Color.White,
                            ),
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        MuteButton()
                        LiveButton()
                        if (player.streamType != StreamType.Live) {
                            // For a DVR stream the display shows remaining time and for VOD it
                            // shows the duration; any other non-live type sets neither flag.
                            CurrentTimeDisplay(
                                showRemaining = player.streamType == StreamType.Dvr,
                                showDuration = player.streamType == StreamType.Vod,
                            )
                        }
                        // Pushes the fullscreen button, when shown, to the end of the bottom row.
                        Spacer(Modifier.weight(1f))
                        // The fullscreen button's visibility follows showFullscreenButton rather
                        // than the stream type, so a live stream can still get it.
                        if (showFullscreenButton) {
                            // The first four arguments are passed as null, and only the fullscreen
                            // state and the optional click handler come from this composable's
                            // parameters.
                            DravizoPlayerUI.CustomFullscreenButton(
                                null,
                                null,
                                null,
                                null,
                                isFullscreen,
                                onFullscreenClick,
                            )
                        }
                    }
                }
            },
        )
    }
}
