/*
 * Runs card searches across the RF, ICC, magnetic and PSIM readers. getInstance keeps one shared
 * manager and the latest SmartPosJni handle. searchCard queues a polling task on a single-thread
 * executor, so searches run one at a time in the order requested. Each task fetches the reader
 * singletons, turns on only the readers that match the requested CardType, then polls every 100 ms
 * until a card is found, the timeout passes, an RF error occurs or stop clears isContinue. Results
 * and errors go to the CardCallback, and volatile flags carry stop requests between threads.
 */
package card;

import com.fentavel.base.SmartPosJni;
import callback.CardCallback;
import app.util4.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CardManager {

    /**
     * Replaced on every getInstance call, so all readers use the handle that was passed last.
     */
    public static SmartPosJni posJni;
    public static CardManager instance;
    public IccCard iccCard;
    public MagCard magCard;
    public RfCard rfCard;

    /**
     * Reset to true before each poll loop; a found card, a timeout, a -1304 RF result or stop
     * clears it and ends the loop.
     */
    public volatile boolean isContinue = true;//寻卡是否继续  true 继续  false 停止
    /**
     * While true, a newly started search task spins before polling; the loop sets it back to false
     * once isContinue is cleared.
     */
    public volatile boolean isCancel = false;  //   退出循环 的标志
    /**
     * Set true by each search task and false by stop; a task that sees false after the spin wait
     * skips polling.
     */
    public volatile boolean isStart = true;       // 是否继续寻卡
    /**
     * One worker thread, so a queued search starts only after the previous task returns.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * CardManager - CardManager class init
     * @param posJni
     * @return instance
     */
    public static CardManager getInstance(SmartPosJni posJni) {
        // Assigned before the null check, so later calls replace the handle even after the
        // instance exists.
        CardManager.posJni = posJni;
        if (instance == null) {
            synchronized (CardManager.class) {
                if (instance == null) {
                    instance = new CardManager();
                }
            }
        }
        return instance;
    }
    /**
     * setCandType - set the searching cardType
     * @param cardType
     */
    private void setCandType(CardType cardType) {
		boolean mag = false;
		boolean icc = false;
		boolean rf = false;
		// Every reader flag starts false, so a selection left from an earlier search does not
		// carry over.
		iccCard.setPsim1CardType(false);
		iccCard.setPsim2CardType(false);
        // For example, MAG_ICC_CARD enables icc and mag but leaves rf false, so RfCard.searchCard
        // returns -1303 on every poll.
        switch (cardType) {
		case PSIM1:
			iccCard.setPsim1CardType(true);
			break;
		case PSIM2:
			iccCard.setPsim2CardType(true);
			break;
		case MAG_CARD:
			mag = true;
			break;
		case ICC_CARD:			
			icc = true;
			break;
		case RF_CARD:
			rf = true;
			break;
		case MAG_ICC_CARD:
			icc = true;
			mag = true;
			break;
		case MAG_RF_CARD:
			rf = true;
			mag = true;
			break;
		case ICC_RF_CARD:
			rf = true;
			icc = true;
			break;
		case MAG_ICC_RF_CARD:
			icc = true;
			rf = true;
			mag = true;
			break;
		default:
			break;
		}
    	// These isOpen flags gate checkSwipe, checkCardStatus and searchCard; a disabled reader
    	// returns its not-enabled code.
    	magCard.setCardType(mag);
		iccCard.setCardType(icc);
    	rfCard.setCardType(rf);
	}

    /**
     * stop - stop searching Card
     */
	public void stop() {
		// A running loop stops at its next check, and a task that has not started polling skips
		// it.
		this.isContinue = false;
		this.isStart = false;
	}
	/**
	 * closeAllCards - close all slot Card
	 */
	public void closeAllCards() {
		// Needs iccCard, magCard and rfCard, which a search task assigns; before any search they
		// are null. Return codes are ignored.
		iccCard.powerDown(SdkIccSlot.SDK_ICC_SAM1);
		Logger.log("关闭sam1卡");
		iccCard.powerDown(SdkIccSlot.SDK_ICC_SAM2);
		Logger.log("关闭sam2卡");
		magCard.close();
		Logger.log("关闭磁卡");
		rfCard.powerDown();
		Logger.log("关闭非接卡");
		iccCard.powerDown(SdkIccSlot.SDK_ICC_USERCARD);
		Logger.log("关闭ic卡");
	}
	/**
	 * searchCard - Searching Card
	 * @param cardType to search
	 * @param timeout in milliseconds 0 unlimite
	 * @param rfflat
	 * @param searchCallback
	 */
	public void searchCard(final CardType cardType, final int timeout, final byte rfflat, final CardCallback searchCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Taken at task start, so the timeout also counts the spin wait and reader setup.
				Long startTimeMillis = System.currentTimeMillis();
				iccCard = getICCCard();
				rfCard = getRFCard();
				magCard = getMAGCard();
				setCandType(cardType);
				isStart = true ; 
				// wait while isCancel is set
				while (true) {
                    if (!isCancel) break;
                }
				if (isStart) {
					// For magnetic searches, the track buffer is cleared and every reader closed
					// before the magnetic reader is reopened.
					if(cardType == CardType.MAG_CARD || cardType == CardType.MAG_ICC_CARD || cardType == CardType.MAG_RF_CARD || cardType == CardType.MAG_ICC_RF_CARD){
						magCard.clearData();
						Logger.log("清除磁卡缓存");
						closeAllCards();
						magCard.open();
						Logger.log("打开磁条卡");
					}
					isContinue = true;
					CardInfo cardInfo = null;
					while (isContinue) {
						try {
							// The sleep runs first, so the first check happens about 100 ms after
							// the loop starts.
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							isContinue = false;
							Thread.currentThread().interrupt();
							break;
						}
						long sleepTime = System.currentTimeMillis();
						// timeout 0 means no limit
						if (timeout != 0 && (sleepTime - startTimeMillis) >= timeout) {
							isContinue = false;
							Logger.log("寻卡超时");
							searchCallback.onError(-1003);
							break;
						}
						// New buffers on each pass, so a CardInfo already handed to the callback
						// keeps its own arrays.
						byte[] rfcardType = new byte[1];
						byte[] rfuid = new byte[300];
						int ret = 0;
						cardInfo = new CardInfo();
						Logger.log("循环寻卡");
						// RF is checked first, so when several cards are present the order is RF,
						// ICC, magnetic, PSIM1, then PSIM2.
						ret = rfCard.searchCard(rfflat, rfcardType, rfuid);
						if (ret == 0) { // 寻卡成功就跳出循环,回调卡信息
							Logger.log("非接寻卡成功");
							isContinue = false;
							cardInfo.setRfCardType(rfcardType);
							cardInfo.setCardExistslot(CardType.RF_CARD);
							cardInfo.setRFuid(rfuid);
							searchCallback.onCardFound(cardInfo);
							break;
						}else if(ret == -1303){
							searchCallback.onCardStatus(CardType.RF_CARD, true);
						}else if(ret == -1304){
							isContinue = false;
							searchCallback.onError(ret);
						}
						ret = iccCard.checkCardStatus(SdkIccSlot.SDK_ICC_USERCARD);
						if (ret == 0) {
							Logger.log("ic卡寻卡成功");
							isContinue = false;
							cardInfo.setCardExistslot(CardType.ICC_CARD);
							searchCallback.onCardFound(cardInfo);
							break;
						}else if (ret == -1203) {
							searchCallback.onCardStatus(CardType.ICC_CARD, true);
						}
						if (magCard.checkSwipe() == 0) {
							Logger.log("磁卡寻卡成功");
							isContinue = false;
							cardInfo.setCardExistslot(CardType.MAG_CARD);
							searchCallback.onCardFound(cardInfo);
							break;
						}
						// Returns -1203 unless setCandType enabled PSIM1.
						if(iccCard.checkPsim1Status(SdkIccSlot.SDK_ICC_SAM1) ==0 ){
							Logger.log("Psim1寻卡成功");
							isContinue = false;
							cardInfo.setCardExistslot(CardType.PSIM1);
							searchCallback.onCardFound(cardInfo);
							break;
						}
						if (iccCard.checkPsim2Status(SdkIccSlot.SDK_ICC_SAM2) ==0 ) {
							Logger.log("Psim2寻卡成功");
							isContinue = false;
							cardInfo.setCardExistslot(CardType.PSIM2);
							searchCallback.onCardFound(cardInfo);
							break;
						}
						// Reached with isContinue false only after a -1304 result or a stop call
						// from another thread.
						if (!isContinue) {
							isCancel = false;
						}
					}
				}
			}
		});
	}
	/**
	 * searchCardWithDefaults - search with rfflat 0x1f
	 * @param cardType to search
	 * @param timeout
	 * @param searchCallback
	 */
	public void searchCardWithDefaults(final CardType cardType, final int timeout, final CardCallback searchCallback) {
		// Uses 0x1f as the RF request code.
		searchCard(cardType, timeout, (byte) 0x1f, searchCallback);
	}
	/**
	 * getICCCard	- ic card init
	 * @return instance
	 */
	public IccCard getICCCard() {
		// Returns the shared singleton and gives it the current posJni.
		return IccCard.getInstance(posJni);
	}
	/**
	 * getMAGCard	- Magnetic card init
	 * @return instance
	 */
	public MagCard getMAGCard() {
		return MagCard.getInstance(posJni);
	}
	/**
	 * getRFCard	- rf card init
	 * @return instance
	 */
	public RfCard getRFCard() {
		return RfCard.getInstance(posJni);
	}
	/**
	 * getSLE4428Card	- SLE4428 init
	 * @return instance
	 */
	public Sle4428Card getSLE4428Card() {
		return Sle4428Card.getInstance(posJni);
	}
	/**
	 * getSLE4442Card	- SLE4442 init
	 * @return instance
	 */
	public Sle4442Card getSLE4442Card() {
		return Sle4442Card.getInstance(posJni);
	}
}
