package id.evriro.fishon.Activity.market.api;

/**
 * Outcomes of MarketAPI.doPayment: paid, refused (e.g. a wrong password), or balance too low.
 */
public interface MarketInterface {
    void onSuccessPayment(String message);
    void onErrorPayment(String message);
    void onWarningPayment(String message);
}
