/*
 * Holds a menu item's int imageSource with a title and description, all set by the constructor and
 * read through getters, with no setters.
 */
package id.evriro.fishon.entity;

public class Menu {
    int imageSource;
    String titleMenu;
    String descriptionMenu;

    public Menu(int imageSource, String titleMenu, String descriptionMenu) {
        this.imageSource = imageSource;
        this.titleMenu = titleMenu;
        this.descriptionMenu = descriptionMenu;
    }

    public int getImageSource() {
        return imageSource;
    }

    public String getTitleMenu() {
        return titleMenu;
    }

    public String getDescriptionMenu() {
        return descriptionMenu;
    }
}
