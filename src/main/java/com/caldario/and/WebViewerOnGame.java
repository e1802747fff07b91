/*
 * State of the in-game web viewer. While it is open, the Back key belongs to it and does not ask
 * the game to exit.
 */
package com.caldario.and;

public class WebViewerOnGame {
    public static boolean isopen = false;
}
