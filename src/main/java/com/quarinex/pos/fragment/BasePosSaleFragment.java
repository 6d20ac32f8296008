/*
 * Runs the cart list of the sale screen. Input from the search box, the scan button and the
 * controls on each cart row is checked here and then handed to the presenter. Member and
 * sales-person state is kept in fields and in the PreferenceHelper keys sale_man_1, sale_code_1
 * and is_member. A search first passes isShowSaleManDialog. On an empty cart it also passes
 * MemberLoginHelper.loginByMobile before onBarcodeInput runs. Starting a sale goes from
 * refreshSaleInfo to a member login dialog or assignNoMemberCode, then to checkSaleManThenSubmit,
 * and finally to submitOrder, which hands the uid and card fields to setSessionParams. onAttach
 * must run before any method that uses productSaleActivity.
 */
package com.quarinex.pos.fragment;

import pos.member.MemberLoginHelper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import app.state.ForegroundState;

import action.IconActionItem;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import app.dialog.listener.DialogActionListener;

import app.dialogcallback.TextInputCallback;

import app.settings.PrintUtils;
import app.settings.SafeBigDecimal;

import app.util.NumberFormatUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.adapter.PosGoodsListAdapter;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.BasePosGoodsListPresenter;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.presenter.PosGoodsSaleContract;
import com.quarinex.pos.view.DelView;
import com.quarinex.pos.view.FlowLayout;
import com.quarinex.router.Router;

import ui.scroll.DensityUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base screen for a POS sale. It holds the member and sales-person state, shows it in the header
 * views and sends cart row actions to the presenter.
 */
