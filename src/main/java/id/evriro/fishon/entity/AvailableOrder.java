/*
 * Holds one order listing as ten strings set once by the constructor and read back through
 * getters. There are no setters, so only code in the same package can change a value after
 * construction. Each shown value has a caption field beside it: fishTypeTitle with fishType,
 * goalTitle with goal, and priceTitle with price. Implementing Serializable lets a whole listing
 * pass through Java serialization.
 */
package id.evriro.fishon.entity;

import java.io.Serializable;

public class AvailableOrder implements Serializable {
    String date;
    String dayRemaining;
    String title;
    String location;
    String fishTypeTitle;
    String fishType;
    String goalTitle;
    String goal;
    String priceTitle;
    String price;

    /**
     * Arguments are stored as given, with no null checks or parsing, so date, dayRemaining and
     * price stay whatever text the caller supplied.
     */
    public AvailableOrder(String date, String dayRemaining, String title, String location, String fishTypeTitle, String fishType, String goalTitle, String goal, String priceTitle, String price) {
        this.date = date;
        this.dayRemaining = dayRemaining;
        this.title = title;
        this.location = location;
        this.fishTypeTitle = fishTypeTitle;
        this.fishType = fishType;
        this.goalTitle = goalTitle;
        this.goal = goal;
        this.priceTitle = priceTitle;
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public String getDayRemaining() {
        return dayRemaining;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getFishTypeTitle() {
        return fishTypeTitle;
    }

    public String getFishType() {
        return fishType;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public String getGoal() {
        return goal;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public String getPrice() {
        return price;
    }
}
