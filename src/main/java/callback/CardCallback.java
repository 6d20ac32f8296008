package callback;

import card.CardInfo;
import card.CardType;

/**
 * Outcome of CardManager.searchCard: the card found, a slot's card coming or going, or an error
 * code.
 */
public interface CardCallback {

	void onCardFound(CardInfo cardInfo);

	void onCardStatus(CardType cardType, boolean present);

	void onError(int code);
}
