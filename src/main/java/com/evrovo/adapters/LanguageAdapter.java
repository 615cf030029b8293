/*
 * Feeds a list of Language objects to an AdapterView: each row inflates item_language and shows
 * that language's display name, and getItem returns the Language itself.
 */
package com.evrovo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovo.R;
import com.evrovo.models.Language;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    private List<Language> listLanguage;
    private Context context;

    public LanguageAdapter(Context context, List<Language> listLanguage) {
        this.context = context;
        // The list is held, not copied, so later changes to it show up after a
        // notifyDataSetChanged.
        this.listLanguage = listLanguage;
    }

    @Override
    public int getCount() {
        return listLanguage.size();
    }

    @Override
    public Language getItem(int i) {
        return listLanguage.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_language, null);
        ((TextView)itemView.findViewById(R.id.tv_language)).setText(listLanguage.get(i).getDisplayName());
        return itemView;
    }
}
