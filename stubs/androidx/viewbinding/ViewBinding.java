// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR), which is not served: the one
// interface the app's generated-style bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
