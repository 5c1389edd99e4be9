package androidx.databinding;

/**
 * Written in place of the data-binding compiler's output: the app's mapper, merging each module's
 * mapper. DataBindingUtil creates it by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Each module with data-bound layouts needs its mapper added here, or its bindings are not
    // found.
    addMapper(new com.cydario.login.DataBinderMapperImpl());
    addMapper(new com.netease.yunxin.kit.meeting.sampleapp.DataBinderMapperImpl());
  }
}
