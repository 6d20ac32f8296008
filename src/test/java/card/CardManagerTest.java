/*
 * Drives the CardManager that DeviceManager hands out against ShadowSmartPosJni. In one test a
 * magnetic card is swiped while a search waits, then its number and expiry are read. In the other
 * a chip card already sits in the slot and the search gets a 1 ms timeout. Callbacks can arrive on
 * another thread, so results go into a latch, atomic references and a synchronized list. After
 * each test the shadow is reset so no card carries over.
 */
package card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import callback.CardCallback;
import device.DeviceManager;
import shadows.ShadowSmartPosJni;

@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    @After
    public void removeCards() {
        // Runs even when an assertion fails, so a card placed in one test never reaches the next.
        ShadowSmartPosJni.reset();
    }

    @Test
    public void aSwipedCardIsFoundAndItsNumberAndExpiryRead() throws Exception {
        CardManager cards = DeviceManager.getInstance().getCardReadManager();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<CardInfo> found = new AtomicReference<>();
        final AtomicReference<Integer> error = new AtomicReference<>();
        cards.searchCard(CardType.MAG_CARD, 3000, (byte) 0x1f, new CardCallback() {
            @Override
            public void onCardFound(CardInfo cardInfo) {
                found.set(cardInfo);
                done.countDown();
            }

            @Override
            public void onCardStatus(CardType cardType, boolean present) {
            }

            @Override
            public void onError(int code) {
                error.set(code);
                done.countDown();
            }
        });
        // The search clears any earlier swipe first, so the card is swiped once it runs.
        Thread.sleep(300);
        // The assertions below expect the digits before "=" as the card number and the next four,
        // 2512, as the expiry.
        ShadowSmartPosJni.placeMagCard(null, "6222021234567890123=2512101", null);
        // Either callback counts the latch down, so the wait ends on success or on error; the next
        // line tells which happened.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("error " + error.get(), null, error.get());
        assertEquals(CardType.MAG_CARD, found.get().getCardExistslot());

        // The track data is read again through the magnetic reader after the search, not taken
        // from the found CardInfo.
        CardInfo read = cards.getMAGCard().getMagReadData();
        assertEquals("6222021234567890123", read.getCardNo());
        assertEquals("2512", read.getExpiredDate());
    }

    @Test
    public void aSearchThatTimesOutReportsOnlyTheTimeout() throws Exception {
        // The card is already in the slot, but the timeout has passed by the first check.
        ShadowSmartPosJni.insertIccCard(new byte[] {0x3B, 0x00}, apdu -> new byte[] {(byte) 0x90, 0x00});
        CardManager cards = DeviceManager.getInstance().getCardReadManager();
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        // The 1 ms timeout is already over before the first check, so the present card must not be
        // reported.
        cards.searchCard(CardType.ICC_CARD, 1, (byte) 0x1f, new CardCallback() {
            @Override
            public void onCardFound(CardInfo cardInfo) {
                calls.add("found");
            }

            @Override
            public void onCardStatus(CardType cardType, boolean present) {
            }

            @Override
            public void onError(int code) {
                calls.add("error " + code);
            }
        });
        // The executor runs one search at a time, so this returns once that search has ended.
        cards.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The error arrives exactly once with code -1003, and a found callback as well would break
        // the equality.
        assertEquals(Arrays.asList("error -1003"), calls);
    }
}
