/*
 * Shows a user header (avatar, nickname, balance) above a list of optional menu rows, and opens an
 * activity for each row that is clicked. initData shows or hides each row from a boolean
 * preference. On every resume with network, onResume starts async GETs for the account info and
 * the balance: UserInfoCallback passes the parsed data to showUserInfo, and BalanceCallback passes
 * it to showBalance. Without network, or when the request fails, the header is rebuilt from the
 * locally cached "userAccountInfo" JSON. showUserInfo, HeadBitmapCallback and the getHeadImg event
 * handler share two pieces of state: the "userAccountInfoHeadIconUrl" preference and the saved
 * bitmap named "userHeadIconBitmap" plus the user id.
 */
package com.dravilix.flowminer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ExchangeHallActivity;
import com.dravilix.flowminer.activity.FlowBoxActivity;
import com.dravilix.flowminer.activity.LLTSumActivity;
import com.dravilix.flowminer.activity.MeSettingActivity;
import com.dravilix.flowminer.activity.PersonalInfoActivity;
import com.dravilix.flowminer.activity.RechargeActivity;
import com.dravilix.flowminer.activity.SafeCenterActivity;
import com.dravilix.flowminer.activity.TurnInLLTActivity;
import com.dravilix.flowminer.activity.TurnOutLLTActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.eventBean.HasChangeHeadImg;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.AndroidRomUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.FileUtils;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Each optional row (LLT, recharge, flow box, turn in, turn out, gifts) has a divider image
	 * here that initData shows and hides together with its row.
	 */
	@BindView(R.id.img_me_account_info_dividing)
	ImageView mImgAccountInfoDividing;
	@BindView(R.id.img_kuaibi_recharge_dividing)
	ImageView mImgKuaibiRechargeDividing;
	@BindView(R.id.img_me_flow_box_dividing)
	ImageView mImgMeFlowBoxDividing;
	@BindView(R.id.img_turn_in_llt_dividing)
	ImageView mImgTurnInLLTDividing;
	@BindView(R.id.img_me_icon)
	CircleImageView mImgMeIcon;
	@BindView(R.id.tv_me_nickname)
	TextView mTvMeNickname;
	@BindView(R.id.tv_me_llt)
	TextView mTvMeLLT;
	@BindView(R.id.ll_head_nick)
	LinearLayout mLlHeadNick;
	@BindView(R.id.rl_me_llt)
	RelativeLayout mRlMeLLT;
	@BindView(R.id.rl_turn_in_llt)
	RelativeLayout mRlTurnInLLT;
	@BindView(R.id.rl_kuaibi_recharge)
	RelativeLayout mRlKuaibiRecharge;
	@BindView(R.id.rl_me_flow_box)
	RelativeLayout mRlMeFlowBox;
	@BindView(R.id.rl_exchange_gifts)
	RelativeLayout mRlExchangeGifts;
	@BindView(R.id.rl_securitys_center)
	RelativeLayout mRlSecuritysCenter;
	@BindView(R.id.rl_me_setting)
	RelativeLayout mRlMeSetting;
	@BindView(R.id.ll_exchange_gifts_ads_sign)
	LinearLayout mLlExchangeGiftsAdsSign;
	@BindView(R.id.iv_exchange_gifts_split)
	ImageView mIvExchangeGiftsSplit;
	@BindView(R.id.tv_exchange_gifts_ads_sign_title)
	TextView mTvExchangeGiftsAdsSign;
	@BindView(R.id.img_turn_out_llt_dividing)
	ImageView mImgTurnOutLLTDividing;
	@BindView(R.id.rl_turn_out_llt)
	RelativeLayout mRlTurnOutLLT;

	/**
	 * Set by showUserInfo. Its user id forms the saved-avatar file key used by the callbacks and
	 * getHeadImg, so those need showUserInfo to have run first.
	 */
	private UserAccountInfo.DataBean userInfoData;
	/**
	 * Avatar URL from the most recent showUserInfo. HeadBitmapCallback compares it against the
	 * stored preference URL.
	 */
	private String headImageUrl;
	/**
	 * Raw response body, set only by a successful user-info response. Until then it is null, and
	 * that null is what toPersonalInfo passes on.
	 */
	private String userAccountJson;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup
			container) {
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		// The binding must happen before initData or onResume touch any @BindView field, since
		// those fields are null until it runs.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		//设置是否显示我的快币
		boolean accountinfo = SpUtils.getBoolean(getActivity(), "my_accountinfo_is_open"
				, false);
		// Each block below follows one pattern: a flag that defaults to false switches a row and
		// its divider. The current visibility is checked first, so for example flag true with the
		// row already VISIBLE changes nothing. A row that is INVISIBLE is left alone by both
		// branches.
		if(accountinfo){
			if(mRlMeLLT.getVisibility()==View.GONE){
				mRlMeLLT.setVisibility(View.VISIBLE);
				mImgAccountInfoDividing.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlMeLLT.getVisibility()==View.VISIBLE){
				mRlMeLLT.setVisibility(View.GONE);
				mImgAccountInfoDividing.setVisibility(View.GONE);
			}
		}
		//设置是否显示快币充值
		boolean kuaibiRecharge = SpUtils.getBoolean(getActivity(), "my_chargekb_is_open", false);
		if(kuaibiRecharge){
			if(mRlKuaibiRecharge.getVisibility()==View.GONE){
				mRlKuaibiRecharge.setVisibility(View.VISIBLE);
				mImgKuaibiRechargeDividing.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlKuaibiRecharge.getVisibility()==View.VISIBLE){
				mRlKuaibiRecharge.setVisibility(View.GONE);
				mImgKuaibiRechargeDividing.setVisibility(View.GONE);
			}
		}
		//设置是否有流量盒
		boolean flowbox = SpUtils.getBoolean(getActivity(), "my_flowbox_is_open",
				false);
		if(flowbox){
			if(mRlMeFlowBox.getVisibility()==View.GONE){
				mRlMeFlowBox.setVisibility(View.VISIBLE);
				mImgMeFlowBoxDividing.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlMeFlowBox.getVisibility()==View.VISIBLE){
				mRlMeFlowBox.setVisibility(View.GONE);
				mImgMeFlowBoxDividing.setVisibility(View.GONE);
			}
		}
		//设置是否有礼品店
		boolean giftStoreAll = SpUtils.getBoolean(getActivity(), "my_gift_store_all_is_open", false);
		// This flag controls the whole gift row and its split line. The ad sign inside that row
		// uses a separate preference in updateGiftStoreAdsSign.
		if(giftStoreAll){
			if(mRlExchangeGifts.getVisibility()==View.GONE){
				mRlExchangeGifts.setVisibility(View.VISIBLE);
				mIvExchangeGiftsSplit.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlExchangeGifts.getVisibility()==View.VISIBLE){
				mRlExchangeGifts.setVisibility(View.GONE);
				mIvExchangeGiftsSplit.setVisibility(View.GONE);
			}
		}
		//设置是否有转入流量银行
		boolean lltin = SpUtils.getBoolean(getActivity(), "my_lltin_is_open", false);
		if(lltin){
			if(mRlTurnInLLT.getVisibility()==View.GONE){
				mRlTurnInLLT.setVisibility(View.VISIBLE);
				mImgTurnInLLTDividing.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlTurnInLLT.getVisibility()==View.VISIBLE){
				mRlTurnInLLT.setVisibility(View.GONE);
				mImgTurnInLLTDividing.setVisibility(View.GONE);
			}
		}
		//设置是否有转出到流量银行
		boolean lltOut = SpUtils.getBoolean(getActivity(), "my_lltout_is_open",
				false);
		if(lltOut){
			if(mRlTurnOutLLT.getVisibility()==View.GONE){
				mRlTurnOutLLT.setVisibility(View.VISIBLE);
				mImgTurnOutLLTDividing.setVisibility(View.VISIBLE);
			}
		}else{
			if(mRlTurnOutLLT.getVisibility()==View.VISIBLE){
				mRlTurnOutLLT.setVisibility(View.GONE);
				mImgTurnOutLLTDividing.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The two requests run asynchronously and their callbacks may finish in either order. The
		// ad sign is updated straight away from preferences.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			loadUserAccountInfo();
			loadAccountBalance();
			updateGiftStoreAdsSign();
		} else {
			ToastUtils.showShortToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c \u8bf7\u68c0\u67e5\u7f51\u7edc");
			// Offline path: the cached account JSON is used only to get the user id, which locates
			// the avatar bitmap saved earlier. With no cache, the default icon is shown.
			String cacheStrJson = CallBackSaveUtil.getLocalCache("userAccountInfo");
			Bitmap savePrevideBitmap = null;
			if (!StringUtils.isEmptyOrNull(cacheStrJson)) {
				UserAccountInfo userAccountInfo = new Gson().fromJson(cacheStrJson,
						UserAccountInfo.class);
				UserAccountInfo.DataBean data = userAccountInfo.getData();
				savePrevideBitmap = FileUtils.getSavePrevideBitmap("userHeadIconBitmap" + data.getUser_id());
			}
			if (null != savePrevideBitmap) {
				mImgMeIcon.setImageBitmap(savePrevideBitmap);
			} else {
				mImgMeIcon.setImageResource(R.mipmap.head_icon);
			}
			// The nickname shows the default resource string rather than the cached nick.
			mTvMeNickname.setText(R.string.txt_default_value);
		}
	}

	private void loadUserAccountInfo() {
		// Every request built here carries the header map from HeadUtil.
		GetBuilder getBuilder = OkHttpUtils.get().url(Constant.userAccountInfoUrl);
		getBuilder.headers(HeadUtil.getHeadMap());
		getBuilder.build().execute(new UserInfoCallback());
	}

	private void loadAccountBalance() {
		GetBuilder getBuilder = OkHttpUtils.get().url(Constant.accountBalanceUrl);
		getBuilder.headers(HeadUtil.getHeadMap());
		getBuilder.build().execute(new BalanceCallback());
	}

	private void updateGiftStoreAdsSign() {
		boolean is_open = SpUtils.getBoolean(getActivity(), "my_gift_store_is_open",
				false);
		// The title defaults to "", so the sign shows empty text when it is open but no title was
		// stored.
		String title = SpUtils.getString(getActivity(), "my_gift_store_title", "");
		if (is_open) {
			mLlExchangeGiftsAdsSign.setVisibility(View.VISIBLE);
			mTvExchangeGiftsAdsSign.setText(title);
		} else {
			mLlExchangeGiftsAdsSign.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.ll_head_nick, R.id.rl_me_llt,R.id.rl_turn_in_llt,R.id.rl_turn_out_llt,R
			.id.rl_kuaibi_recharge,R.id.rl_me_flow_box,R.id.rl_exchange_gifts,R.id
			.rl_securitys_center,R.id.rl_me_setting})
	@Override
	public void onClick(View v) {
		// Any id not listed falls through without action.
		switch (v.getId()) {
			case R.id.ll_head_nick:
				toPersonalInfo();
				break;
			case R.id.rl_me_llt:
				toLLTSum();
				break;
			case R.id.rl_turn_in_llt:
				toTurnInLLT();
				break;
			case R.id.rl_turn_out_llt:
				toTurnOutLLT();
				break;
			case R.id.rl_kuaibi_recharge:
				toRecharge();
				break;
			case R.id.rl_me_flow_box:
				toFlowBox();
				break;
			case R.id.rl_exchange_gifts:
				toExchangeHall();
				break;
			case R.id.rl_securitys_center:
				toSafeCenter();
				break;
			case R.id.rl_me_setting:
				toMeSetting();
				break;
		}
	}


	private void toPersonalInfo() {
		Intent intent = new Intent(UiUtils.getContext(), PersonalInfoActivity.class);
		// The raw JSON from the last successful user-info response is handed over, so the next
		// activity can rebuild the account data without another request.
		intent.putExtra("mUserAccountInfoStr", userAccountJson);
		ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
	}

	private void toLLTSum() {
		ActivityUtil.toAnotherActivity(getActivity(), LLTSumActivity.class);
	}

	private void toTurnInLLT() {
		ActivityUtil.toAnotherActivity(getActivity(),TurnInLLTActivity.class);
	}
	private void toTurnOutLLT() {
		ActivityUtil.toAnotherActivity(getActivity(),TurnOutLLTActivity.class);
	}
	private void toRecharge() {
		ActivityUtil.toAnotherActivity(getActivity(), RechargeActivity.class);
	}

	private void toFlowBox() {
		ActivityUtil.toAnotherActivity(getActivity(), FlowBoxActivity.class);
	}

	private void toExchangeHall() {
		ActivityUtil.toAnotherActivity(getActivity(), ExchangeHallActivity.class);
	}

	private void toSafeCenter() {
		ActivityUtil.toAnotherActivity(getActivity(), SafeCenterActivity.class);
	}

	private void toMeSetting() {
		ActivityUtil.toAnotherActivity(getActivity(), MeSettingActivity.class);
	}


	/**
	 * The response is cached first so the offline path in onResume can rebuild the header. The
	 * avatar is fetched again only when the server URL differs from the one recorded under
	 * "userAccountInfoHeadIconUrl".
	 */
	private void showUserInfo(UserAccountInfo mUserAccountInfo) {
		// This also runs when the data itself came from the cache (the error paths), which writes
		// the same content back.
		CallBackSaveUtil.saveBeanLocalCache(mUserAccountInfo, "userAccountInfo");
		userInfoData = mUserAccountInfo.getData();
		headImageUrl = userInfoData.getImage();
		String nick = userInfoData.getNick();
		mImgMeIcon.setVisibility(View.VISIBLE);
		// The stored URL defaults to "". If the server returns "" and nothing is stored, the two
		// are equal and the no-refetch branch below runs. A null image URL never equals it.
		String mHeadIconUrl = SpUtils.getString(UiUtils.getContext(), "userAccountInfoHeadIconUrl", "");
		if (mHeadIconUrl.equals(headImageUrl)) {//没有更改头像，不需要再次请求头像
			// The posted task reads a system property. When it equals "V9", Glide loads the URL
			// directly with a circle crop. Otherwise the saved bitmap for this user is shown, or
			// the default icon if none is saved.
			UiUtils.post(new Runnable() {
				@Override
				public void run() {
					String systemProperty = AndroidRomUtil.getSystemProperty
							("ro.miui.ui.version.name");
					if (null != systemProperty && "V9".equals(systemProperty)) {
						Glide.with(MeFragment.this)
								.load(headImageUrl)
								.bitmapTransform(new CropCircleTransformation(UiUtils.getContext
										()))
								.error(R.mipmap.head_icon)
								.into(mImgMeIcon);
					} else {
						Bitmap savePrevideBitmap = FileUtils.getSavePrevideBitmap
								("userHeadIconBitmap"+userInfoData.getUser_id());
						if (null != savePrevideBitmap) {
							mImgMeIcon.setImageBitmap(savePrevideBitmap);
						} else {
							mImgMeIcon.setImageResource(R.mipmap.head_icon);
						}
					}

				}
			});
		} else {//更改头像后，需要再次请求
			// With an empty URL, the default icon is shown and also saved as this user's bitmap,
			// so offline loads show the same icon. The stored URL preference is not updated here.
			if (StringUtils.isEmptyOrNull(headImageUrl)) {
				mImgMeIcon.setImageResource(R.mipmap.head_icon);
				Drawable avatar = UiUtils.getResource().getDrawable(R.mipmap.head_icon);
				Bitmap bitmapAvata = ((BitmapDrawable) avatar).getBitmap();
				if(bitmapAvata!=null){
					FileUtils.savePrevideBitmap(bitmapAvata, "userHeadIconBitmap" + userInfoData.getUser_id());
				}
			} else {
				if (null != headImageUrl && (!headImageUrl.contains("http://") && !headImageUrl
						.contains("https://"))) {
					Bitmap savePrevideBitmap = FileUtils.getSavePrevideBitmap
							("userHeadIconBitmap" + userInfoData.getUser_id());
					if (null != savePrevideBitmap) {
						mImgMeIcon.setImageBitmap(savePrevideBitmap);
					} else {
						mImgMeIcon.setImageResource(R.mipmap.head_icon);
					}
				} else {
					// A full URL is downloaded as a bitmap. HeadBitmapCallback then records the
					// URL and saves the image.
					OkHttpUtils.get().url(headImageUrl).build().execute(new HeadBitmapCallback());
				}
			}
		}
		// An empty or null nick is shown as "--".
		mTvMeNickname.setText(StringUtils.isEmptyOrNull(nick) ? "--" : nick);
	}

	private void showBalance(String response) {
		// Parsed with fastjson. The balance text is the data node's llt_total_amount, set as it
		// is.
		AccountBalance accountBalance = JSON.parseObject(response,
				AccountBalance
						.class);
		mTvMeLLT.setText(accountBalance.getData().getLlt_total_amount());
	}

	@Subscribe
	public void getHeadImg(HasChangeHeadImg hasChangeHeadImg) {
		boolean hasChangeHeadImg1 = hasChangeHeadImg.hasChangeHeadImg;
		if (hasChangeHeadImg1) {
			mImgMeIcon.setImageBitmap(hasChangeHeadImg.head);
			FileUtils.savePrevideBitmap(hasChangeHeadImg.head, "userHeadIconBitmap"+userInfoData
					.getUser_id());
			SpUtils.putString(UiUtils.getContext(), "userAccountInfoHeadIconUrl",
					hasChangeHeadImg.url);
		}
	}

	/**
	 * On a request error, only a toast is shown and the balance text keeps its previous value.
	 */
	private class BalanceCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleBalanceResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception exception, int id) {
			ToastUtils.showShortToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
		}

		public void handleBalanceResponse(String response, int id) {
			// A response whose ok node fails goes to the error handler with its reason text, and
			// the balance is not changed.
			boolean parserOkNode = ResponceHandleUtil.parserOkNode(response);
			if (!parserOkNode) {
				String reason = ResponceHandleUtil.parserReasonNode(response);
				ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
			} else {
				showBalance(response);
			}
		}

	}

	/**
	 * Receives the avatar bitmap that showUserInfo requests when the server URL differs from the
	 * stored one.
	 */
	private class HeadBitmapCallback extends BitmapCallback {
		@Override
		public void onResponse(Bitmap response, int id) {
			handleHeadBitmap(response, id);
		}

		@Override
		public void onError(Call call, Exception exception, int id) {
			// A failed download falls back to the bitmap saved for this user, then to the default
			// icon.
			Bitmap savePrevideBitmap = FileUtils.getSavePrevideBitmap("userHeadIconBitmap"
					+userInfoData.getUser_id());
			if (null != savePrevideBitmap) {
				mImgMeIcon.setImageBitmap(savePrevideBitmap);
			} else {
				mImgMeIcon.setImageResource(R.mipmap.head_icon);
			}
		}

		public void handleHeadBitmap(Bitmap bitmap, int id) {
			String mHeadIconUrl = SpUtils.getString(UiUtils.getContext(), "userAccountInfoHeadIconUrl", "");
			// showUserInfo only requests this download when the URLs differ. So the else branch
			// runs only if the stored URL was changed in between, for example by getHeadImg.
			if (!mHeadIconUrl.equals(headImageUrl)) {//更换头像使用网络请求
				// The URL is recorded first, so later showUserInfo calls with the same URL skip
				// the download.
				SpUtils.putString(UiUtils.getContext(), "userAccountInfoHeadIconUrl",
						headImageUrl);//更改头像后设置url
				// The view is filled by Glide from the URL, not from the downloaded bitmap. The
				// downloaded bitmap is kept only as the saved copy used offline and as a fallback.
				Glide.with(MeFragment.this)
						.load(headImageUrl)
						.bitmapTransform(new CropCircleTransformation(UiUtils.getContext()))
						.error(R.mipmap.head_icon)
						.into(mImgMeIcon);
				if (null != bitmap) {
					FileUtils.savePrevideBitmap(bitmap, "userHeadIconBitmap" + userInfoData.getUser_id());
				}
			} else {
				// Same display choice as the no-refetch branch in showUserInfo: the property is
				// checked, then Glide or the saved bitmap is used.
				UiUtils.post(new Runnable() {
					@Override
					public void run() {
						String systemProperty = AndroidRomUtil.getSystemProperty
								("ro.miui.ui.version.name");
						if (null != systemProperty && "V9".equals(systemProperty)) {
							Glide.with(MeFragment.this)
									.load(headImageUrl)
									.bitmapTransform(new CropCircleTransformation(UiUtils
											.getContext()))
									.error(R.mipmap.head_icon)
									.into(mImgMeIcon);
						} else {
							Bitmap savePrevideBitmap = FileUtils.getSavePrevideBitmap
									("userHeadIconBitmap" + userInfoData.getUser_id());
							if (null != savePrevideBitmap) {
								mImgMeIcon.setImageBitmap(savePrevideBitmap);
							} else {
								mImgMeIcon.setImageResource(R.mipmap.head_icon);
							}
						}

					}
				});
			}
		}
	}

	/**
	 * Handles the account-info GET. Both outcomes end in showUserInfo, with either fresh data or
	 * cached data.
	 */
	private class UserInfoCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleUserInfoResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception exception, int id) {
			ToastUtils.showShortToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
			// The cache is parsed with fastjson here. When no object comes out, the header keeps
			// whatever it showed before.
			String cacheStrJson = CallBackSaveUtil.getLocalCache("userAccountInfo");//获取加载缓存文件
			UserAccountInfo userAccountInfo = JSON.parseObject(cacheStrJson, UserAccountInfo
					.class);
			if (null != userAccountInfo) {
				showUserInfo(userAccountInfo);
			}
		}

		public void handleUserInfoResponse(String response, int id) {
			boolean parserOkNode = ResponceHandleUtil.parserOkNode(response);
			UserAccountInfo userAccountInfo;
			if (!parserOkNode) {
				String reason = ResponceHandleUtil.parserReasonNode(response);
				// After the server's reason is handled, the cached account info is shown instead.
				// userAccountJson keeps its previous value in this case.
				ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
				String cacheStrJson = CallBackSaveUtil.getLocalCache("userAccountInfo");//读取缓存文件
				userAccountInfo = JSON.parseObject(cacheStrJson, UserAccountInfo.class);
			} else {
				// Only a successful body is kept for toPersonalInfo.
				userAccountJson = response;
				userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
			}
			if (null != userAccountInfo) {
				showUserInfo(userAccountInfo);
			}
		}

	}

}
