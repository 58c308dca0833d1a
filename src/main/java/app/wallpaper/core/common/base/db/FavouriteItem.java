package app.wallpaper.core.common.base.db;

/**
 * One saved favourite: the wallpaper URL (the Name column) and its category.
 */
public class FavouriteItem {
    public String wallpaperUrl;
    public String category;

    public FavouriteItem(String wallpaperUrl, String category) {
        this.wallpaperUrl = wallpaperUrl;
        this.category = category;
    }
}
