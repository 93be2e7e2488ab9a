/*
 * Holds a radio's title, description and stream address, filled by parse from a JSON array. The
 * fields are package-private, with getters and no setters.
 */
package br.com.elrorex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Radio implements Serializable {

	private static final long serialVersionUID = -8476168619175134756L;

	String title;
	String description;
	String stream;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getStream() {
		return stream;
	}

	public static List<Radio> parse(String json) throws JSONException {

		JSONArray jArray = new JSONArray(json);
		final List<Radio> values = new ArrayList<Radio>(jArray.length());

		for (int i = 0; i < jArray.length(); ++i) {
			final JSONObject jO = jArray.getJSONObject(i);
			final Radio value = new Radio();
			// optString gives an empty string for absent keys, so an entry without a stream still
			// yields a Radio. Only malformed JSON or a non-object entry throws.
			value.title = jO.optString("title");
			value.description = jO.optString("description");
			value.stream = jO.optString("stream");
			values.add(value);
		}

		return values;
	}
}
