/*
 * Shows one selectable row per course language read from Utils, with the first row selected on
 * entry, and moves on when the next button is pressed. A row click updates selectedPos and
 * repaints every row, so only the tapped row shows the enabled background. onClickNext reads
 * selectedPos, so the choice saved is whichever row was tapped last.
 */
package com.evrovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivitySelectLanguageBinding;
import com.evrovo.databinding.ItemLanguageBinding;
import com.evrovo.models.Language;

import java.util.List;

/**
 * Lets a new user choose the course language, one row per language, before the home screen.
 */
public class SelectLanguageActivity extends AppCompatActivity {
    private ActivitySelectLanguageBinding binding;

    private List<Language> listLanguage;
    /**
     * Index into listLanguage and into the row container alike; 0 preselects the first language.
     */
    private int selectedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        addEvents();
    }

    private void addEvents() {
        listLanguage = new Utils(this).getListCourseLanguage();

        for (int i = 0; i < listLanguage.size(); i++) {
            // Passing true attaches each row to llListLanguage in list order, so child i shows
            // listLanguage.get(i).
            ItemLanguageBinding itemBinding = ItemLanguageBinding.inflate(getLayoutInflater(), binding.llListLanguage, true);
            itemBinding.tvLanguage.setText(listLanguage.get(i).getDisplayName());
            // A final copy of the loop index for the lambda to capture, since i itself changes.
            final int position = i;
            itemBinding.getRoot().setOnClickListener(v -> selectLanguage(position));
        }
        selectLanguage(selectedPos);

        binding.btNext.setOnClickListener(v -> onClickNext());
    }

    private void selectLanguage(int position) {
        selectedPos = position;
        for (int i = 0; i < binding.llListLanguage.getChildCount(); i++) {
            View row = binding.llListLanguage.getChildAt(i);
            // Selected state and background are both set, so the previously chosen row is reset
            // when another is tapped.
            row.setSelected(i == position);
            row.setBackgroundResource(i == position ? R.drawable.bg_button_solid_enable : R.drawable.bg_button_solid_disable);
        }
    }

    /**
     * Stores the choice as the settings screen does, then opens the home screen.
     */
    void onClickNext() {
        Language language = listLanguage.get(selectedPos);
        String languageCode = language.getCode();
        SharedPref.getInstance(this).putAppLanguageCode(languageCode);
        Utils.changeLanguage(this, languageCode);

        // The course language gets the same code as the app language, so one choice sets both.
        SharedPref.getInstance(this).putCourseLanguageCode(languageCode);
        SharedPref.getInstance(this).putCourseLanguageDisplayName(language.getDisplayName());

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constants.EXTRA_CHANGE_LANGUAGE, true);
        startActivity(intent);
        finish();
    }
}
