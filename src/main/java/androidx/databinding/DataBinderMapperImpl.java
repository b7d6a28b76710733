package androidx.databinding;

/**
 * Written by the data-binding compiler in a normal build. DataBindingUtil looks it up by this name
 * and reaches the app's own mapper through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new gr.velreza.slgr.DataBinderMapperImpl());
  }
}
