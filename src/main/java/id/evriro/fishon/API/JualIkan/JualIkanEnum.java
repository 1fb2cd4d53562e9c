package id.evriro.fishon.API.JualIkan;

/**
 * Which JualIkanAPI request a callback answers: a sale sent, or a store's list of sales.
 */
public enum JualIkanEnum {
    ADD,
    LIST_DIJUAL
}
