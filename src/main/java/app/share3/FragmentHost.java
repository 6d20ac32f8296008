/*
 * Declares fragment-style lifecycle callbacks from onAttach through onDestroy, plus onHidden and
 * an isAdded query, so an implementer can follow a host fragment's lifecycle. Nullable parameters
 * mark where no view or saved state may exist.
 */
package app.share3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FragmentHost {

    void onAttach(Context context);

    void onCreate(@Nullable Bundle savedInstanceState);

    void onActivityCreated(@Nullable Bundle savedInstanceState);

    void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onHidden();

    boolean isAdded();

    void onDetach();

    void onDestroy();

}
