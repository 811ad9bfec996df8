package com.dravizo;

/**
 * Runs on the owner's handler; once posted it keeps reposting itself every 100 ms.
 */
public final class PollingRunnable implements Runnable {
    public final PlayerController owner;

    public PollingRunnable(PlayerController owner) {
        this.owner = owner;
    }

    // Counts a tick and reschedules itself every 100 ms
    @Override
    public final void run() {
        owner.waitingCount++;
        // Nothing here stops the cycle; it ends only if the callback is removed from the handler.
        owner.waitingHandler.postDelayed(this, 100L);
    }
}
