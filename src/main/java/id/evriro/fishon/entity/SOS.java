/*
 * Declares SOS as an empty class with no fields or methods.
 */
package id.evriro.fishon.entity;

public class SOS {
}
