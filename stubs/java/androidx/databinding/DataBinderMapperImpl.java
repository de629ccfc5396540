// Stand-in for the androidx data-binding runtime: the root mapper the build generates per app.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.teltavik.manga.DataBinderMapperImpl());
    }
}
