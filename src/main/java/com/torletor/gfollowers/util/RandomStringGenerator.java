/*
 * Produces random strings of a fixed length from 62 characters: digits and ASCII letters. One
 * character buffer is reused for every call.
 */
package com.torletor.gfollowers.util;

import java.util.Random;

public final class RandomStringGenerator
{

    /**
     * Strings are length characters long, the size of the buffer.
     */
    public RandomStringGenerator(int length)
    {
        // A length of zero gives empty strings; a negative length throws here.
        buffer = new char[length];
    }

    public final String nextString()
    {
        for(int i = 0; i < buffer.length; i++){
        	buffer[i] = alphabet[random.nextInt(alphabet.length)];
        }
        return new String(buffer);
    }

    private final Random random = new Random();
    private final char buffer[];
    private static char alphabet[];
    /**
     * The alphabet is ordered digits, then lowercase, then uppercase: 10 + 26 + 26 = 62
     * characters.
     */
    static 
    {
        StringBuilder sb = new StringBuilder();
        char c;
        for(c = '0'; c <= '9'; c = (char)(c + 1)){
        	sb.append(c);
        }
        for(c = 'a'; c <= 'z'; c = (char)(c + 1)){
        	sb.append(c);
        }
        for(c = 'A'; c <= 'Z'; c = (char)(c + 1)){
        	sb.append(c);
        }
        alphabet = sb.toString().toCharArray();
    }
}
