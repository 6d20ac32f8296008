package com.quarinex.main.main.fragment;

import androidx.fragment.app.Fragment;

/**
 * Test tab of the main page (route "test"); it has no content of its own.
 */
public class MainTestFragment extends Fragment {
}
