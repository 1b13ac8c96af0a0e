/*
 * Reads and updates the formula and chapter tables of a database that SQLiteAssetHelper opens from
 * the app's packaged assets. The list queries walk a cursor from the first row to the last, copy
 * selected columns into fresh beans, and close both the cursor and the database before returning.
 * The single-value lookups move to the first matching row and read one column. Formulas live in
 * MST_Formula, keyed by FormulaID and grouped by ChapterID, with an IsFavourite flag that
 * updateFavourite rewrites and selectAllFavourite filters on.
 */
package com.meltadex.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltadex.Bean.Bean_ChapterList;
import com.meltadex.Bean.Bean_Formula;
import com.meltadex.Utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_ChapterList extends SQLiteAssetHelper{

    /**
     * Name and version come from Constant, and SQLiteAssetHelper uses them to locate and open the
     * shipped database file.
     */
    public DB_ChapterList(Context context) {
        super(context, Constant.DB_Name, null, Constant.DB_Version);
    }

    /**
     * Matches formula names that contain name anywhere. For example, "area" becomes the pattern
     * %area%, so "Surface Area" is found, and SQLite's LIKE ignores ASCII case. An empty name
     * gives %% and returns every formula. Only FormulaID and FormulaName are filled in each bean.
     */
    public ArrayList<Bean_Formula> SelectAllFormula(String name)
    {
        ArrayList<Bean_Formula> array = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from MST_Formula where FormulaName like ?", new String[]{"%" + name + "%"});
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned.
        if(c.moveToFirst())
        {
            do
            {
                Bean_Formula bean = new Bean_Formula();
                bean.setFormulaID(c.getInt(c.getColumnIndex("FormulaID")));
                bean.setFormulaName(c.getString(c.getColumnIndex("FormulaName")));
                array.add(bean);

            }while(c.moveToNext());

        }
        c.close();
        db.close();
        return array;
    }

    /**
     * Returns the ChapterDiscription text of the chapter with this id. It expects one matching
     * row, since reading the cursor when no row matched throws.
     */
    public String getChapterInfo(int  ChapterID)
    {
        String des;
        SQLiteDatabase db = getReadableDatabase();
        String query = "Select * from MST_Chapter where ChapterID="+ChapterID;
        Cursor c = db.rawQuery(query,null);
        c.moveToFirst();
        des = c.getString(c.getColumnIndex("ChapterDiscription"));
        c.close();
        db.close();
        return des;
    }

    /**
     * Returns the FormulaML column of the formula, which Activity_Equation puts into its MathJax
     * page. A matching row must exist, or the read from the cursor throws.
     */
    public String getEquation(int FormulaID)
    {
        String Formula;
        SQLiteDatabase DB = getReadableDatabase();
        String query = "Select * from MST_Formula where FormulaID="+FormulaID;
        Cursor c = DB.rawQuery(query,null);
        c.moveToFirst();
        Formula = c.getString(c.getColumnIndex("FormulaML"));
        c.close();
        return Formula;
    }

    /**
     * Returns the Images column, which is the file name Activity_Equation opens under the assets
     * images/ folder.
     */
    public String getImageName(int FormulaID)
    {
        String name;
        SQLiteDatabase DB = getReadableDatabase();
        String query = "Select * from MST_Formula where FormulaID="+FormulaID;
        Cursor c = DB.rawQuery(query,null);
        c.moveToFirst();
        name = c.getString(c.getColumnIndex("Images"));
        c.close();
        return name;
    }

    /**
     * Reads the IsFavourite flag of one formula. moveToNext from the cursor's initial before-first
     * position lands on the first row, the same as moveToFirst.
     */
    public int isfavourite(int FormulaID){

        int fav;
        SQLiteDatabase sql = getReadableDatabase();
        String query = "Select IsFavourite from MST_Formula where FormulaID="+FormulaID;
        Cursor c = sql.rawQuery(query,null);
        c.moveToNext();
        fav = c.getInt(c.getColumnIndex("IsFavourite"));
        c.close();
        return fav;
    }

    /**
     * Lists favourites in FormulaID order. Each bean gets its chapter id, id, name and flag, and
     * the flag is 1 for every row returned.
     */
    public ArrayList<Bean_Formula> selectAllFavourite(){
        ArrayList<Bean_Formula> array = new ArrayList<>();

        SQLiteDatabase DB = getReadableDatabase();
        String query = "Select * from MST_Formula where IsFavourite=1 order by FormulaID";
        Cursor c = DB.rawQuery(query,null);
        if(c.moveToFirst())
        {
            do {
                Bean_Formula bean = new Bean_Formula();
                bean.setChapterID(c.getInt(c.getColumnIndex("ChapterID")));
                bean.setFormulaID(c.getInt(c.getColumnIndex("FormulaID")));
                bean.setFormulaName(c.getString(c.getColumnIndex("FormulaName")));
                bean.setIsFavoutite(c.getInt(c.getColumnIndex("IsFavourite")));
                array.add(bean);
            }while (c.moveToNext());
        }
        c.close();
        DB.close();
        return array;
    }

    /**
     * Every chapter in id order, with the id, name and short name filled.
     */
    public ArrayList<Bean_ChapterList> selectAllChapter()
    {
        ArrayList<Bean_ChapterList> aList = new ArrayList<>();

        SQLiteDatabase DB = getReadableDatabase();
        Cursor c = DB.rawQuery("Select * from MST_Chapter order by ChapterID", null);

        if(c.moveToFirst())
        {
            do {
                Bean_ChapterList bean = new Bean_ChapterList();
                bean.setChapterID(c.getInt(c.getColumnIndex("ChapterID")));
                bean.setChapterName(c.getString(c.getColumnIndex("ChapterName")));
                bean.setChaptershortName(c.getString(c.getColumnIndex("ChaptershortName")));
                aList.add(bean);
            }while(c.moveToNext());
        }
        c.close();
        DB.close();
        return aList;
    }

    /**
     * Returns every formula of one chapter, in whatever order SQLite yields, with the chapter id,
     * id and name filled.
     */
    public ArrayList<Bean_Formula> selectAllFormulaName(int chapterID)
    {
        ArrayList<Bean_Formula> aList = new ArrayList<>();

        SQLiteDatabase DB = getReadableDatabase();
        String query = "Select * from MST_Formula where ChapterID="+chapterID;
        Cursor c = DB.rawQuery(query,null);

        if(c.moveToFirst())
        {
            do {
                Bean_Formula bean = new Bean_Formula();
                bean.setChapterID(c.getInt(c.getColumnIndex("ChapterID")));
                bean.setFormulaID(c.getInt(c.getColumnIndex("FormulaID")));
                bean.setFormulaName(c.getString(c.getColumnIndex("FormulaName")));
                aList.add(bean);
            }while(c.moveToNext());
        }
        c.close();
        DB.close();
        return aList;
    }

    /**
     * Writes fav_status into IsFavourite for the given formula. Activity_Equation passes 0 or 1 to
     * toggle it.
     */
    public void updateFavourite(int FormulaID,int fav_status)
    {
        SQLiteDatabase DB = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("IsFavourite",fav_status);

        DB.update("MST_Formula",cv,"FormulaID="+FormulaID,null);
        DB.close();
    }
}
