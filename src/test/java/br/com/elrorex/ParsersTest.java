package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elrorex.model.Article;
import br.com.elrorex.model.Banner;
import br.com.elrorex.model.Podcast;
import br.com.elrorex.model.PodcastCategory;
import br.com.elrorex.model.Radio;
import br.com.elrorex.util.Helper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void articlesNeedAnIdAndAnIsoDate() throws Exception {
        List<Article> articles = Article.parseArticles("[{\"id\": 7, \"title\": \"T\", \"excerpt\": \"E\", \"link\": \"null\","
                + " \"published_at\": \"2024-03-05T14:07:00\", \"image\": \"images/thumb/missing.png\"}]");
        Article article = articles.get(0);
        assertEquals(7, article.getArticleId());
        assertEquals("E", article.getDescription());
        assertEquals("null", article.getUrl());
        Calendar date = Calendar.getInstance();
        date.setTime(article.getPubDate());
        assertEquals("05/03/2024 14:07", Helper.formatDate(date));
        assertNull(Helper.formatDate(null));
        assertNull(article.getImgDrawable());
        try {
            Article.parseArticles("[{\"title\": \"T\", \"published_at\": \"2024-03-05T14:07:00\"}]");
            fail("an article without id was parsed");
        } catch (JSONException expected) {
        }
        try {
            Article.parseArticles("[{\"id\": 1, \"published_at\": \"05/03/2024\"}]");
            fail("a date out of format was parsed");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void podcastsNeedEveryKeyAndCategoriesNestThem() throws Exception {
        try {
            Podcast.parsePodcasts("[{\"name\": \"A\", \"description\": \"a\", \"link\": \"http://a\"}, {\"name\": \"B\", \"description\": \"b\"}]");
            fail("a podcast without link was parsed");
        } catch (JSONException expected) {
        }
        List<PodcastCategory> categories = PodcastCategory.parsePodcasts("[{\"name\": \"Samba\", \"podcasts\": "
                + "[{\"name\": \"A\", \"description\": \"a\", \"link\": \"http://a\"}]}, {\"name\": \"Forró\", \"podcasts\": []}]");
        assertEquals("Samba", categories.get(0).name);
        assertEquals("http://a", categories.get(0).podcasts.get(0).url);
        assertTrue(categories.get(1).podcasts.isEmpty());
    }

    @Test
    public void radiosAndBannersTakeAbsentKeysAsEmpty() throws Exception {
        Radio radio = Radio.parse("[{\"title\": \"Rádio\"}]").get(0);
        assertEquals("Rádio", radio.getTitle());
        assertEquals("", radio.getStream());
        assertEquals("", radio.getDescription());
        List<Banner> banners = Banner.parse("[{\"url\": \"http://site\", \"iphone_image\": \"images/thumb/missing.png\"}, {}]");
        assertEquals("http://site", banners.get(0).getLink());
        assertEquals("", banners.get(1).getLink());
    }
}
