/*
 * Callbacks for a goods view host: receiving the GoodsView, item clicks, and typed actions on
 * items.
 */
package app.goods.callback;

import com.quarinex.decoration.live.view.GoodsView;

import app.live.LiveMarketState;

public interface GoodsListener {
    void onGoodsView(GoodsView goodsView);
    void onItemClick(final LiveMarketState itemInfo);
    void onAction(final LiveMarketState itemInfo, final String type);
}
