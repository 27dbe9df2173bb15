package com.seldafen.event;

/**
 * Marker event with no payload; posted when the user confirms logging in again.
 */
public class RestartApplicationEvent {
}
