/*
 * Callbacks from GameControl's timer: remaining seconds per tick, then game over once.
 */
package com.example.kantudemo.until;

public interface GameTimeListener {
    void getTime(int time);
    void gameOver();
}
