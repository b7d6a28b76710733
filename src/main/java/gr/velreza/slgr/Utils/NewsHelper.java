package gr.velreza.slgr.Utils;

import android.content.Context;

import gr.velreza.slgr.R;
import gr.velreza.slgr.model.New;

import java.util.ArrayList;

/**
 * Class containing useful methods for helping to manipulate info related with News
 */

public class NewsHelper {

    /**
     * sets the given NewType on every item of the list
     */
    public static void addNewType(ArrayList<New> newsList, int newType) {
        // Overwrites the type on every item; a null list throws.
        for (New item : newsList) {
            item.setNewType(newType);
        }
    }

    /**
     * Checks what the keyword user typed matches to a specific tag.
     * e.g. if keyword is the sixtyYearsAEthniki string then the function
     * will return "60-years-a-ethniki".
     * Returns an empty string if nothing matches.
     */
    public static String extractFilter(String keyword, Context context) {
        // Compares against localized strings, so the keyword must be in the current app language.
        // The returned tags are fixed whatever the language. Matching is exact and case-sensitive,
        // and a null keyword throws.
        if (keyword.equals(context.getString(R.string.sixtyYearsAEthniki))) {
            return "60-years-a-ethniki";
        } else if (keyword.equals(context.getString(R.string.LatestNews))) {
            return "latest-news";
        } else if (keyword.equals(context.getString(R.string.fantasyLeague))) {
            return "fantasy-league";
        } else if (keyword.equals(context.getString(R.string.niveaMenMonth))) {
            return "nivea-men-player-of-the-month";
        } else if (keyword.equals(context.getString(R.string.niveaMenGoal))) {
            return "nivea-men-best-goal";
        } else if (keyword.equals(context.getString(R.string.protathlimataIpodomis))) {
            return "youth-news";
        } else if (keyword.equals(context.getString(R.string.interviews))) {
            return "interview";
        } else if (keyword.equals(context.getString(R.string.events))) {
            return "events";
        } else if (keyword.equals(context.getString(R.string.socialAction))) {
            return "social-action";
        }
        // An empty string means no tag matched; the caller decides what to do then.
        return "";
    }
}
