/*
 * Predicate deciding whether one item passes a possibly null constraint.
 */
package app.adapter.callback;

import androidx.annotation.Nullable;

/**
 * 条件过滤
 */
public interface ItemFilter<Model> {

    boolean matches(Model item, @Nullable CharSequence constraint);
}
