package di;

/**
 * dagger.MembersInjector under the name the review screen's generated members injectors use. It adds
 * nothing.
 */
public interface GenericFactory<T> extends dagger.MembersInjector<T> {
}
