package id.evriro.fishon.entity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * One cart line: a product and how many of it.
 */
public class Cart {
    Product product;
    int quantity;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Price times quantity.
     */
    public Float getSubTotalAsFloat() {
        return Float.valueOf(product.price()) * quantity;
    }

    /**
     * Price times quantity, exact, for the amount that is paid.
     */
    public BigDecimal getSubTotalExact() {
        return new BigDecimal(product.price()).multiply(BigDecimal.valueOf(quantity));
    }

    /**
     * The subtotal as shown beside the other prices, e.g. "IDR 12,500".
     */
    public String getSubTotal() {
        return "IDR " + new DecimalFormat("#,###").format(getSubTotalAsFloat());
    }
}
