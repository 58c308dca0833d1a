/*
 * Opens favourites.db at schema version 1 and creates its one two-column table on first open.
 * isFavorite and getFavourites each open a readable database cursor and close it before returning.
 */
package app.wallpaper.core.common.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourites database: table Master_Wallpaper with the wallpaper URL in Name and its Category.
 */
public class FavoritesDbHelper extends SQLiteOpenHelper {

    public FavoritesDbHelper(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so the same URL can be stored more than once;
        // isFavorite only checks that at least one row matches.
        db.execSQL("CREATE TABLE Master_Wallpaper (Name TEXT, Category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isFavorite(String url) {
        // The URL is bound as a query argument rather than joined into the SQL text, so quotes in
        // it cannot change the statement.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Name FROM Master_Wallpaper WHERE Name=?", new String[]{url});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * Every saved favourite, in the order they were added.
     */
    public ArrayList<FavouriteItem> getFavourites() {
        ArrayList<FavouriteItem> favourites = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Name, Category FROM Master_Wallpaper", null);
        while (cursor.moveToNext()) {
            // Column 0 is Name, the URL, and column 1 is Category, in the SELECT's order.
            favourites.add(new FavouriteItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return favourites;
    }
}
