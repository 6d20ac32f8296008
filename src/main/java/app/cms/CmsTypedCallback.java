package app.cms;

/**
 * Type token of a typed CMS fetch: callers pass an anonymous subclass, such as
 * {@code new CmsTypedCallback<Foo>() {}}, and the loaders parse the response into its type
 * argument.
 */
public abstract class CmsTypedCallback<T> {
}
