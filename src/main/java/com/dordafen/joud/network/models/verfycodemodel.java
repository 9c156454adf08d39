package com.dordafen.joud.network.models;

/**
 * Reply of verify_code: success and message.
 */
public class verfycodemodel extends Reply {
}
