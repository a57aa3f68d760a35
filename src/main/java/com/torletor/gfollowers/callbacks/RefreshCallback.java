/*
 * Single-method listener interface; implementers receive an argument-free onDone call.
 */
package com.torletor.gfollowers.callbacks;

public interface RefreshCallback
{
    public void onDone();
}
