package gr.velreza.slgr.Utils;

import android.net.Uri;
import android.util.Base64;

/**
 * Class for production of url queries for the news module
 */

public class NewsQueryFactory {
    private static final String API_VERSIONS = "YXBpLXZlcnNpb249MjAxOS0wNS0wNiYlMjRmaWx0ZXI9dGFncyUyRmFueSh0YWclM0ElMjB0YWclMjBlcSUyMCUyN2VuJTI3KSUyMGFuZCUyMHRhZ3MlMkZhbnkodGFnJTNBJTIwdGFnJTIwZXElMjAlMjdsYXRlc3QtbmV3cyUyNyklMjBhbmQlMjAocHVibGlzaGVkX2F0JTIwbGUlMjAlMjcyMDIwLTAxLTI3VDA5JTNBMTElM0EyNy4xODhaJTI3KSYlMjRvcmRlcmJ5PXB1Ymxpc2hlZF9hdCUyMGRlc2MmJTI0dG9wPTY=";
    private static final String API_VERSION = "2019-05-06";

    /**
     * Builds the query for retrieving news from the slgr.gr/api/custom/search endpoint
     *
     * @param tag    e.g. "60-years-a-ethniki"
     * @param tag2   e.g. "fantasy-league"
     * @param topVal maximum number of news to retrieve, e.g. "6"
     * @return the query part of the url, Base64 encoded
     */
    public static String retreiveQuery(String tag, String tag2, String topVal) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.velreza.gr")
                .appendPath("api")
                .appendPath("custom")
                .appendPath("search")
                .appendPath("")
                .appendQueryParameter("api-version", API_VERSION)
                .appendQueryParameter("$filter", createFilter(tag, tag2))
                .appendQueryParameter("$orderby", "published_at desc");
        // A null topVal omits $top, leaving the result count to the server.
        if (topVal != null) {
            builder.appendQueryParameter("$top", topVal);
        }

        String result = builder.build().toString();
        // Index 1 always exists because api-version is always appended. Uri.Builder encodes
        // parameter values, so a "?" in a tag cannot add parts.
        String[] resultParts = result.split("\\?"); //only the query is needed, not the host/scheme
        // DEFAULT wraps output every 76 characters and ends it with a newline, so the result
        // contains line breaks.
        String queryBase64Encoded = Base64.encodeToString(resultParts[1].getBytes(), Base64.DEFAULT);

        return queryBase64Encoded;
    }

    private static String createFilter(String tag, String tag2) {
        // Tags go verbatim between single quotes, and a null tag becomes the text null. The upper
        // bound is the device's current time.
        if (tag2 != null) { //if we are searching for both tag and tag2 in filter
            return "tags/any(tag: tag eq '" + tag + "')" + " and " + "tags/any(tag: tag eq '" + tag2 + "')" +
                    " and " + "(published_at le '" + DateTimeHelper.getCurrentDate() + "')";
        } else {
            return "tags/any(tag: tag eq '" + tag + "')" +
                    " and " + "(published_at le '" + DateTimeHelper.getCurrentDate() + "')";
        }
    }
}
