package com.dordafen.joud.helper;

/**
 * Held by the screens that talk to the server; it has no members.
 */
public class NetworkAvailable {
}
