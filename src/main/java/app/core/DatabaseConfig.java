/*
 * Holds the database file name as a mutable static field.
 */
package app.core;

public final class DatabaseConfig
{
    public static String DB_NAME = "wxop_tencent_analysis.db";
}
