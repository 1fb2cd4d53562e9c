/*
 * Describes one fish entry: its type name, its amount, unit and total currency values as boxed
 * Floats, a date-time string and an int type id. The two constructors differ only in whether
 * typefish_id is given. The five-argument form leaves it at 0 until setTypefish_id runs. The class
 * is Serializable and has a getter for every field.
 */
package id.evriro.fishon.entity;

import java.io.Serializable;

public class JualIkanEntity implements Serializable {
    String typeOfFish;
    /**
     * These boxed Floats hold null if the caller passes null; callers that unbox them, such as the
     * weight sums in Lelang, then throw NullPointerException.
     */
    Float amountOfFish ;
    Float unitCurrency;
    Float totalCurrency;
    String dateTime;
    int typefish_id;

    public JualIkanEntity(String typeOfFish, Float amountOfFish, Float unitCurrency, Float totalCurrency, String dateTime) {
        this.typeOfFish = typeOfFish;
        this.amountOfFish = amountOfFish;
        this.unitCurrency = unitCurrency;
        this.totalCurrency = totalCurrency;
        this.dateTime = dateTime;
    }

    public JualIkanEntity(int typefish_id, String typeOfFish, Float amountOfFish, Float unitCurrency, Float totalCurrency, String dateTime) {
        this.typeOfFish = typeOfFish;
        this.amountOfFish = amountOfFish;
        this.unitCurrency = unitCurrency;
        this.totalCurrency = totalCurrency;
        this.dateTime = dateTime;
        this.typefish_id = typefish_id;
    }

    public String getTypeOfFish() {
        return typeOfFish;
    }

    public Float getAmountOfFish() {
        return amountOfFish;
    }

    public Float getUnitCurrency() {
        return unitCurrency;
    }

    public Float getTotalCurrency() {
        return totalCurrency;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getTypefish_id() {
        return typefish_id;
    }

    public void setTypefish_id(int typefish_id) {
        this.typefish_id = typefish_id;
    }
}
