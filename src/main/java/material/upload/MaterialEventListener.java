/*
 * Declares callbacks for material request results, retries, saves and share failures; each gets a
 * string payload, and all but the retry also get an optional extra.
 */
package material.upload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaterialEventListener {
    abstract void onRequestResult(@NotNull String payload, @Nullable String extra);

    abstract void onRetry(@Nullable String payload);

    abstract void onSaveResult(@NotNull String payload, @Nullable String extra);

    abstract void onShareFailed(@NotNull String payload, @Nullable String extra);
}
