/*
 * Holds one chapter row (its id, full name and short name) as DB_ChapterList.selectAllChapter
 * fills it from the MST_Chapter table for display.
 */
package com.meltadex.Bean;

public class Bean_ChapterList {

    private int ChapterID;
    private String ChapterName;
    private String ChaptershortName;

    public int getChapterID() {
        return ChapterID;
    }

    public void setChapterID(int chapterID) {
        ChapterID = chapterID;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getChaptershortName() {
        return ChaptershortName;
    }

    public void setChaptershortName(String chaptershortName) {
        ChaptershortName = chaptershortName;
    }
}
