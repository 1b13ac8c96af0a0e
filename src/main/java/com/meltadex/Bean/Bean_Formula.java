/*
 * Carries one formula row between DB_ChapterList and the screens. Each query fills only the
 * columns it needs, so the other fields keep their defaults of 0 or null. For example,
 * SelectAllFormula sets only the id and name, while selectAllFavourite also sets the chapter id
 * and favourite flag.
 */
package com.meltadex.Bean;

public class Bean_Formula {
    private int ChapterID;
    private int FormulaID;
    private String FormulaName;
    private String FormulaML;
    private String FormulaLatex;
    private String Images;
    /**
     * Copied from the IsFavourite column. The queries and updates shown treat 1 as favourite and 0
     * as not.
     */
    private int isFavourite;
    private String Table;

    public int getChapterID() {
        return ChapterID;
    }

    public void setChapterID(int chapterID) {
        ChapterID = chapterID;
    }

    public int getFormulaID() {
        return FormulaID;
    }

    public void setFormulaID(int formulaID) {
        FormulaID = formulaID;
    }

    public String getFormulaName() {
        return FormulaName;
    }

    public void setFormulaName(String formulaName) {
        FormulaName = formulaName;
    }

    public String getFormulaML() {
        return FormulaML;
    }

    public void setFormulaML(String formulaML) {
        FormulaML = formulaML;
    }

    public String getFormulaLatex() {
        return FormulaLatex;
    }

    public void setFormulaLatex(String formulaLatex) {
        FormulaLatex = formulaLatex;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public void setIsFavoutite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getIsFavoutite() {
        return isFavourite;
    }

    public void setTable(String s) {
        this.Table = s;
    }

    public String getTable() {
        return Table;
    }
}
