/*
 * Declares one contract: an implementer reports its award type as an int.
 */
package com.example.kantudemo.until;

public interface Award {
    int getAwardType();
}
