/*
 * Holds one cart entry as DatabaseHandler reads and writes it: an integer id plus name, price,
 * amount and image kept as strings.
 */
package com.dordafen.joud.sqldata;

public class CartProducts {

    int _id;
    String _name;
    String price;
    /**
     * Amount is text here, but DatabaseHandler.getAmount parses it with Integer.parseInt, so it
     * must hold digits.
     */
    String Amount;
    String Img;


    public CartProducts() {
    }

    public CartProducts(int id, String name, String price, String amount, String img) {
        this._id = id;
        this._name = name;
        this.price = price;
        this.Amount = amount;
        this.Img = img;
    }

    /**
     * addProduct stores getID() as the row key, so an entry built here is keyed 0 unless setID is
     * called.
     */
    public CartProducts(String name, String price, String amount, String img) {
        this._name = name;
        this.Amount = amount;
        this.price = price;
        this.Img = img;
    }


    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }


    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }


    public String getImg() {
        return this.Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return this.Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }
}
