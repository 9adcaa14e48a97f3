/*
 * Value holder pairing a sku string with a price string, with equality, hashing and a readable
 * form all built from both fields.
 */
package billing.compat;

import com.bumptech.glide.c_2;

import text.MessageFormatter;

public final class ProductCompat {
    public final String sku;
    public final String price;

    public ProductCompat(String str, String str2) {
        this.sku = str;
        this.price = str2;
    }

    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof ProductCompat)) return false;
        ProductCompat productcompat = (ProductCompat) other;
        if(!c_2.e(this.sku, productcompat.sku)) return false;
        if(!c_2.e(this.price, productcompat.price)) return false;
        return true;
    }

    public final int hashCode() {
        // Computes 31 * sku hash + price hash, so instances equal in both fields hash alike; a
        // null sku or price makes this throw NullPointerException.
        return this.price.hashCode() + (this.sku.hashCode() * 31);
    }

    public final String toString() {
        return MessageFormatter.appendAndToString(new StringBuilder("ProductCompat(sku=").append(this.sku).append(", price="), this.price, ")");
    }
}
