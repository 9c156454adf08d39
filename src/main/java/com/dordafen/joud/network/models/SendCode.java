package com.dordafen.joud.network.models;

/**
 * Reply of the requests that return nothing but success and message (forget_password, SendMessage,
 * AskVendor, DeleteProduct, MakeOrder, AcceptOrder, RejectOrder, AddProductRate).
 */
public class SendCode extends Reply {
}
