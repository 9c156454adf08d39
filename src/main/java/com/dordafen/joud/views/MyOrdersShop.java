package com.dordafen.joud.views;

/**
 * Lists the orders placed with the logged-in vendor; pending ones can be accepted or rejected, and
 * the rows' requests report to this activity.
 */
public class MyOrdersShop extends MyOrders {

    /**
     * Switches both the request's type and the rows' controls.
     */
    @Override
    boolean shop() {
        return true;
    }
}
