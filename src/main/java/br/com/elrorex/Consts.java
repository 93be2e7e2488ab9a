/*
 * Holds the app's fixed strings and builds its API request URLs. Each get...Url method appends one
 * of two API keys to an endpoint that ends in "api_key=". It picks the Brazilian key when
 * isBrazilian is true for the given context and the Latin key otherwise.
 */
package br.com.elrorex;

import android.content.Context;
import android.content.res.Configuration;

public class Consts {

	public static final String TAG = "Radio App";

	public static final String baseApi = "http://api.studio.example/";
    /**
     * Unlike the other feed URLs, this one already carries its key, so it is not passed through
     * the key-choosing getters.
     */
    public static final String urlFeedFacebookBrazilian = "http://api.studio.example/news/facebook.json?api_key=YOUR_BRAZILIAN_API_KEY";
	public static final String urlFeedTwitter = baseApi + "news/twitter.json?api_key=";
	public static final String urlFacebook = "https://www.facebook.com/ExamplePage";
	public static final String urlTwitter = "https://twitter.com/examplefeed";
	public static final String urlPodcasts = baseApi + "podcasts.json?api_key=";
	public static final String urlFeedNoticias = baseApi + "news/blog.json?api_key=";
	public static final String urlFeedBanner = baseApi + "banners.json?api_key=";
	public static final String urlRadioMetadata = baseApi + "radios.json?api_key=";
	public static final String ApiKeyBrazilian = "YOUR_BRAZILIAN_API_KEY";
	public static final String ApiKeyLatin = "YOUR_LATIN_API_KEY";
	public static final String imageDefault = "images/thumb/missing.png";

    public static String getFeedUrl(Context context) {
        // Example: with a Brazilian locale the result is baseApi + "news/blog.json?api_key=" +
        // ApiKeyBrazilian, and any other locale gets ApiKeyLatin instead.
        return urlFeedNoticias + (isBrazilian(context) ? ApiKeyBrazilian : ApiKeyLatin);
    }

    public static String getPodcastUrl(Context context) {
        return urlPodcasts + (isBrazilian(context) ? ApiKeyBrazilian : ApiKeyLatin);
    }

    public static String getTwitterUrl(Context context) {
        return urlFeedTwitter + (isBrazilian(context) ? ApiKeyBrazilian : ApiKeyLatin);
    }

    public static String getBannerUrl(Context context) {
        return urlFeedBanner + (isBrazilian(context) ? ApiKeyBrazilian : ApiKeyLatin);
    }

    public static String getRadioUrl(Context context) {
        return urlRadioMetadata + (isBrazilian(context) ? ApiKeyBrazilian : ApiKeyLatin);
    }

    public static boolean isBrazilian(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        // True only when the locale's language string is exactly "pt-br", the value
        // FragmentRadio.switchAppLanguage installs; a language of plain "pt" gives false.
        return configuration.locale.getLanguage().equals("pt-br");
    }

}
