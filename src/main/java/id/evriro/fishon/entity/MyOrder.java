/*
 * Holds one order as display strings in the same layout as AvailableOrder, plus a uid, two int
 * codes, and my_value and tercapai texts. The constructor fills everything except my_value and
 * tercapai, which stay null until their setters run. getStatus builds one label from both status
 * and is_accept, so changing either can change its result.
 */
package id.evriro.fishon.entity;

import java.io.Serializable;

public class MyOrder implements Serializable {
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
    String uid;
    String my_value;
    String tercapai;

    int status;
    int is_accept;

    /**
     * uid comes first in the argument list, before date, unlike the field order.
     */
    public MyOrder(String uid, String date, String dayRemaining, String title, String location, String fishTypeTitle, String fishType, String goalTitle, String goal, String priceTitle, String price, int status, int is_accept) {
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
        this.uid = uid;
        this.status = status;
        this.is_accept = is_accept;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_accept(int is_accept) {
        this.is_accept = is_accept;
    }

    /**
     * status is checked first: 0 gives "Avaliable" and 1 gives "On going" whatever is_accept
     * holds. Only for other status values does is_accept decide, with 1 giving "Accept" and 2
     * giving "Reject". For example, status 2 with is_accept 2 gives "Reject", while status 2 with
     * is_accept 0 gives "-".
     */
    public String getStatus() {
        if(status == 0){
            return "Avaliable";
        }else if(status == 1){
            return "On going";
        }else if(is_accept == 1){
            return "Accept";
        }else if(is_accept == 2){
            return "Reject";
        }

        return "-";
    }

    public int getIs_accept() {
        return is_accept;
    }

    public String getTercapai() {
        return tercapai;
    }

    public void setTercapai(String tercapai) {
        this.tercapai = tercapai;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMy_value() {
        return my_value;
    }

    public void setMy_value(String my_value) {
        this.my_value = my_value;
    }
}
