package com.seldafen.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the app's dialog fragments: ButterKnife fields are bound once the view is created and
 * released when it is destroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view from onCreateView. A dialog that creates no view never gets here, and
        // its fields stay unbound.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView may run without a binding having been made.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
