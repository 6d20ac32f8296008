package material.upload;

import org.jetbrains.annotations.NotNull;

/**
 * Declares a callback that receives a non-null path and its non-null result.
 */
public interface ResultCallback {
    void onResult(@NotNull String path, @NotNull String result);
}
