// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (the databinding
// adapters AAR), which is not served: the library's mapper, with no dependencies of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
