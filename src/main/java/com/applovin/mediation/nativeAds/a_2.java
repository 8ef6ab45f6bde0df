/*
 * Turns one view click into one of thirteen UI actions, picked by the int kind given at
 * construction, with the stored target cast to the fragment, sheet or view holder that kind
 * expects. Each instance is built with a target and a kind and set as a view's click listener; the
 * switch in onClick then runs only that kind's branch. The branches open pickers, navigate, share
 * through intents, toggle crop and search views, send fragment results or forward throttled item
 * clicks to a listener. Nothing is shared between instances beyond the fields of the target
 * objects themselves.
 */
package com.applovin.mediation.nativeAds;

import shapes.ShapeAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.parcel.ParcelHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.Sticker;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.BrowseFragment;
import com.pelridex.stickerapp.frg.ChoosePackFragment;
import com.pelridex.stickerapp.frg.CropFragment;
import com.pelridex.stickerapp.frg.NewStickerPickerFragment;
import com.pelridex.stickerapp.frg.PackShareFragment;
import com.pelridex.stickerapp.frg.SearchFragment;
import com.pelridex.stickerapp.frg.SettingFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.frg.TenorFragment;
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment;
import com.pelridex.stickerapp.util.Actions;
import com.theartofdev.edmodo.cropper.CropImageView;

import analytics.AnalyticsTracker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import databinding.CropBinding;
import uf.FragmentSearchBinding;
import databinding.TenorFragmentBinding;

import app.sticker.ui.ChoosePackToNewPackAction;
import app.sticker.ui.CropShapeListener;
import app.sticker.ui.DontAskAgainSheet;
import app.sticker.ui.ActionPackArgs;
import app.sticker.ui.FavoriteToggleCoroutine;
import app.sticker.ui.ShareClickedCoroutineKt;

import app.sticker.ui2.LocalImageHolder;
import app.sticker.ui2.ShadowPackHolder;

import listeners.OnItemClickListener;

import styles.ShadowStyle;

import kotlin.Pair;

import app.stickers.PrefUtils;

