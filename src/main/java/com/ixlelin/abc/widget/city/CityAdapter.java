/*
 * List adapter for index entries whose rows carry a section header and a name. indexLetter, also
 * used by CityData's sort, files each entry under A..Z or "#" from the first character of
 * getItemForIndex. getView shows the header only when that letter differs from the previous row's
 * letter.
 */
package com.ixlelin.abc.widget.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlelin.abc.R;

import java.util.List;

/**
 * Rows of the country list. Outside search mode each first entry of an index letter shows that
 * letter above it.
 */
public class CityAdapter extends ArrayAdapter<ContactItemInterface> {

    private final int resource;
    private boolean inSearchMode;

    public CityAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    /** "A".."Z" from the entry's index text, "#" for anything else. */
    static String indexLetter(ContactItemInterface item) {
        String text = item.getItemForIndex();
        // For example, "zhongguo +86" gives "Z", while "+86" gives "+", which fails the match and
        // becomes "#".
        String letter = text == null || text.isEmpty() ? "#" : text.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ContactItemInterface item = getItem(position);
        TextView section = (TextView) convertView.findViewById(R.id.city_section);
        String letter = indexLetter(item);
        // This yields one header per letter only while the list is sorted by the same letter;
        // otherwise headers repeat.
        boolean first = position == 0 || !letter.equals(indexLetter(getItem(position - 1)));
        // Visibility is set in both cases because a recycled row may come from a position that
        // showed its header.
        section.setVisibility(!inSearchMode && first ? View.VISIBLE : View.GONE);
        section.setText(letter);
        ((TextView) convertView.findViewById(R.id.city_name)).setText(item.getDisplayInfo());
        return convertView;
    }
}
