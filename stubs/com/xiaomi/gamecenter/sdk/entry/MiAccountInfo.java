/* Stand-in for the game center's account of a logged-in player; the sign-in stand-in never makes one. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
