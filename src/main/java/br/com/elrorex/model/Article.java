/*
 * Models one news article and turns a JSON array into a list of them. Each element's image path,
 * when present, is downloaded into a Drawable while parsing, so parseArticles blocks on the
 * network. That Drawable is transient and is null after deserialization.
 */
package br.com.elrorex.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import br.com.elrorex.Consts;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable {

	private static final long serialVersionUID = 22L;
	public static String FORMAT_DATE_ISO = "yyyy-MM-dd'T'HH:mm:ss";

	private long articleId;
	private long feedId;
	private String title;
	private String description;
	private String url;
	private String encodedContent;
	private transient Drawable imgDrawable;
	private Date pubDate;
	
	public long getArticleId () {
		return articleId;
	}

	public void setArticleId (long articleId) {
		this.articleId = articleId;
	}

	public long getFeedId () {
		return feedId;
	}

	public void setFeedId (long feedId) {
		this.feedId = feedId;
	}

	public String getTitle () {
		return title;
	}

	public void setTitle (String title) {
		this.title = title;
	}

	public String getUrl () {
		return url;
	}

	public void setUrl (String url) {
		this.url = url;
	}

	public void setDescription (String description) {
		this.description = description;
	}

	public String getDescription () {
		return description;
	}
	
	/**
	 * Keeps indices 5 to 15, so an RFC 822 string 'Www, DD Mon YYYY hh:mm:ss zone' becomes 'DD Mon
	 * YYYY' and the time and zone are dropped. Short, null or unparsable input is printed and
	 * leaves pubDate unchanged.
	 */
	public void setPubDate (String stringDate) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat( 
			       "dd MMM yyyy", new Locale("en", "EN") );
			pubDate = formatter.parse(stringDate.substring( 5, 16 ) );
		} catch (Exception e) {e.printStackTrace();}
	}
	
	public void setPubDate (Date pubDate) {
		this.pubDate = pubDate;
	}
	
	public Date getPubDate () {
		return pubDate;
	}
	
	public void setEncodedContent (String encodedContent) {
		this.encodedContent = encodedContent;
	}

	public String getEncodedContent () {
		return encodedContent;
	}

	/**
	 * Fetches on the calling thread. The stream is closed even when decoding fails, and any error
	 * keeps the old drawable.
	 */
	public void setImgDrawable (String imgLink) {
		try {
			URL url = new URL(imgLink);
			InputStream in = (InputStream) url.getContent();
			try {
				imgDrawable = Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (Exception e) {e.printStackTrace();}
	}

	public Drawable getImgDrawable () {
		return imgDrawable;
	}
	
	public void setImgDrawable (Drawable imgDrawable) {
		this.imgDrawable = imgDrawable;
	}
	
	public static List<Article> parseArticles (String json) throws JSONException, ParseException {
		
		JSONArray jArray = new JSONArray(json);
		List<Article> articles = new ArrayList<Article>( jArray.length() );
		
		for (int i = 0; i < jArray.length(); i++) {
			
			JSONObject jO = jArray.getJSONObject(i);
			
			Article article = new Article();
			// A missing or non-numeric id throws and aborts the whole list, while the optString
			// fields fall back to an empty string.
			article.articleId = jO.getLong("id");
			article.title = jO.optString("title");
			article.description = jO.optString("excerpt");
			article.url = jO.optString("link");
			SimpleDateFormat f = new SimpleDateFormat(FORMAT_DATE_ISO);
			// The pattern has no zone, so the time is read in the default zone. An absent
			// published_at becomes an empty string and throws ParseException.
			article.pubDate = f.parse(jO.optString("published_at"));
			String image = jO.optString("image");
			// Downloads only non-empty paths that differ from the Consts default, appended to a
			// fixed host.
			if(!TextUtils.isEmpty(image) && !Consts.imageDefault.equals(image))
				article.setImgDrawable("http://mobipub.example/"+image);
			
			articles.add( article );
		}
		
		return articles;
	}

}
