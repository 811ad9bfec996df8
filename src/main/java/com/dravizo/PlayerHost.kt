package com.dravizo

/**
 * The player host that a PlayerController loads content into; CastPlayerController is the one host.
 */
internal interface PlayerHost
