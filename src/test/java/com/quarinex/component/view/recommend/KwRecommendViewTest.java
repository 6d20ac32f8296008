/*
 * Binds one RecommendModel to a KwRecommendView inside an AppCompatActivity. It checks the text of
 * both price views and that a tap on the card's row reaches the listener once, with that model.
 */
package com.quarinex.component.view.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.recommend.EmptyRecommendListener;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KwRecommendViewTest {

    /**
     * The card shows the product's price in yuan and, above it, the struck-out market price; the
     * product's tap reaches the listener with the card's product.
     */
    @Test
    public void theCardShowsThePricesAndReportsTheTappedProduct() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs the activity's lifecycle, so it is in force when the
        // card is inflated.
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();
        KwRecommendView card = new KwRecommendView(host.get());
        RecommendModel tea = new RecommendModel();
        tea.setSkuid("K1");
        tea.setSkuname("Spring tea");
        // Prices are integers in hundredths: 1999 shows as ¥19.99 and 2500 as ¥25, so zero
        // decimals are dropped.
        tea.setSellprice(1999);
        tea.setMarketprice(2500);
        final List<RecommendModel> tapped = new ArrayList<>();
        // Only onProductClick is overridden; every other callback keeps EmptyRecommendListener's
        // behaviour.
        card.bindData(tea, new EmptyRecommendListener() {
            @Override
            public void onProductClick(RecommendModel model) {
                tapped.add(model);
            }
        });

        assertEquals("¥19.99", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        TextView old = card.findViewById(R.id.tv_price_old);
        assertEquals(View.VISIBLE, old.getVisibility());
        assertEquals("¥25", old.getText().toString());
        // The click goes to the rl_search_item row. One entry with skuid K1 shows the card hands
        // back its bound model.
        card.findViewById(R.id.rl_search_item).performClick();
        assertEquals(1, tapped.size());
        assertEquals("K1", tapped.get(0).getSkuid());
    }
}
