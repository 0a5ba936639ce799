package androidx.databinding;

/**
 * What the data-binding compiler generates: the mapper DataBindingUtil creates, merging the app
 * module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvotor.whitelabel.DataBinderMapperImpl());
    }
}
