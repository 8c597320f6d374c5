/* Stand-in for the Vungle SDK, which can't be had here: no network, answers posted to the main thread. */
package com.vungle.warren;

public class AdConfig {
}
