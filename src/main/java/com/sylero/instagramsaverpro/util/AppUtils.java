/*
 * Static helpers with no state: shortening a count string by digit length, turning the gap between
 * two dates into one largest-unit phrase, reading the stored account from the local SQLite table
 * into a string map, and showing a long toast near the top of the screen.
 */
package com.sylero.instagramsaverpro.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.database.DatabaseHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AppUtils
{

    /**
     * Picks the suffix purely by string length and truncates rather than rounds: "12345" gives
     * "12" plus bin, "123456" gives "123" plus bin, "1234567" gives "1" plus milyon, "9876543210"
     * gives "9" plus milyar. Lengths outside 5 to 10, such as "9999", come back unchanged.
     */
    public static String abbreviateCount(Context context,String abbreviatedCount)
    {
        if (abbreviatedCount.length() == 5) {
            String parts = abbreviatedCount.substring(0, 2);
            abbreviatedCount = parts + context.getString(R.string.bin);
        }
        else if (abbreviatedCount.length() == 6)
        {
            String parts = abbreviatedCount.substring(0, 3);
            abbreviatedCount = parts + context.getString(R.string.bin);

        }
        else if (abbreviatedCount.length() == 7) {
            String parts = abbreviatedCount.substring(0, 1);
            abbreviatedCount = parts + context.getString(R.string.milyon);
        } else if (abbreviatedCount.length() == 8) {
            String parts = abbreviatedCount.substring(0, 2);
            abbreviatedCount = parts + context.getString(R.string.milyon);
        } else if (abbreviatedCount.length() == 9) {
            String parts = abbreviatedCount.substring(0, 3);
            abbreviatedCount = parts + context.getString(R.string.milyon);
        } else if (abbreviatedCount.length() == 10) {
            String parts = abbreviatedCount.substring(0, 1);
            abbreviatedCount = parts + context.getString(R.string.milyar);
        }
        return abbreviatedCount;
    }


    /**
     * Splits the gap into days, hours, minutes and seconds by subtracting each whole unit in turn,
     * then reports only the largest non-zero one: 1 day 3 h gives "1" plus gun, 2 h 5 min gives
     * "2" plus saat, 45 s gives "45" plus saniye. If the end is a day or more before the start,
     * days is negative and the empty string is returned.
     */
    public static String formatElapsedTime(Date startDate,Date endDate,Context context)
    {
        String finalDate = "";
        long elapsedDate = endDate.getTime() - startDate.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(elapsedDate);
        elapsedDate -= TimeUnit.DAYS.toMillis(days);
        long hr = TimeUnit.MILLISECONDS.toHours(elapsedDate);
        elapsedDate -= TimeUnit.HOURS.toMillis(hr);
        long min = TimeUnit.MILLISECONDS.toMinutes(elapsedDate);
        elapsedDate -= TimeUnit.MINUTES.toMillis(min);
        long sec = TimeUnit.MILLISECONDS.toSeconds(elapsedDate);

        if(days > 0)
        {
            finalDate = days+" "+context.getString(R.string.gun);
        }
        else
        {
            if(days == 0 && hr == 0 && min == 0)
                finalDate = sec+" "+context.getString(R.string.saniye);
            else if(days == 0 && hr== 0)
                finalDate = min+" "+context.getString(R.string.dakika);
            else if(days == 0)
                finalDate = hr+" "+context.getString(R.string.saat);
        }


        return finalDate;
    }

    /**
     * The "error" key reports the outcome: "0" when a row was read, "1" for an empty table, "2" on
     * an SQLException. Columns are read by position 0 to 4, so they follow the table's column
     * order; each row overwrites the same keys, so with rows sorted by id descending the map ends
     * holding the smallest-id row.
     */
    public static HashMap<String,String> loadAccount(Context context)
    {
        HashMap<String,String> hashmap=new HashMap<String,String>();

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Cursor cur = null;

        try
        {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cur = db.rawQuery("select * from table_account ORDER BY `id` DESC ", null);

            cur.moveToFirst();
            if (cur.moveToFirst())
            {
                do
                {
                    hashmap.put("error","0");

                    hashmap.put("id",cur.getString(0));
                    hashmap.put("user_id",cur.getString(1));
                    hashmap.put("user_name",cur.getString(2));
                    hashmap.put("user_email",cur.getString(3));
                    hashmap.put("user_profile",cur.getString(4));

                } while (cur.moveToNext());
            }
            else
            {
                hashmap.put("error","1");
            }
        }
        catch (SQLException e)
        {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
            hashmap.put("error","2");
        }
        finally
        {
            if (cur != null) cur.close();
        }
        return hashmap;
    }

    //global toast
    public static void showToast(Context context, String msg){

        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Moves the toast from the default bottom position to the top, offset 25 px across and 400
        // px down.
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
    }
}
