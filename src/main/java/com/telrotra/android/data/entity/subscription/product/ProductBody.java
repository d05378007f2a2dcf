/*
 * Wraps a single product id string that is set once through the constructor and has no getter.
 */
package com.telrotra.android.data.entity.subscription.product;

public class ProductBody {
    private String id;
    public ProductBody(String id){
        this.id = id;
    }
}
