/**
 * Stand-in for the fragment base the screens extend under this name (no registry serves it), over
 * the real Fragment: u builds the view (onCreateView), D runs on resume, i and H give the
 * activity.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 extends Fragment {

    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void D() {
    }

    public final FragmentActivity i() {
        return getActivity();
    }

    public final FragmentActivity H() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    @Override
    public final void onResume() {
        super.onResume();
        D();
    }
}
