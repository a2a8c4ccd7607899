/*
 * Builds the country list from a JSON string. Each non-empty entry of the "cities" array becomes a
 * CityItem holding the raw text for display and its pinyin for indexing. The list is then sorted
 * so entries with a letter index come first in pinyin order and "#" entries follow. Malformed JSON
 * is only logged, and the list keeps whatever was read before it, possibly nothing.
 */
package com.ixlelin.abc.widget.city;

import com.ixlelin.abc.widget.chatcontact.CharacterParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the entries of {"cities":['name +code', ...]} into items sorted by their pinyin, entries
 * not starting with a letter last.
 */
public class CityData {

    public static List<ContactItemInterface> getSampleContactList(String json) {
        List<ContactItemInterface> list = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(json).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                String name = cities.optString(i);
                // optString yields "" for a missing element and "null" for a JSON null, and this
                // check drops both.
                if (name.length() > 0 && !"null".equals(name)) {
                    list.add(new CityItem(name, CharacterParser.getInstance().getSelling(name)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(list, new Comparator<ContactItemInterface>() {
            @Override
            public int compare(ContactItemInterface a, ContactItemInterface b) {
                String x = a.getItemForIndex().toUpperCase(), y = b.getItemForIndex().toUpperCase();
                // indexLetter returns only A..Z or "#", so these flags are true just for "#"
                // entries.
                boolean otherX = !CityAdapter.indexLetter(a).matches("[A-Z]"), otherY = !CityAdapter.indexLetter(b).matches("[A-Z]");
                // Within each group, upper-cased pinyin is compared as plain strings. For example,
                // "AODALIYA +61" sorts before "BAXI +55".
                return otherX != otherY ? (otherX ? 1 : -1) : x.compareTo(y);
            }
        });
        return list;
    }
}
