/*
 * Single-method listener called once an asynchronous load has finished successfully.
 */
package com.torletor.gfollowers.callbacks;

public interface CompletionCallback
{
    public void onComplete();
}
