/*
 * Models a banner as a target link plus an image, building the list from a JSON array. For each
 * element, the url field becomes the link. A non-empty iphone_image path other than the Consts
 * default is downloaded on the calling thread into a transient Drawable.
 */
package br.com.elrorex.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import br.com.elrorex.Consts;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Banner implements Serializable {

	private static final long serialVersionUID = 9039370259684493512L;

	private String link;
	private transient Drawable imgDrawable;

	public String getLink() {
		return link;
	}

	/**
	 * Private, so images are set only by parse. Errors are printed and leave the drawable null,
	 * and the stream is closed in either case.
	 */
	private void setImgDrawable(String imgLink) {
		try {
			URL url = new URL(imgLink);
			InputStream in = (InputStream) url.getContent();
			try {
				imgDrawable = Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Drawable getImgDrawable() {
		return imgDrawable;
	}

	public static List<Banner> parse(String json) throws JSONException,
			ParseException {

		JSONArray jArray = new JSONArray(json);
		final List<Banner> values = new ArrayList<Banner>(jArray.length());

		for (int i = 0; i < jArray.length(); ++i) {
			final JSONObject jO = jArray.getJSONObject(i);
			final Banner banner = new Banner();
			// Absent fields give empty strings; only malformed JSON or a non-object entry makes
			// parse throw.
			banner.link = jO.optString("url");
			String image = jO.optString("iphone_image");
			if (!TextUtils.isEmpty(image)
					&& !Consts.imageDefault.equals(image))
				banner.setImgDrawable("http://mobipub.example/" + image);
			values.add(banner);
		}

		return values;
	}
}
