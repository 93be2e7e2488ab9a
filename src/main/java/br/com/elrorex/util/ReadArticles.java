/*
 * Reads the article list from the API, passing each JSON response to Article's parser, while
 * ReadOfAPI does the fetching, file caching and callbacks.
 */
package br.com.elrorex.util;

import android.app.Activity;

import br.com.elrorex.model.Article;

import java.util.List;

public class ReadArticles extends ReadOfAPI<Article> {

    public ReadArticles(Activity activity, ReadOfAPIListener<Article> listener) {
        super(activity, listener);
    }
    
    @Override
    public List<Article> parse(String json) throws Exception{
        return Article.parseArticles(json);
    }

}
