package com.evrovo.profile;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovo.AppRunner;
import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.activities.MainActivity;
import com.evrovo.activities.SelectLanguageActivity;
import com.evrovo.activities.StartActivity;

/**
 * The start state of every job here, as the start command reaches it: a first start, Start,
 * the first course language, the home list filled.
 */
final class Home {

    private Home() {
    }

    static MainActivity open() throws Exception {
        HostSetup.apply();
        StartActivity start = AppRunner.launch(StartActivity.class, new Intent());
        start.findViewById(R.id.bt_start).performClick();
        SelectLanguageActivity selectLanguage = AppRunner.next(start);
        selectLanguage.findViewById(R.id.bt_next).performClick();
        return list(AppRunner.next(selectLanguage));
    }

    /**
     * The app opened again: the launcher goes straight to the home list.
     */
    static MainActivity reopen() throws Exception {
        return list(AppRunner.next(AppRunner.launch(StartActivity.class, new Intent())));
    }

    private static MainActivity list(MainActivity main) throws Exception {
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        AppRunner.waitFor("the topic list", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        return main;
    }
}
