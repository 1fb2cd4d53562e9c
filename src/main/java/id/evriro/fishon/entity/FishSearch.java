/*
 * Holds a title and a description string, set by the constructor and read through getters; there
 * are no setters.
 */
package id.evriro.fishon.entity;

public class FishSearch {
    String titleMenu;
    String descriptionMenu;

    public FishSearch(String titleMenu, String descriptionMenu) {
        this.titleMenu = titleMenu;
        this.descriptionMenu = descriptionMenu;
    }

    public String getTitleMenu() {
        return titleMenu;
    }

    public String getDescriptionMenu() {
        return descriptionMenu;
    }
}
