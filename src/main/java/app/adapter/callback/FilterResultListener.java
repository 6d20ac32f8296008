package app.adapter.callback;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * publishResults may receive a null constraint and null results.
 */
public interface FilterResultListener<Model> {

    /**
     * 过滤开始
     */
    void onFilterStart();

    /**
     * 过滤结束
     * @param constraint 条件
     * @param results 集合
     */
    void publishResults(@Nullable CharSequence constraint, @Nullable List<Model> results);

}
