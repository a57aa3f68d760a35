package com.torletor.gfollowers.callbacks;

/**
 * Signals that a load finished; ConfigLoadCallback calls it only after a non-null response.
 */
public abstract interface CompletionCallback
{
    public abstract void onComplete();
}
