package com.calnetor.irrpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The start command's host for a fragment that no screen of the program shows (see README
 * "Commands"): a plain activity that adds the fragment named by the extra "fragment" to its
 * content, the other extras becoming the fragment's arguments. Not a screen of the app.
 */
public class FragmentHost extends AppCompatActivity {

    static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            String name = arguments.getString(FRAGMENT);
            arguments.remove(FRAGMENT);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }
}
