package com.torletor.gfollowers.callbacks;

/**
 * Signals that a refresh finished.
 */
public abstract interface RefreshCallback
{
    public abstract void onDone();
}