public abstract class BasePosSaleFragment<V extends PosGoodsListContract.View, P extends BasePosGoodsListPresenter<V, Model>, Model>
        extends BaseRecyclerRefreshFragment<V, P, Model>
        implements PosGoodsListContract.View, PosGoodsListContract.ShopCarItemListener {


	/**
	 * submitSearch reads this box. showConfirmDialog overwrites it for typed searches and
	 * showEmptyView clears it.
	 */
	@BindView(R.id.search_edit)
	public TextView searchEdit;
	/**
	 * Only setSaleContext sets this, from its isSaleVisible argument. When it is true the cached
	 * sales person is kept and shown; when it is false refreshSaleInfo and checkSaleManThenSubmit
	 * clear it.
	 */
	public boolean isMember;
	@BindView(R.id.tbl_title)
	public TitleBarLayout tblTitle;
	/**
	 * Holds the customer uid of the current sale: a member uid from bindMemberInfo, a generated
	 * code from assignNoMemberCode, or the value given to setMemberUid or bindNoMember.
	 * bindSaleMan submits with it.
	 */
	public String memberUid;
	/**
	 * setSaleContext stores these three card fields and submitOrder passes them on as they are.
	 * They stay null until setSaleContext runs.
	 */
	public String memberCardNo;
	public String memberCardType;
	public String memberExtra;
	@BindView(R.id.tv_level)
	public TextView tvLevel;
	@BindView(R.id.nick_name)
	public TextView nickName;
	@BindView(R.id.userName)
	public TextView userName;
	@BindView(R.id.saleName)
	public TextView saleName;
	/**
	 * Kept in a field so that its own callback can dismiss it. Each setSaleManClickListener call
	 * replaces it.
	 */
	public PosSaleManDialog saleManDialog;
	/**
	 * onAttach sets this by casting the host activity, so any other host type throws
	 * ClassCastException.
	 */
	public PosProductSaleActivity productSaleActivity;
	/**
	 * Called once, at the end of onActivityCreated, and only if setCallBack ran before that.
	 */
	public PosGoodsSaleContract.SaleCompleteListener callBack;
	/**
	 * Records whether the latest showConfirmDialog call came from a scan.
	 */
	public boolean isScanSearch;

	public MemberLoginHelper loadingHelper = new MemberLoginHelper();

	@Override
	public void showSkuList(List<QueryShopCarResponse.SkuListBean> skuList, String source) {

	}

	@Override
	public void showEmptyView() {
		// An empty result clears the search box so the next entry starts blank.
		searchEdit.setText("");
	}

	@Override
	public void dismissDialog() {
		getPresenter().refreshCartState(true);
	}

	public void searchGoods(String keyword) {
		getPresenter().onProductChanged(keyword, "1", null);
	}

	@Override
	public void finishActivity2(){
		productSaleActivity.openProductReturn();
	}

	/**
	 * 查询
	 */
	public void searchByKeyword(final String edit) {
		// Typed searches always go in as non-scan input, so their text is written back into the
		// search box.
		showConfirmDialog(edit, false);
	}

	/**
	 * @param isScan  是否扫码进来
	 */
	@Override
	public void showConfirmDialog(final String content, boolean isScan) {
		isScanSearch = isScan;
		// A scan sends "1" as the third onBarcodeInput argument; typed input sends an empty
		// string.
		final String keyword = isScan ? "1" : "";
		if (!isScan) {

			// Only typed input is mirrored into the box. A scanned code leaves the box as it was.
			searchEdit.setText(content);
		}

		// An empty cart goes through loginByMobile first, and onBarcodeInput runs only from the
		// callback given to it. For example, the first scan on a fresh screen takes this path,
		// while a scan with one row already in the cart skips straight to the else branch.
		if (getRecyclerAdapter().getItemCount() == 0) {
			loadingHelper.loginByMobile((BasePosGoodsListPresenter) getPresenter(), true, new Function0<Unit>() {
				@Override
				public Unit invoke() {
					// The check runs when the callback runs, not when it is built, so it sees
					// sale_man_1 as it is at that moment.
					if (!isShowSaleManDialog()) {
						getPresenter().onBarcodeInput(content, isScan, keyword);
					}
					// A Function0<Unit> written in Java has to return something, so null is
					// returned as its value.
					return null;
				}
			});
		} else {
			if (!isShowSaleManDialog()) {
				getPresenter().onBarcodeInput(content, isScan, keyword);

			}
		}
	}

	@Override
	public RecyclerView.Adapter createRecyclerAdapter() {
		// The fragment goes to the adapter as its second argument. Because it implements
		// ShopCarItemListener, row actions land in onDelete and the set...ClickListener methods
		// below.
		return new PosGoodsListAdapter(mContext, this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.pos_fragment_goods_list;
	}


	public boolean isSetting() {
		// A null adapter also counts as empty. The settings button in the title bar uses this, so
		// settings open only while the cart has no rows.
		return getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0;
	}

	@Override
	public void showRecallOrDeleteDialog(String orderNo) {
		// The dialog's cancel callback deletes the held order and its confirm callback recalls it.
		BaseConfirmDialog dialog =
		        BaseConfirmDialog.ofFullOptions("有违规单据需要调入或删除？", false, true, "删除", "调入", new DialogActionListener() {
			        @Override
			        public void onCancel() {
                        getPresenter().deleteOrder(orderNo);
			        }

			        @Override
			        public void onConfirm() {
                        getPresenter().recallOrder(orderNo);
			        }
		        });
		dialog.show(getFragmentManager(), null);
	}

	@Override
	public void submitOrderWithSales(String uid) {
		// Always asks for the order to carry sales-person data by passing isNeedSales as true.
		submitOrder(uid, true);
	}

	@Override
	public boolean isShowSaleManDialog() {
		// Returns true and opens the dialog only when mustInput is "1" and sale_man_1 is empty,
		// and callers stop when it does. Example: mustInput "1" with sale_man_1 "" shows the
		// dialog and returns true; mustInput "0" returns false whatever is cached.
		String mustInput = PreferenceHelper.getValue("mustInput");
		if (TextUtils.isEmpty(PreferenceHelper.getString("sale_man_1", "")) && TextUtils.equals(mustInput, "1")) {
			// Passes a null uid and false, unlike checkSaleManThenSubmit, which passes the uid and
			// true.
			productSaleActivity.showSaleManDialog(null, false);
			return true;
		}
		return false;
	}

	@Override
	public void onDelete(final DelView view, final QueryShopCarResponse.SkuListBean bean) {
		BaseConfirmDialog dialog =
		        BaseConfirmDialog.ofTitleMessageCancelableWithListener("删除商品", "确认删除商品", false, new DialogActionListener() {

			        @Override
			        public void onCancel() {
				        // Cancel only resets the row view; nothing is removed.
				        view.reset();
			        }

			        @Override
			        public void onConfirm() {
                        // Only a confirmed delete reaches the presenter.
                        getPresenter().removeItem(bean);
			        }
		        });
		showErrorDialog(dialog);
	}

	/**
	 * 切换uid
	 */
	@Override
	public void switchMemberUid(String uid) {
		getPresenter().switchUid(uid);
	}

	public void setSaleContext(String uid, boolean isSaleVisible, String memberCardNo, String memberCardType, String memberExtra) {
		// isSaleVisible becomes isMember, which later decides whether a cached sales person
		// survives refreshSaleInfo.
		this.isMember = isSaleVisible;
		this.memberCardNo = memberCardNo;
		this.memberCardType = memberCardType;
		this.memberExtra = memberExtra;
		// A non-null uid goes to the activity to log the member in. A null uid resets the header and
		// the customer through refreshSaleInfo.
		if (uid != null) {
			productSaleActivity.loginMemberByUid(null, uid);
		} else {
			refreshSaleInfo();
		}
	}

	/**
	 * Resets the header for a new sale. It then either asks for a member login or starts a walk-in
	 * sale, depending on the POS setting.
	 */
	public void refreshSaleInfo() {
		nickName.setText("");
		tvLevel.setText("");
		if (isMember) {
			userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
			String saleMan = PreferenceHelper.getString("sale_man_1", "");
			saleName.setText("营业员：" + saleMan);
		} else {
			// In a non-member context both cached sales-person keys are cleared, so the next sale
			// starts without a sales person.
			PreferenceHelper.putString("sale_man_1", "");
			PreferenceHelper.putString("sale_code_1", "");
			userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
			saleName.setText("营业员：");
		}
		// The cart list is reloaded through loadEmptyList before the customer is chosen.
		refreshCart();


		// is_member 0 opens the member login dialog. Any other value, or a missing settings model,
		// falls through to a non-member code. Example: with no settings loaded, assignNoMemberCode
		// runs.
		if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_member() == 0) {
			productSaleActivity.showMemberLoginDialog(false);
		} else {
			assignNoMemberCode();
		}
	}

	public void assignNoMemberCode() {
		// random code that stands for a non-member customer
		memberUid = "" + ((int) (Math.random() * 16384.0) + 900000000);
		// The activity receives the code before the order is submitted with it.
		productSaleActivity.setNoMember(memberUid);
		checkSaleManThenSubmit(memberUid);
	}

	/**
	 * When mustInput is not "1", a member with a cached sales person is submitted directly and
	 * every other case opens the dialog. When it is "1", a missing sales person opens the dialog
	 * only if getIs_sales() is 0; otherwise the order is submitted without one. Submission always
	 * goes through submitOrderWithSales, which calls submitOrder(uid, true).
	 */
	public void checkSaleManThenSubmit(String uid) {
		//在强制输入开关打开的时候，查看营业员缓存中是否含有营业员信息，有自动填充，没有则强制进行营业员维护
		String mustInput = PreferenceHelper.getValue("mustInput");
		if (!TextUtils.equals("1", mustInput)) {
			if (isMember) {
				if (TextUtils.isEmpty(PreferenceHelper.getString("sale_man_1", ""))) {
					productSaleActivity.showSaleManDialog(uid, true);
				} else {
					// The header is refreshed with the cashier and the cached sales person before
					// the order is submitted.
					userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
					String saleMan = PreferenceHelper.getString("sale_man_1", "");
					saleName.setText("营业员：" + saleMan);
					submitOrderWithSales(uid);
				}
			} else {
				// With mustInput off, a walk-in sale always opens the dialog, even when a sales
				// person is cached.
				productSaleActivity.showSaleManDialog(uid, true);
			}
		} else {
			if (isMember) {
				if (TextUtils.isEmpty(PreferenceHelper.getString("sale_man_1", ""))) {
					// A null settings model counts as not 0, so the order is submitted directly
					// without a sales person.
					if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_sales() == 0) {
						productSaleActivity.showSaleManDialog(uid, true);
					} else {
						submitOrderWithSales(uid);
					}
				} else {
					userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
					String saleMan = PreferenceHelper.getString("sale_man_1", "");
					saleName.setText("营业员：" + saleMan);
					submitOrderWithSales(uid);
				}
			} else {
				// With mustInput on, a non-member sale first clears any cached sales person, so
				// both the dialog and a direct submission start without one.
				PreferenceHelper.putString("sale_man_1", "");
				PreferenceHelper.putString("sale_code_1", "");
				userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
				saleName.setText("营业员：");
				if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_sales() == 0) {
					productSaleActivity.showSaleManDialog(uid, true);
				} else {
					submitOrderWithSales(uid);
				}
			}
		}
	}

	@Override
	public void hideLoadingDialog() {
		// Hiding the loading dialog restarts the whole header and customer flow through
		// refreshSaleInfo.
		refreshSaleInfo();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Pairs with ServiceHub.delete in onDestroy.
		ServiceHub.release(this);
		getPresenter().getSysParams();
		// Pull-to-refresh and load-more are both off, so the list changes only through presenter
		// calls.
		setEnableRefresh(false);
		setEnableLoadMore(false);
		initTitleBar();
		// initExtraViews runs after the title bar and before the hint is set, so subclasses can
		// add views at this point.
		initExtraViews();
		searchEdit.setHint(getSearchHint());
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Only the ENTER key-down event searches. Editor actions that arrive with a null
				// KeyEvent return false and are left to the default handling.
				if (keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					submitSearch();
					return true;
				}
				return false;
			}
		});
		// The listener runs last, after the title bar, the extra views and the search box are set
		// up.
		if (callBack != null) {
			callBack.onComplete();
		}

	}



	@Override
	public void openCashier(String orderId) {
		productSaleActivity.openCashier(orderId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		productSaleActivity = (PosProductSaleActivity) activity;
	}

	@OnClick({R.id.search, R.id.iv_scan})
	public void onClick(View view) {
		if (view.getId() == R.id.search) {

			submitSearch();
		} else if (view.getId() == R.id.iv_scan) {
			Router.getInstance().build("lsscan").withString("type", "3")
			        .withString("callbackName", "query").navigation(mContext);
		}
	}

	public void setCallBack(PosGoodsSaleContract.SaleCompleteListener callBack) {
		this.callBack = callBack;
	}


	/**
	 * Hook for subclasses, called from onActivityCreated; it is empty here.
	 */
	public void initExtraViews() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Unregisters from ServiceHub before the superclass teardown, balancing the release call
		// in onActivityCreated.
		ServiceHub.delete(this);
		super.onDestroy();
	}

	public void reloadIfNeeded() {
		// Reloads only when ForegroundState.state is non-zero; a value of 0 skips the reload.
		if (ForegroundState.state != 0) {
			getPresenter().reload(true);
		}
	}

	private void initTitleBar() {
		Activity a = getActivity();
		StatusBarHelper.applyTitleBarStyle(a, tblTitle, R.drawable.bzui_titlebar_background, 255, true);

		// Needs the POS settings model to be loaded by this point. The title text is the
		// department code followed by the department name.
		String origin = PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName();
		String displayOrigin;
		// is_outside 1 appends an outside-the-store marker to the same code and name text.
		if (PrintUtils.getPosSettingModel().getIs_outside() == 1) {
			displayOrigin = PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName()
			        + "(店外)";
		} else {
			displayOrigin = origin;
		}
		IconActionItem settingItem = new IconActionItem(R.drawable.ls_sz) {
			@Override
			public ViewGroup.LayoutParams getLayoutParams() {
				// The settings action is 50dp wide and as tall as the title bar.
				return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
			}

			@Override
			public void performAction(View view) {
				// The settings page opens only when isSetting reports an empty cart; otherwise a
				// toast says that sale data already exists.
				if (BasePosSaleFragment.this.isSetting()) {
					Router.getInstance().build("possetting").navigation(BasePosSaleFragment.this.mContext);
				} else {
					BasePosSaleFragment.this.showToast("当前已存在销售数据不能选择设置");
				}
			}
		};
		TitleBarHelper.setTitleBarWithActionFlag(tblTitle, getActivity(), displayOrigin, settingItem, true);
	}

	public void setTitle(String title) {
		tblTitle.setTitle(title);
	}

	public void bindMemberInfo(MemberLoginInfo loginInfo, boolean isInputSaleMan) {
		this.memberUid = loginInfo.getUid();
		//切换为会员
		PreferenceHelper.putString("is_member", "0");
		tvLevel.setText(loginInfo.getTier_level());
		// The real name wins; the nickname shows only when the real name is null or empty.
		nickName.setText(TextUtils.isEmpty(loginInfo.getReal_name()) ? loginInfo.getNick_name() : loginInfo.getReal_name());
		// A member already in the sale switches the cart's uid; a member logged in at the start of the sale
		// opens the cart as a walk-in sale does.
		if (isInputSaleMan) {
			switchMemberUid(loginInfo.getUid());
		} else {
			checkSaleManThenSubmit(loginInfo.getUid());
		}
	}

	public void setMemberUid(String uid) {
		this.memberUid = uid;
	}

	/**
	 * A sale without a member: uid stands for the customer and the header shows no member.
	 */
	public void bindNoMember(String uid) {
		this.memberUid = uid;
		PreferenceHelper.putString("is_member", "1");
		tvLevel.setText("");
		nickName.setText("");
	}

	/**
	 * Puts back the sales person code kept from before the dialog.
	 */
	public void setSaleManCode(String code) {
		PreferenceHelper.putString("sale_code_1", code);
	}

	public void bindSaleMan(SalesInfo salesInfo, boolean showSaleMan) {
		// Caching the name and code lets later isShowSaleManDialog and checkSaleManThenSubmit
		// calls find a sales person.
		PreferenceHelper.putString("sale_man_1", salesInfo.getName());
		// Concatenation turns the code into text whatever its type; a null reference becomes the
		// text "null".
		PreferenceHelper.putString("sale_code_1", "" + salesInfo.getCode());
		userName.setText("收银员：" + SessionManager.getInstance().getLsLoginInfoModel().getName());
		String saleMan = PreferenceHelper.getString("sale_man_1", "");
		saleName.setText("营业员：" + saleMan);
		// Only when showSaleMan is true does picking a sales person go on to submit with
		// memberUid, which must already be set.
		if (showSaleMan) {
			submitOrderWithSales(memberUid);

		}
	}

	public void submitOrder(String uid, boolean isNeedSales) {
		// The customer and card fields go to the presenter in one call.
		getPresenter().setSessionParams(uid, memberCardNo, memberCardType, memberExtra,
		        isNeedSales);
	}

	public String getSearchHint() {
		// Subclasses can override this. It serves as both the box hint and the toast for an empty
		// search.
		return "请扫描/输入商品代码/名称";
	}

	private void submitSearch() {
		String searchStr = searchEdit.getText().toString();
		if (TextUtils.isEmpty(searchStr)) {

			showToast(getSearchHint());

		} else {
			// The sales-person check runs here and again inside showConfirmDialog, and the search
			// stops whenever it returns true.
			if (!isShowSaleManDialog()) {
				searchByKeyword(searchStr);
			}
		}
	}

	@Override
	public void setAddClickListener(QueryShopCarResponse.SkuListBean bean) {
		// reviseNum 0 locks the quantity. The cap comes from maxAmount, defaulting to 1000000000,
		// and only values strictly above it are refused. Example: with maxAmount "50", saleAmount2
		// 51 is refused and 50 goes through.
		if (bean.getReviseNum() == 0) {
			showToast("此商品不允许修改数量");
			return;
		}
		if (bean.getSaleAmount2() > new SafeBigDecimal(PreferenceHelper.getString("maxAmount", "1000000000")).intValue()) {
			showToast("超过数量异常阀值");
			return;
		}
		getPresenter().updateQuantity(bean);
	}

	@Override
	public void setDpzkClickListener(QueryShopCarResponse.SkuListBean bean) {
		if (bean.getGoodsType() == 1) {
			showToast("赠品不可以调整折扣");
			return;
		}
		if (bean.getRevisePrice() == 1) {
			showToast("类别码商品不支持单品折扣");
			return;
		}
		// Hand rebate type 3 turns rebate entry on (1); every other type turns it off (0).
		int enableRebate = bean.getHandRebateType() == 3 ? 1 : 0;
		String inputRebateNum = bean.getHandRebate() + "";
		String otherMoney = "";
		// Meterage type 2 uses the row's shouldPay as the base amount; other types use salePrice ×
		// saleAmount. Example: salePrice 250 and saleAmount 3 give 750 as text.
		if (bean.getMeterageType() == 2) {
			otherMoney = bean.getShouldPay() + "";
		} else {
			otherMoney = bean.getSalePrice() * bean.getSaleAmount() + "";
		}

		// The getJifen value is parsed and converted with intValue before it goes to the dialog.
		PosDiscountDialog.newInstance(mContext, enableRebate, inputRebateNum, 0, otherMoney,
		        new SafeBigDecimal(getPresenter().getJifen()).intValue(), 0,
		        new PosDiscountDialog.DiscountListener() {
			        @Override
			        public void onDiscountChanged(int discountType, String rateStr, boolean isPrompt, String reasonCode,
			                String reasonName, String inputMode) {
				        // The rate is written onto the row before checkHandDiscount runs, so the
				        // presenter sees it on the bean.
				        bean.setKoulv(rateStr);
                        getPresenter().checkHandDiscount(discountType, isPrompt, bean, reasonCode,
				                reasonName);
			        }
		        }).show(getFragmentManager(), null);
	}


	@Override
	public void setPriceClickListener(final QueryShopCarResponse.SkuListBean bean) {
		// revisePrice 0 blocks a price change, while the discount dialog refuses revisePrice 1. So
		// 0 allows only a discount, 1 allows only a price change, and other values allow both.
		if (bean.getRevisePrice() == 0) {
			showToast("此商品不允许修改单价");
			return;
		}
		PosInputJeDialog dialog = PosInputJeDialog.newWithTitleMessageAndListener("请输入价格", "请输入商品单价", new TextInputCallback() {
			@Override
			public void onTextConfirmed(String value) {
				// The upper bound is checked first against maxMoney, defaulting to 1000000000, and
				// then values of 0 or below are refused. Only a value that passes both is
				// converted with yuanToFen and sent.
				if (new SafeBigDecimal(value).compareTo(new SafeBigDecimal(PreferenceHelper.getString("maxMoney", "1000000000"))) > 0) {
					showToast("超过金额异常阀值");
					return;
				}
				if (new SafeBigDecimal(value).compareTo(new SafeBigDecimal(0)) <= 0) {
					showToast("金额不可小于或等于0");
					return;
				}
				bean.setYijia(NumberFormatUtils.yuanToFen(value));
                getPresenter().updatePrice(bean);
			}

			@Override
			public void onCancel() {

			}

		});
		dialog.show(getFragmentManager(), null);
	}

	@Override
	public void setSaleManClickListener(final QueryShopCarResponse.SkuListBean bean) {

		// The chosen person is written only onto this row's trademan fields; sale_man_1 and
		// sale_code_1 are not touched.
		saleManDialog = PosSaleManDialog.create("营业员", "请输入营业员工号/手机号", "text", this, this,
		        new PosSaleManDialog.Callback2() {
			        @Override
			        public void onCancel(DialogFragment dialog) {
				        saleManDialog.dismissAllowingStateLoss();
			        }

			        @Override
			        public void onResult(DialogFragment dialog, SalesInfo salesInfo, String message) {
				        if (salesInfo != null) {
					        bean.setTrademanId(salesInfo.getCode());
					        bean.setTrademanName(salesInfo.getName());
                            getPresenter().updateTrademan(bean);
					        saleManDialog.dismissAllowingStateLoss();
				        } else {
					        // When there is no match, the dialog stays open and shows the message.
					        showToast(message);
				        }
			        }
		        });
		saleManDialog.show(getFragmentManager(), null);
	}


	@Override
	public void setSubtractClickListener(QueryShopCarResponse.SkuListBean bean) {
		if (bean.getReviseNum() == 0) {
			showToast("此商品不允许修改数量");
			return;
		}
		// A row whose saleAmount2 is 0 or less is not sent to the presenter.
		if (bean.getSaleAmount2() <= 0) {
			showToast("数量不可为0");
			return;
		}
		getPresenter().updateQuantity(bean);

	}


	@Override
	public void setValueOnClickListener(QueryShopCarResponse.SkuListBean bean) {

		if (bean.getReviseNum() == 0) {
			showToast("此商品不允许修改数量");
			return;
		}
		PosInputDialog dialog = PosInputDialog.newWithContentAndType("提示",
		        "请输入数量", "",
		        "number", new TextInputCallback() {
			        @Override
			        public void onTextConfirmed(String value) {
				        // The input is checked against maxAmount first, then values of 0 or below
				        // are refused. An accepted value is converted with intValue before it is
				        // stored on the row.
				        if (new SafeBigDecimal(value).compareTo(new SafeBigDecimal(PreferenceHelper.getString("maxAmount",
				                "1000000000"))) > 0) {
					        showToast("超过数量异常阀值");
					        return;
				        }
				        if (new SafeBigDecimal(value).compareTo(new SafeBigDecimal("0")) <= 0) {
					        showToast("数量不可小于或等于0");
					        return;
				        }
				        bean.setSaleAmount2(new SafeBigDecimal(value).intValue());
                        getPresenter().updateQuantity(bean);
			        }

			        @Override
			        public void onCancel() {

			        }
		        });
		dialog.show(getFragmentManager(), null);

	}

	@Override
	public void bindTags(View view, List<String> tableds) {
		List<FlowLayout.FlowLayoutDate> tags = new ArrayList<>();
		for (String tab: tableds) {
			tags.add(new FlowLayout.FlowLayoutDate(tab, true, false));
		}
		View contentView = getLayoutInflater().inflate(R.layout.pos_pop_goods_cx, null);
		FlowLayout fl = (FlowLayout) contentView.findViewById(R.id.fl);
		Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.pos_icon_pop);
		fl.setDrawable(drawable);
		fl.setTags(tags, null);
		final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Measuring with the screen size as an AT_MOST bound gives the measured width that the
		// placement below needs.
		popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
		        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// Setting a background drawable lets outside touches close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Aligns the popup's right edge with the anchor's right edge, 10 px below the anchor.
		// Example: an anchor at x=100 that is 200 wide with a popup 150 wide puts the popup at
		// x=150.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() - popupWindow.getContentView().getMeasuredWidth(), location[1]
		        + view.getHeight() + 10);
	}

	@Override
	public void refreshCart() {
		getPresenter().loadEmptyList();
	}

	/**
	 * Each QueryShopEvent reloads with false, whereas reloadIfNeeded passes true.
	 */
	public void onEventMainThread(QueryShopEvent shopEvent) {
		getPresenter().reload(false);
	}

}
