/*
 * Static helpers that share no state: a random title line for loading, network and tablet checks
 * read from the given Context, and a way to make a ListView tall enough for all its rows.
 */
package com.PellaLin.shared;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Random;

/**
 * Helpers shared by the app's screens.
 */
public class Utility
{
    private static final String[] FunnyQuips = {
            "Are we there yet?",
            "Buckle up...",
            "Checking the map...",
            "Filling up the tank...",
            "Just five more minutes..."
    };

    //a random line for the loading dialog's title
    public static String getRandomFunnyQuip()
    {
        // A new Random on each call. nextInt(length) gives 0 to 4 here, so any of the five quips
        // can come up and the index stays in range.
        return FunnyQuips[new Random().nextInt(FunnyQuips.length)];
    }

    //true when the active network is connected
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, so the null check
        // returns false instead of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    //true when the screen size is large or bigger
    public static boolean isTabletDevice(Context context)
    {
        // Keeps only the size bits of screenLayout. The size constants rise from small to xlarge,
        // so >= LARGE accepts large and xlarge.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so a list inside a scroll view
     * shows every row.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            // Each row is built fresh (no convertView) and measured with no limits, so its natural
            // height is what counts; the rows are not kept.
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += row.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 50 px with a 2 px divider give 200 + 3*2 =
        // 206. Math.max keeps an empty adapter at 0 rather than minus one divider.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