public final class a_2 implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; it is never changed after construction.
	 */
	public final int a;
	/**
	 * Receiver of the action; onClick casts it to the type the kind expects.
	 */
	public final Object b;

	/**
	 * The target must be of the type the kind's branch casts to, or the click fails with a
	 * ClassCastException rather than here.
	 */
	public a_2(Object target, int kind) {
		a = kind;
		b = target;
	}

	@Override
	public final void onClick(View view) {
		// Passed as the action only by kinds 11 and 12 when they forward an item click.
		Actions actions = Actions.SELECT;
		int which = a;
		// Used only by kind 3 to decide whether the crop box keeps a fixed aspect ratio.
		boolean fixed = false;
		Object value = b;
		// Kinds 1 to 12 have their own branch. Any other value falls to default and is cast to
		// EditorFontsFragment.
		switch (which) {
			case 1:
				BrowseFragment fragment = (BrowseFragment) value;
				int defaultIndex1 = BrowseFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Starts the fragment's image picker with a MIME filter that accepts any image
				// type.
				fragment.getImagePicker().launch("image/*");
				return;
			case 2:
				ChoosePackFragment fragment1 = (ChoosePackFragment) value;
				int defaultIndex2 = ChoosePackFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(fragment1, "this$0");
				Sticker sticker = fragment1.getShareArgs().getSticker();
				Uri stickerUri = fragment1.getShareArgs().getStickerUri();
				Uri[] stickersUris = fragment1.getShareArgs().getStickersUris();
				Actions action = fragment1.getShareArgs().getAction();
				Intrinsics.checkNotNullParameter(action, "action");
				// Carries the sticker, its URI, the URI array and the action from the current
				// share arguments into the new-pack destination.
				ChoosePackToNewPackAction navAction = new ChoosePackToNewPackAction(stickerUri, sticker, action, stickersUris);
				ParcelHelper.findNavController(fragment1).navigate(navAction);
				return;
			case 3:
				CropFragment fragment2 = (CropFragment) value;
				int initialState = CropFragment.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(fragment2, "this$0");
				// Kind 3 switches the crop screen into shape mode: touch is disabled, the shapes
				// button takes the manual button's tint, and the shapes panel, auto-crop and next
				// buttons become visible (0 is View.VISIBLE).
				fragment2.disableTouch();
				fragment2.resetButtonTints();
				CropBinding binding = fragment2.getBinding();
				Intrinsics.checkNotNull(binding);
				ColorStateList iconTint = binding.btnManual.getIconTint();
				CropBinding binding2 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding2);
				binding2.btnShapes.setIconTint(iconTint);
				CropBinding binding3 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding3);
				binding3.shapesPanel.setVisibility(0);
				CropBinding binding4 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding4);
				binding4.btnAutoCrop.setVisibility(0);
				binding4.nextButton.setVisibility(0);
				CropBinding binding5 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding5);
				binding5.cropImageView.setShowCropOverlay(true);
				try {
					fragment2.requireContext();
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment2.requireContext(), 0, false);
					// The shape adapter is created only once and reused on later clicks; its
					// colours come from the manual button's text colour and the auto-crop icon
					// tint.
					if (fragment2.getCropResultHandler() == null) {
						Context requireContext = fragment2.requireContext();
						CropBinding binding6 = fragment2.getBinding();
						Intrinsics.checkNotNull(binding6);
						int currentTextColor = binding6.btnManual.getCurrentTextColor();
						CropBinding binding7 = fragment2.getBinding();
						Intrinsics.checkNotNull(binding7);
						int defaultColor = binding7.btnAutoCrop.getIconTint().getDefaultColor();
						fragment2.setCropResultHandler(new ShapeAdapter(requireContext, currentTextColor, defaultColor));
					}
					CropBinding binding6 = fragment2.getBinding();
					Intrinsics.checkNotNull(binding6);
					binding6.shapesRecyclerView.setLayoutManager(linearLayoutManager);
					CropBinding binding7 = fragment2.getBinding();
					Intrinsics.checkNotNull(binding7);
					binding7.shapesRecyclerView.setHasFixedSize(true);
					CropBinding binding8 = fragment2.getBinding();
					Intrinsics.checkNotNull(binding8);
					binding8.shapesRecyclerView.setAdapter(fragment2.getCropResultHandler());
					ShapeAdapter adapter = fragment2.getCropResultHandler();
					Intrinsics.checkNotNull(adapter);
					adapter.setListener(new CropShapeListener(fragment2));
				} catch (Exception e) {
					e.printStackTrace();
				}
				CropBinding binding6 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding6);
				// Resets the crop to SHAPE1 on every entry into shape mode and marks the
				// rounded-square icon as selected in the list.
				CropImageView.CropShape shape = CropImageView.CropShape.SHAPE1;
				binding6.cropImageView.setCropShape(shape);
				ShapeAdapter adapter2 = fragment2.getCropResultHandler();
				if (adapter2 != null) {
					try {
						adapter2.selectedIcon = R.drawable.square_rounded;
						adapter2.notifyDataSetChanged();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				// Records shape mode on the fragment after the view and adapter are updated.
				fragment2.setCropMode(3);

				CropBinding binding7 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding7);
				CropBinding binding8 = fragment2.getBinding();
				Intrinsics.checkNotNull(binding8);
				// The ratio is fixed only when the view reports a shape other than OVAL or
				// RECTANGLE; with SHAPE1 just set, both checks pass and fixed becomes true.
				if (binding8.cropImageView.getCropShape() != CropImageView.CropShape.OVAL) {
					CropBinding binding9 = fragment2.getBinding();
					Intrinsics.checkNotNull(binding9);
					if (binding9.cropImageView.getCropShape() != CropImageView.CropShape.RECTANGLE) {
						fixed = true;
					}
				}
				binding7.cropImageView.setFixedAspectRatio(fixed);
				return;
			case 4:
				BottomSheetDialogFragment dontAskAgainSheet =
						(DontAskAgainSheet) value;
				int zeroValue = DontAskAgainSheet.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(dontAskAgainSheet, "this$0");
				Pair[] pairArr = new Pair[1];
				Boolean bool = Boolean.FALSE;
				pairArr[0] = new Pair<>("camera_result_key", bool);
				// The result is posted under "settings_tag" with false for "camera_result_key"
				// before the sheet is dismissed, so the listening fragment receives it.
				FragmentKt.setFragmentResult(dontAskAgainSheet, "settings_tag", BundleKt.bundleOf(pairArr));
				dontAskAgainSheet.dismiss();
				return;
			case 5:
				NewStickerPickerFragment newStickerPickerFragment = (NewStickerPickerFragment)
						value;
				Intrinsics.checkNotNullParameter(newStickerPickerFragment, "this$0");
				// Starting from home maps to the home text action; any other current action maps
				// to the my-pack text action.
				Actions newAction = newStickerPickerFragment.getViewModel().getAction() == Actions.NEW_FROM_HOME ? Actions.NEW_TEXT_FROM_HOME : Actions.NEW_TEXT_FROM_MY_PACK;
				String name2 = newAction.name();
				// An analytics failure is only printed, so navigation to the text stickers screen
				// still happens.
				try {
					AnalyticsTracker tracker = AnalyticsTracker.getInstance();
					Intrinsics.checkNotNull(name2);
					tracker.track(name2);
				} catch (Exception e3) {
					e3.printStackTrace();
				}
				StickerPack stickerPack = newStickerPickerFragment.getViewModel().getPack();
				ActionPackArgs newPackArgs = new ActionPackArgs(newAction, stickerPack);
				// The chosen action and the view model's pack travel as the destination's argument
				// bundle.
				ParcelHelper.findNavController(newStickerPickerFragment).navigate(R.id.action_global_textStickersFragment, newPackArgs.toBundle(), null);
				return;
			case 6:
				PackShareFragment packShareFragment = (PackShareFragment) value;
				int defaultFlag1 = PackShareFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(packShareFragment, "this$0");
				try {
					// Builds a plain-text share of the collection description and the pack's share
					// URL, aimed at one specific app package.
					Intent intent = new Intent("android.intent.action.SEND");
					intent.setType("text/plain");
					intent.putExtra("android.intent.extra.TEXT", packShareFragment.getString(R.string.share_collection_desc) + "👇👇👇\n " + packShareFragment.getPackState().getPack().getShareUrl());
					intent.setPackage("com.instagram.android");
					Context requireContext2 = packShareFragment.requireContext();
					PackageManager packageManager = packShareFragment.requireActivity().getPackageManager();
					Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
					// When that package is not installed, or launching it throws
					// ActivityNotFoundException, the fragment's own sharePack is used instead.
					if (PrefUtils.isPackageInstalled(requireContext2, "com.instagram.android", packageManager)) {
						packShareFragment.startActivity(intent);
					} else {
						packShareFragment.sharePack();
					}
				} catch (ActivityNotFoundException unused) {
					packShareFragment.sharePack();
				}
				return;
			case 7:
				SearchFragment searchFragment = (SearchFragment) value;
				int defaultRequestCode = SearchFragment.defaultRequestCode;
				Intrinsics.checkNotNullParameter(searchFragment, "this$0");
				FragmentSearchBinding binding9 = searchFragment.getBinding();
				Intrinsics.checkNotNull(binding9);
				View noPacksText = binding9.noPacksText;
				Intrinsics.checkNotNullExpressionValue(noPacksText, "binding.noPacksText");
				// Hides the empty-state text entirely (8 is View.GONE) and the results list while
				// keeping its layout space (4 is View.INVISIBLE).
				noPacksText.setVisibility(8);
				FragmentSearchBinding binding1 = searchFragment.getBinding();
				Intrinsics.checkNotNull(binding1);
				binding1.searchRecyclerview.setVisibility(4);
				return;
			case 8:
				SettingFragment settingFragment = (SettingFragment) value;
				int defaultPosition = SettingFragment.DEFAULT_POSITION;
				Intrinsics.checkNotNullParameter(settingFragment, "this$0");
				Context context = settingFragment.getContext();
				// The invite flag is written only when the fragment is still attached to a
				// context; the share below runs either way.
				if (context != null) {
					PrefUtils.putBoolean(context, "fr_invited", true);
				}
				// Starts the share-clicked coroutine in the fragment's lifecycle scope, so it runs
				// alongside the chooser and is cancelled when the fragment's lifecycle ends.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ShareClickedCoroutineKt.ShareClickedCoroutine(settingFragment, cont));
				String shareLink = settingFragment.getString(R.string.share_app_link);
				Intrinsics.checkNotNullExpressionValue(shareLink, "getString(R.string.share_app_link)");
				String shareText = settingFragment.getString(R.string.f0) + " 👈\n " + shareLink;
				Intent intent2 = new Intent("android.intent.action.SEND");
				intent2.setType("text/plain");
				intent2.putExtra("android.intent.extra.TEXT", shareText);
				// Wraps the share in a system chooser titled with the share_via string.
				Intent intent3 = Intent.createChooser(intent2, settingFragment.getString(R.string.share_via));
				settingFragment.startActivity(intent3);
				return;
			case 9:
				StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) value;
				int defaultIndex9 = StickerDetailsFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
				// Runs the favourite toggle on the IO dispatcher within the view lifecycle scope,
				// so it is cancelled when the fragment's view is destroyed.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new FavoriteToggleCoroutine(stickerDetailsFragment).invokeSuspend(cont));
				return;
			case 10:
				TenorFragment tenorFragment = (TenorFragment) value;
				int defaultIndex = TenorFragment.Companion.getStartPage();
				Intrinsics.checkNotNullParameter(tenorFragment, "this$0");
				TenorFragmentBinding binding10 = tenorFragment.getBinding();
				Intrinsics.checkNotNull(binding10);
				// Clears the search text and then reloads the featured results.
				binding10.editTextTextPersonName2.setText("");
				tenorFragment.showFeatured();
				return;
			case 11:
				LocalImageHolder localImageHolder = (LocalImageHolder) value;
				int type2 = LocalImageHolder.TYPE_DEFAULT;
				Intrinsics.checkNotNullParameter(localImageHolder, "this$0");
				// Debounces clicks to one per 1000 ms: with the last click at 4500 ms and now 5000
				// ms, the 500 ms gap is too short and the click is dropped.
				if (SystemClock.elapsedRealtime() - localImageHolder.getLastClick() >= 1000) {
					// The click time is recorded even when no listener is set, so a click still
					// starts a new 1000 ms window.
					localImageHolder.setLastClick(SystemClock.elapsedRealtime());
					OnItemClickListener onItemClickListener = localImageHolder.getListener();
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(localImageHolder.getAdapterPosition(), actions);
						return;
					}
					return;
				}
				return;
			case 12:
				ShadowPackHolder shadowPackHolder = (ShadowPackHolder) value;
				int type3 = ShadowPackHolder.TYPE_DEFAULT;
				Intrinsics.checkNotNullParameter(shadowPackHolder, "this$0");
				OnItemClickListener onItemClickListener2 = shadowPackHolder.getListener();
				// Unlike kind 11, the time is checked and recorded only when a listener and a pack
				// are both present, so clicks without them do not start a window.
				if (onItemClickListener2 != null && shadowPackHolder.getPack() != null && SystemClock.elapsedRealtime() - shadowPackHolder.getLastUpdate() >= 1000) {
					shadowPackHolder.setLastUpdate(SystemClock.elapsedRealtime());
					// Uses the binding adapter position, which is relative to the adapter this
					// holder is bound to.
					onItemClickListener2.onItemClick(shadowPackHolder.getBindingAdapterPosition(), actions);
					return;
				}
				return;
			default:
				EditorFontsFragment editorFontsFragment = (EditorFontsFragment) value;
				int defaultIndexFonts = EditorFontsFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(editorFontsFragment, "this$0");
				// The default kind selects the third shadow style in the font editor.
				editorFontsFragment.onShadowStyleSelected(ShadowStyle.STYLE_3);
				return;
		}
	}
}
