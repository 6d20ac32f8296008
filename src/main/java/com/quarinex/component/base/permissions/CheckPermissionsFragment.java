/*
 * Lets a fragment ask its host for permissions; the request goes through only when the host is a
 * non-finishing CheckPermissionsActivity, and otherwise the listener is never called.
 */
package com.quarinex.component.base.permissions;

import androidx.fragment.app.Fragment;

import app.callback.ChoiceCallback;

public class CheckPermissionsFragment extends Fragment {

    public void requestPermissions(String[] permissions, ChoiceCallback listener) {
        if(getActivity() instanceof CheckPermissionsActivity && getActivity()!=null && !getActivity().isFinishing()){
            ((CheckPermissionsActivity) getActivity()).requestPermissions(permissions, listener);
        }
    }
}
