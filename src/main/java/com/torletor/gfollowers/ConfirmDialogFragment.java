package com.torletor.gfollowers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.torletor.gfollowers.callbacks.RefreshCallback;

/**
 * Yes/no dialog with the given title. The positive button calls listener.onDone when a listener is
 * set.
 */
@Instrumented
public final class ConfirmDialogFragment extends DialogFragment implements
  TraceFieldInterface {

    /**
     * The trace New Relic hands in for this fragment's lifecycle calls.
     */
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(final Trace trace) {
        this._nr_trace = trace;
    }

    /**
     * For the fragment manager, which recreates the dialog with its saved arguments.
     */
    public ConfirmDialogFragment() {
    }

    /**
     * The title travels in the arguments, so a recreated dialog keeps it.
     */
    public ConfirmDialogFragment(final String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * May stay null; the positive button checks it before use.
     */
    RefreshCallback listener;

    public final void setListener(final RefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(R.string.delete_account_message);
        builder.setPositiveButton(R.string.yes,
          new ConfirmPositiveListener(this));
        builder.setNegativeButton(R.string.no,
          new ConfirmNegativeListener(this));

        return builder.create();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Reports start and stop to the New Relic state monitor, matching the dialog's own
        // lifecycle.
        ApplicationStateMonitor.getInstance().activityStarted();

    }

    @Override
    public void onStop() {

        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();

    }
}
