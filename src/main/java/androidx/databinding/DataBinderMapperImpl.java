package androidx.databinding;

/** The merged mapper DataBindingUtil instantiates by name; it holds the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.aldarix.app.DataBinderMapperImpl());
    }
}
