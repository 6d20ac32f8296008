/*
 * Returns a map from tab keys to lowercase fragment names, built anew on each call with Kotlin's
 * mapOf, which keeps the listed order.
 */
package workbench;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class TabFragmentRegistry {
    @NotNull
    public static final Map<String, String> tabFragmentNames() {
        // All keys, from "-4" to "7", are strings, so lookups must pass the key as text, e.g. "-2"
        // rather than -2; an unlisted key such as "0" or "8" gives null.
        return MapsKt.mapOf(
                TuplesKt.to("-1", "writeofforderfragment"),
                TuplesKt.to("-2", "pendingreplylistfragment"),
                TuplesKt.to("-3", "ordertostorefragment"),
                TuplesKt.to("-4", "managelistfragment"),
                TuplesKt.to("1", "furnituremeasureroomfragment"),
                TuplesKt.to("2", "furnituredeliverinstallfragment"),
                TuplesKt.to("3", "furniturenewerexitmemberfragment"),
                TuplesKt.to("4", "workbenchfollowmemberfragment"),
                TuplesKt.to("5", "tabtasktype5"),
                TuplesKt.to("6", "tabtasktype6"),
                TuplesKt.to("7", "tabtasktype7")
        );
    }
}
