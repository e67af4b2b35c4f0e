/*
 * Base fragment whose view comes from a lazily built binding and whose toString is its tag.
 * onCreateView ignores the inflater and container and returns the binding root, so the same view
 * object is returned for every call.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<D extends BaseActivity<? extends ViewBinding>, T extends ViewBinding> extends Fragment implements BaseFragmentMarker {
    /**
     * Built by MainBindingInflater, which casts this fragment to MainFragment, so getBinding works
     * only for MainFragment instances.
     */
    private final Lazy binding = LazyKt.lazy(new MainBindingInflater(this));
    public final String tag;

    public BaseFragment(String tag) {
        super();
        Intrinsics.checkNotNullParameter(tag, "TAG");
        this.tag = tag;
    }

    public final T getBinding() {
        return (T) binding.getValue();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException when the host context is not a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return getBinding().getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String toString() {
        return this.tag;
    }
}
