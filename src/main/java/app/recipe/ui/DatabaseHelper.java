/*
 * Keeps the recipe app's local SQLite data: saved recipes, shopping-list ingredients per recipe,
 * network responses cached by URL, kitchen stories, past search texts and a crosstext name list.
 * Every method opens the writable database, runs one statement or query and reads the result
 * directly. Most of them close the database afterwards, but the count methods leave it open. The
 * offline cache is split across calls: storeResponse always inserts, countStoredUrl tells whether
 * a URL already has a row, and updateResponse only rewrites rows that exist.
 */
package app.recipe.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The database file is "recipebase", and the null factory gives default cursors. Raising
        // the version number 5 makes the framework call onUpgrade on existing installs.
        super(context, "recipebase", null, 5);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The recipe table has no primary key, so inserting the same id twice leaves two rows;
        // countRecipe lets a caller check first.
        String CREATE_RECIPE_LIST_TABLE = "CREATE TABLE IF NOT EXISTS recipe(id INTEGER," +
                "name TEXT," +
                "imageurl TEXT," +
                "duration TEXT," +
                "ingrediants TEXT," +
                "directions TEXT," +
                "servings TEXT," +
                "calory TEXT," +
                "nutfacts TEXT)";
        db.execSQL(CREATE_RECIPE_LIST_TABLE);
        // sid is an INTEGER PRIMARY KEY and so aliases the rowid. SQLite fills it in because
        // addShoppingItem never sets it. Here the recipe id is stored as TEXT, unlike the INTEGER
        // id in recipe.
        String CREATE_SHOPPING_LIST_TABLE = "CREATE TABLE IF NOT EXISTS shoppinglist(" +
                "sid INTEGER PRIMARY KEY," +
                "id TEXT," +
                "name TEXT," +
                "ingrediant TEXT )";
        db.execSQL(CREATE_SHOPPING_LIST_TABLE);
        // url has no key or UNIQUE constraint, so each storeResponse call for the same URL adds
        // another row.
        String CREATE_OFFLINE_STORE_TABLE = "CREATE TABLE IF NOT EXISTS offlinestore(" +
                "url TEXT," +
                "response TEXT)";
        db.execSQL(CREATE_OFFLINE_STORE_TABLE);
        String CREATE_KS_STORIES_TABLE="CREATE TABLE IF NOT EXISTS kitchenstories(" +
                "id INTEGER PRIMARY KEY," +
                "storyurl TEXT," +
                "storyimgurl TEXT," +
                "auther TEXT," +
                "autherimg TEXT," +
                "storytitle TEXT," +
                "storydesc TEXT )";
        db.execSQL(CREATE_KS_STORIES_TABLE);

        // The UNIQUE constraint on searchtext rejects a second insert of identical text, so each
        // search string appears at most once.
        String CREATE_SEARCH_TEXT_TABLE="CREATE TABLE IF NOT EXISTS searches(" +
                "id INTEGER PRIMARY KEY," +
                "searchtext TEXT UNIQUE)";
        db.execSQL(CREATE_SEARCH_TEXT_TABLE);

        String CREATE_CROSS_TEXT_TABLE="CREATE TABLE IF NOT EXISTS crosstext(" +
                "id INTEGER PRIMARY KEY," +
                "name TEXT)";
        db.execSQL(CREATE_CROSS_TEXT_TABLE);
    }

    /**
     * Because onCreate uses CREATE TABLE IF NOT EXISTS, an upgrade adds any table that is new in
     * onCreate. It does not change the columns of tables that already exist.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are only created when missing, so existing data is kept
        onCreate(db);
    }




    public final void insertRecipe(int id,String name,String imageurl,String duration,
                                   String ingrediants,String directions,String servings,String calory,String nutfacts)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("id",id);
        contentValues.put("name",name);
        contentValues.put("imageurl",imageurl);
        contentValues.put("duration",duration);
        contentValues.put("ingrediants",ingrediants);
        contentValues.put("directions",directions);
        contentValues.put("servings",servings);
        contentValues.put("calory",calory);
        contentValues.put("nutfacts",nutfacts);
        db.insert("recipe",null,contentValues);
        db.close();
    }

    public final void addShoppingItem(String id,String recipename,String ingredient)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("id",id);
        contentValues.put("name",recipename);
        contentValues.put("ingrediant",ingredient);
        db.insert("shoppinglist",null,contentValues);
        db.close();
    }


    public final int countShoppingItem(String id,String ingredient)
    {
        // COUNT(*) always yields exactly one row, so moveToFirst and getInt(0) succeed even when
        // nothing matches; the result is then 0.
        Cursor cursor=this.getWritableDatabase().rawQuery("SELECT COUNT (*) FROM shoppinglist WHERE id= ? AND ingrediant= ?",
                new String[]{id,ingredient});
        cursor.moveToFirst();
        int count=cursor.getInt(0);
        cursor.close();
        return count;
    }


    /**
     * Returns one NamedValue per matching row, holding only the ingredient text and in the order
     * the query returns them. The list is empty when the recipe id has no rows.
     */
    public final ArrayList getShoppingIngredients(String id)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT sid,ingrediant FROM shoppinglist WHERE id= ?",new String[]{id});
        ArrayList ingredientList=new ArrayList();
        if(cursor.moveToFirst()){
            do {
                Integer.parseInt(cursor.getString(0));
                String ingredientname = cursor.getString(1);
                NamedValue ingredient = new NamedValue(ingredientname);
                ingredientList.add(ingredient);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ingredientList;
    }




    public final void deleteRecipe(int id)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        // Removes every recipe row with this id, because nothing stops duplicates.
        db.delete("recipe","id = ?",new String[]{String.valueOf(id)});
        db.close();
    }


    public final void storeResponse(String url,String response)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("url",url);
        contentValues.put("response",response);
        db.insert("offlinestore",null,contentValues);
        db.close();
    }


    public final void updateResponse(String url,String response)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        String whereClause="url = ?";
        String[] whereArgs=new String[]{url};
        ContentValues cv =new ContentValues();
        cv.put("response",response);
        // Changes the response of every row whose url matches. If no row matches, nothing is
        // written and no row is inserted.
        db.update("offlinestore",cv,whereClause,whereArgs);
        db.close();
    }


    public final String getResponse(String url)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Each single quote is doubled so the URL stays inside the SQL string literal built below.
        // For example, a'b becomes a''b.
        String modifiedUrl= Pattern.compile("'").matcher(url).replaceAll("''");
        String response = null;
        Cursor cursor =db.rawQuery("SELECT response FROM offlinestore WHERE url= '"+modifiedUrl+"'",null);
        if(cursor!=null)
            cursor.moveToFirst();
        response=cursor.getString(0);
        cursor.close();
        db.close();
        return response;
    }

    public final int countStoredUrl(String url)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        String modifiedUrl= Pattern.compile("'").matcher(url).replaceAll("''");
        Cursor cursor=db.rawQuery("SELECT COUNT (*) FROM offlinestore WHERE url= '"+modifiedUrl+"'",null);
        cursor.moveToFirst();
        int count=cursor.getInt(0);
        cursor.close();
        return count;
    }


    public final int countCrossText(String name)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // The name is quote-doubled inline, in the same way as the URLs above.
        Cursor cursor=db.rawQuery("SELECT COUNT (*) FROM crosstext WHERE name = '"+ Pattern.compile("'").matcher(name)
                .replaceAll("''")+"'",null);
        cursor.moveToFirst();
        int count=cursor.getInt(0);
        cursor.close();
        return count;

    }


    public final int countRecipe(int id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // The id is an int, so only digits and an optional minus sign reach the SQL text.
        Cursor cursor=db.rawQuery("SELECT COUNT (*) FROM recipe WHERE id = "+id,null);
        cursor.moveToFirst();
        int count=cursor.getInt(0);
        cursor.close();
        return count;

    }

    public final ArrayList getSearchSuggestions(String searchText)
    {
        // Quotes are doubled before the empty check, which does not change the result: a string is
        // empty after escaping only if it was empty before.
        String modifiedSearchtext=Pattern.compile("'").matcher(searchText).replaceAll("''");

        SQLiteDatabase db=this.getWritableDatabase();

        Cursor cursor;
        // With empty input, the query returns the five most recently inserted searches, newest
        // first by id. LIMIT 0,5 means offset 0, at most five rows.
        if(modifiedSearchtext.equals(""))
        {
            cursor=db.rawQuery("SELECT searchtext FROM searches ORDER BY id DESC LIMIT 0,5",null);
        }
        else {
            // Prefix match: "pa" becomes LIKE 'pa%' and matches texts such as "pasta" and
            // "pancake". Up to five matches are returned in alphabetical order.
            cursor=db.rawQuery("SELECT searchtext FROM searches WHERE searchtext LIKE '" + modifiedSearchtext +
                    "%' ORDER BY searchtext ASC LIMIT 0,5",null);
        }
        // Each matched text is wrapped in a ValueHolder. If no row matches, the list comes back
        // empty.
        ArrayList<ValueHolder> arrayList=new ArrayList<>();
        if(cursor.moveToFirst())
        {
            do {
                String searchtxt=cursor.getString(0);
                ValueHolder item=new ValueHolder(searchtxt);
                arrayList.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayList;

    }

}
