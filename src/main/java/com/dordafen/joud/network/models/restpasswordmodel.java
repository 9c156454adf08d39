package com.dordafen.joud.network.models;

/**
 * Reply of reset_password: success and message.
 */
public class restpasswordmodel extends Reply {
}
