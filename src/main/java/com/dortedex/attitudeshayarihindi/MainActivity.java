/*
 * Puts TodayFragment straight into the window's content area on first creation, with no layout
 * file of its own.
 */
package com.dortedex.attitudeshayarihindi;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dortedex.attitudeshayarihindi.fragments.TodayFragment;

/**
 * The launcher: shows TodayFragment, the app's one screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores its fragment, so adding one again would
        // stack a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TodayFragment())
                    .commit();
        }
    }
}
