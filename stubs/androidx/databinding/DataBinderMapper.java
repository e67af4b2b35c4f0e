// Stand-in for androidx.databinding.DataBinderMapper (the databinding runtime AAR), which is not
// served: only collectDependencies(), which the app's DataBinderMapperImpl overrides.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, declares none of its abstract mapping methods such as getDataBinder
 * and getLayoutId.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
