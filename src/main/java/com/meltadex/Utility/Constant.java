/*
 * Holds app-wide values: the database file name and version, a contact number and email address,
 * and the text used when sharing the app.
 */
package com.meltadex.Utility;

public class Constant {
    /**
     * Unlike the contact fields, DB_Name and DB_Version are not final, so any code can reassign
     * them at runtime.
     */
    public static String DB_Name                                    = "MathsVI.db";
    public static int DB_Version                                    = 1;
    public static final String AdminMobileNo                        = "+1-555-0100";
    public static final String ASWDCEmailAddress                    = "contact@mathsapp.example";
    public static final String SharedMessage                        = "Download Engineering Maths-4 App for B.E. 2nd Year students of GTU. Available on Play Store.\nhttps://download.example/maths4";
}
