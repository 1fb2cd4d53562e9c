package id.evriro.fishon.entity;

/**
 * One row of BuyQRAdapter: a product's name, its quantity and its total, all as text.
 */
public class BuyQR {
    String name;
    String quantity;
    String total;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }
}
