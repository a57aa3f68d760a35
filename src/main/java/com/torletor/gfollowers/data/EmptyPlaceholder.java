/*
 * Declares an empty final class with no state and no members.
 */
package com.torletor.gfollowers.data;

public final class EmptyPlaceholder {}
