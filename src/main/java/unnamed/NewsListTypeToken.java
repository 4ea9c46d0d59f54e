/*
 * Gson type token that captures ArrayList<News> so Gson can deserialize JSON into a typed list of
 * News.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vpn.client.fragment.FragmentHome;
import vpn.client.model.News;

public class NewsListTypeToken extends TypeToken<ArrayList<News>> {

    final FragmentHome fragment;

    public NewsListTypeToken(FragmentHome fragment) {
        this.fragment = fragment;
    }
}
