/*
 * Shows a dialog where the user picks an icon or a sticker from a scrolling grid, plus a
 * background color for it, then reports the choice through OnOkListener. The constructor loads two
 * six-slot color palettes from BabyMCDataMgr, decodes the incoming id, wires every view and
 * listener, and shows the dialog. Two flags drive it. mbStikerIcon says which tab the list and
 * swatches show. mbCurIconMode says which kind was last picked, and so which color OK returns.
 * Icons are reported as index plus 10000 and stickers as the bare index.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class StikerSelectPopup {

	/**
	 * Receives the chosen id (icon index plus 10000, or sticker index), its drawable resource, and
	 * the background color kept for that kind.
	 */
	public interface OnOkListener {
		void onSelect( int idxIconRes, int resId, int backColor );
	};
	
	Activity mAct = null;
	OnOkListener mListener = null;
	
	/**
	 * Encoded selection: below 10000 it is a sticker index, and from 10000 up it is an icon index
	 * offset by 10000. A value of -1 on entry means nothing is chosen yet.
	 */
	int mIconId = -1;
	/**
	 * Background tint for icons, shown on ivIconBack and returned by OK while mbCurIconMode is
	 * true.
	 */
	int mBackColor = -1;
	/**
	 * Background tint for stickers, shown on ivSticker and returned by OK while mbCurIconMode is
	 * false.
	 */
	int mStickerBackColor = -1;
	
	int mStikerResId = -1;
	
	/**
	 * mbStikerIcon selects the visible tab, which sets the list content, the swatch palette and
	 * the picker target. mbCurIconMode records the kind of the last item picked. The two can
	 * differ after a tab switch made without a new pick.
	 */
	boolean mbStikerIcon = false;
	boolean mbCurIconMode = true;
	
	MyListAdapter m_adapter = null;
	
	BabyMCDataMgr dataMgr = null;
	
	/**
	 * Icon palette with six slots, read from the FLAG_ICON_COLOR flags with white as the default.
	 * Slot 5 is overwritten with transparent whenever the icon tab is refreshed.
	 */
	int[] mIconColors = {0,0,0,0,0,0};
	int[] mIconColorsFlag = { BabyMCDataMgr.FLAG_ICON_COLOR1, 
							  BabyMCDataMgr.FLAG_ICON_COLOR2,
							  BabyMCDataMgr.FLAG_ICON_COLOR3,
							  BabyMCDataMgr.FLAG_ICON_COLOR4,
							  BabyMCDataMgr.FLAG_ICON_COLOR5,
							  BabyMCDataMgr.FLAG_ICON_COLOR6 };

	/**
	 * Sticker palette read from the FLAG_STICKER_COLOR flags, each slot with its own default. Slot
	 * 5 tints ivStickerNotChangeBtn rather than a regular swatch.
	 */
	int[] mIconColors2 = {0,0,0,0,0,0};
	int[] mIconColorsFlag2 = { BabyMCDataMgr.FLAG_STICKER_COLOR1, 
							  BabyMCDataMgr.FLAG_STICKER_COLOR2,
							  BabyMCDataMgr.FLAG_STICKER_COLOR3,
							  BabyMCDataMgr.FLAG_STICKER_COLOR4,
							  BabyMCDataMgr.FLAG_STICKER_COLOR5,
							  BabyMCDataMgr.FLAG_STICKER_COLOR6 };
	
	ImageView ivStickerNotChangeBtn = null;

	ImageView[] colorBtns = { null,null,null,null,null,null };
	/**
	 * The swatch loop reads entries 0 to 5 only; imageView27_1 is looked up on its own as
	 * ivStickerNotChangeBtn.
	 */
	int[] mColorBtnResIds = { R.id.imageView18, R.id.imageView19, R.id.imageView20,
							  R.id.imageView21, R.id.imageView22, R.id.imageView27, R.id.imageView27_1};
	
	int mLockIdx = 0;

	
	
	Locale locale=Locale.getDefault();
	String languages=locale.getLanguage();
	String KOREAN="ko";
	
	
	ImageView ivIconBack;
	ImageView ivIcon, ivSticker;
	
	StikerSelectPopup( Activity activity, int iconId, int backColor, OnOkListener listener ) {
		mAct = activity;
		final Dialog dialog = new Dialog( mAct );
		
		mListener = listener;
		
		mIconId = iconId;
		mBackColor = backColor;
		
		dataMgr = new BabyMCDataMgr(mAct);
		
		mIconColors[0] = dataMgr.getFlagData(mIconColorsFlag[0], Color.parseColor("#ffffff"));
		mIconColors[1] = dataMgr.getFlagData(mIconColorsFlag[1], Color.parseColor("#ffffff"));
		mIconColors[2] = dataMgr.getFlagData(mIconColorsFlag[2], Color.parseColor("#ffffff"));
		mIconColors[3] = dataMgr.getFlagData(mIconColorsFlag[3], Color.parseColor("#ffffff"));
		mIconColors[4] = dataMgr.getFlagData(mIconColorsFlag[4], Color.parseColor("#ffffff"));
		mIconColors[5] = dataMgr.getFlagData(mIconColorsFlag[5], Color.parseColor("#ffffff"));

		mIconColors2[0] = dataMgr.getFlagData(mIconColorsFlag2[0], Color.parseColor("#9d9d9d"));
		mIconColors2[1] = dataMgr.getFlagData(mIconColorsFlag2[1], Color.parseColor("#f4558e"));
		mIconColors2[2] = dataMgr.getFlagData(mIconColorsFlag2[2], Color.parseColor("#7c7ef8"));
		mIconColors2[3] = dataMgr.getFlagData(mIconColorsFlag2[3], Color.parseColor("#a0e45c"));
		mIconColors2[4] = dataMgr.getFlagData(mIconColorsFlag2[4], Color.parseColor("#d98944"));
		mIconColors2[5] = dataMgr.getFlagData(mIconColorsFlag2[5], Color.parseColor("#3d3d3d"));

		
		if( mIconId == -1 ) {
			// no icon chosen yet: default icon
			mStikerResId = R.drawable.icon2_60;
			mIconId = 10060;
			
			mBackColor = mIconColors[0];
			mStickerBackColor = mIconColors2[5];
		} else {
			// Example: iconId 7 is sticker 7 and opens on the sticker tab, while iconId 10003 is
			// icon 3, resolved with PR.getIconResId(3).
			if( mIconId < 10000 ) {
				mStikerResId = PR.getStikerResId( mIconId );
				mbStikerIcon = true;
				mbCurIconMode = false;
				// For a sticker, the incoming color is kept as the sticker tint and the icon tint
				// starts from palette slot 0. For an icon, backColor stays as mBackColor and the
				// sticker tint starts from sticker slot 0.
				mBackColor = mIconColors[0];
				mStickerBackColor = backColor;
			} else {
				mStikerResId = PR.getIconResId( mIconId - 10000 );
				
				mStickerBackColor = mIconColors2[0];						
				
			}
		}
		// The no-title feature must be requested before setContentView. The transparent drawable
		// replaces the default dialog window background.
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT )  );
		dialog.setOwnerActivity( mAct );
		dialog.setContentView( R.layout.stiker_select_popup );	
		
		ivStickerNotChangeBtn = (ImageView) dialog.findViewById(R.id.imageView27_1);
		
		ImageView ivCloseBtn = (ImageView) dialog.findViewById(R.id.imageView26);
		ivCloseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		TextView tvTopLayer = (TextView)dialog.findViewById(R.id.textView40);
		PR.setTopLayerColor(tvTopLayer);
		
		
		ImageView ivOkBtn = (ImageView) dialog.findViewById(R.id.imageView17);
		// Dismisses before notifying. The color handed back is picked by which kind was last
		// selected, not by the tab visible at OK time.
		ivOkBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				if( mListener != null ) {
					if(mbCurIconMode) {
						mListener.onSelect( mIconId, mStikerResId, mBackColor );
					} else {
						mListener.onSelect( mIconId, mStikerResId, mStickerBackColor );
					}					
				}
			}
		});
		RelativeLayout rl_layer = (RelativeLayout)dialog.findViewById(R.id.backLayer);
		rl_layer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Each swatch's tag holds its slot, 0 to 5. A tap only acts when the visible tab matches
		// the kind last picked: the icon tab with an icon selected recolors ivIconBack, and the
		// sticker tab with a sticker selected recolors ivSticker. Any other tap is ignored.
		for( int i = 0; i < 6; ++ i ) {
			colorBtns[i] = (ImageView)dialog.findViewById( mColorBtnResIds[i] );
			colorBtns[i].setTag(i);
			colorBtns[i].setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					int del  =(Integer) v.getTag();
					
					
					if( !mbStikerIcon ) {
						if(mbCurIconMode) {
							// On the icon tab, slot 5 is reset to transparent before use, so
							// picking it gives a clear icon background.
							if (del==5)
								mIconColors[5] = Color.parseColor("#00000000");
							
							 mBackColor  = mIconColors[del];
							 PR.setImageColorFilter(ivIconBack, mIconColors[del]);
						}
					} else {
						if(!mbCurIconMode) {
							mStickerBackColor  = mIconColors2[del];
							PR.setImageColorFilter(ivSticker, mIconColors2[del]);
						}
					}
					
				}
			} ); 
		} // end for
		// This runs before ivIconBack and the previews are looked up. It needs only colorBtns and
		// ivStickerNotChangeBtn, which are already bound at this point.
		setColorBtnColor();
		ImageView ivAddColorBtn = (ImageView) dialog.findViewById( R.id.imageView23 );
		ivAddColorBtn.setOnClickListener( new OnClickListener( ) {
			@Override
			public void onClick(View v) {
				// This local AmbilWarnaDialog shadows the popup's dialog and opens on icon slot 5
				// whichever tab is shown. On OK the new color becomes slot 0, old slots 0 to 3
				// move down one, and old slot 4 is dropped. For example, palette A,B,C,D,E,F with
				// new color N becomes N,A,B,C,D, and then slot 5 is reset. Unlike the swatches, it
				// applies to the visible tab without checking mbCurIconMode.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(mAct, mIconColors[5], new OnAmbilWarnaListener() {
							@Override
							public void onOk(AmbilWarnaDialog dialog, int color) {
								if(!mbStikerIcon) {									
									mBackColor = color;
									PR.setImageColorFilter(ivIconBack, color);
									
									// Only the icon branch passes the new color to BabyMCDataMgr;
									// the sticker branch changes only the mIconColors2 array.
									dataMgr.resetIconColors( color );
									
									int temp[]  ={
											mIconColors[0],
											mIconColors[1],
											mIconColors[2],
											mIconColors[3],
											mIconColors[4],
											mIconColors[5]
									} ;
									
									
									mIconColors[0] = color;
									mIconColors[1] = temp[0];
									mIconColors[2] = temp[1];
									mIconColors[3] = temp[2];
									mIconColors[4] =temp[3];
									mIconColors[5] = Color.parseColor("#00000000");
									for( int i = 0; i< 5; i++)									
										PR.setImageColorFilter(colorBtns[i], mIconColors[i]);
									
									
								} else {
									mStickerBackColor = color;
									PR.setImageColorFilter(ivSticker, color);
									
									int temp[]  ={
											mIconColors2[0],
											mIconColors2[1],
											mIconColors2[2],
											mIconColors2[3],
											mIconColors2[4],
											mIconColors2[5]
									} ;
									
									mIconColors2[0] = color;
									mIconColors2[1] = temp[0];
									mIconColors2[2] = temp[1];
									mIconColors2[3] = temp[2];
									mIconColors2[4] =temp[3];
									// Sticker slot 5 returns to its fixed dark default rather than
									// to transparent.
									mIconColors2[5] = Color.parseColor("#3d3d3d");
									for( int i = 0; i< 5; i++)									
										PR.setImageColorFilter(colorBtns[i], mIconColors2[i]);
								}
							}
							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
				
						});
						dialog.show();
			};
		});

		// A transparent cache color hint keeps the list from painting a solid fill behind rows
		// while scrolling.
		ListView listView = (ListView)dialog.findViewById(R.id.listView);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter = new MyListAdapter( mAct );
		listView.setAdapter( m_adapter );
		
		ivIconBack = (ImageView) dialog.findViewById(R.id.imageView24);
		ivIcon = (ImageView) dialog.findViewById(R.id.imageView25);
		ivSticker = (ImageView) dialog.findViewById(R.id.imageView255);
		
		// Only the drawable of the decoded kind is set; the other preview keeps its layout image
		// until an item is picked.
		if(mbStikerIcon) {
			ivSticker.setImageResource(mStikerResId);
		} else {
			ivIcon.setImageResource(mStikerResId);
		}
		PR.setImageColorFilter(ivSticker, mStickerBackColor);
		
		
		PR.setImageColorFilter(ivIconBack, mBackColor);
		// 아이콘/ 스티커 탭. 
		final TextView tvWhiteIconBtn = (TextView) dialog.findViewById( R.id.textView46 );
		final TextView tvColorIconBtn = (TextView) dialog.findViewById( R.id.textView47 );
		// A tab switch changes only mbStikerIcon: the list reloads with the other kind and the
		// swatches are retinted. The preview and mbCurIconMode stay as they are until an item is
		// tapped.
		tvWhiteIconBtn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				mbStikerIcon = false;
				m_adapter.notifyDataSetChanged();
				
				tvWhiteIconBtn.setBackgroundColor(Color.parseColor("#eef2f5"));
				tvColorIconBtn.setBackgroundColor(Color.parseColor("#ffffff"));
				
				setColorBtnColor();
				
			}
		});
		tvColorIconBtn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				mbStikerIcon = true;
				m_adapter.notifyDataSetChanged();

				tvWhiteIconBtn.setBackgroundColor(Color.parseColor("#ffffff"));
				tvColorIconBtn.setBackgroundColor(Color.parseColor("#eef2f5"));
				
				setColorBtnColor();
			}
		});
		
		// Initial visibility follows the decoded kind, so a sticker id opens on the sticker tab
		// with its preview showing.
		if( mbStikerIcon ) { 

			ivStickerNotChangeBtn.setVisibility(View.VISIBLE);
			ivIconBack.setVisibility(View.INVISIBLE);
			ivSticker.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.INVISIBLE);
			tvWhiteIconBtn.setBackgroundColor(Color.parseColor("#ffffff"));
			tvColorIconBtn.setBackgroundColor(Color.parseColor("#eef2f5"));
		} else { 
			ivStickerNotChangeBtn.setVisibility(View.INVISIBLE);
			ivIconBack.setVisibility(View.VISIBLE);
			ivSticker.setVisibility(View.INVISIBLE);
			ivIcon.setVisibility(View.VISIBLE);
			tvWhiteIconBtn.setBackgroundColor(Color.parseColor("#eef2f5"));
			tvColorIconBtn.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// End 아이콘/스티커 탭
		
		dialog.show();
	}
	/**
	 * Retints the swatches from the palette of the visible tab. On the icon tab, slot 5 is forced
	 * to transparent and its button is left untouched. On the sticker tab, slot 5 tints
	 * ivStickerNotChangeBtn, which is shown only on that tab.
	 */
	public void setColorBtnColor(){
		for( int i = 0; i < 6; ++i ) {
			if(!mbStikerIcon) {
				if( i == 5 ) {
					mIconColors[5] = Color.parseColor("#00000000");
				} else {
					PR.setImageColorFilter(colorBtns[i], mIconColors[i]);
				}
			} else {
				if( i == 5 ) {
					PR.setImageColorFilter(ivStickerNotChangeBtn, mIconColors2[5]);
				} else {
					PR.setImageColorFilter(colorBtns[i], mIconColors2[i]);
				}
			}
		}
		
		if(!mbStikerIcon) {
			ivStickerNotChangeBtn.setVisibility(View.INVISIBLE);
		} else {
			ivStickerNotChangeBtn.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * A grid of five items per row. The kind shown follows mbStikerIcon at bind time, so the tab
	 * handlers call notifyDataSetChanged after flipping it.
	 */
	public class MyListAdapter extends BaseAdapter {

		Context maincon;
		LayoutInflater Inflater;
		public MyListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) maincon
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Rows times five give the item ids: 30 rows hold stickers 0 to 149, and 27 rows hold
			// icons 0 to 134.
			if(mbStikerIcon) {
				return 30;
			} else {
				return 27;
			}			
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep icon_item and icon_item2 rows in separate recycle pools, so a
			// recycled convertView comes from the layout of the current kind.
			return 2;
		}
		@Override
		public int getItemViewType(int position) {
			if(!mbStikerIcon) {
				return 0;
			} else {
				return 1;
			}			
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are rebound in full, with tags, images and click listeners replaced on
			// each call.
			if(convertView == null) {
				if(!mbStikerIcon) {
					convertView = Inflater.inflate(R.layout.icon_item, parent, false);
				} else {
					convertView = Inflater.inflate(R.layout.icon_item2, parent, false);
				}
			}

			int btnIds[] = {R.id.imageView28, R.id.imageView29, R.id.imageView30, R.id.imageView31, R.id.imageView32 };
			
			if(!mbStikerIcon) {
				int labelBtnIds[] = {R.id.imageView28_l, R.id.imageView29_l, R.id.imageView30_l, R.id.imageView31_l, R.id.imageView32_l };
				
				for( int i = 0; i < 5; ++ i ) {
					ImageView iv_icon = (ImageView) convertView.findViewById(btnIds[i]);
					ImageView iv_icon_l = (ImageView) convertView.findViewById(labelBtnIds[i]);
					
					// Example: row 3, button 2 gives id 17, and tapping it stores mIconId 10017
					// and PR.getIconResId(17).
					int id = position * 5 + i;
					iv_icon.setTag( id );
					
					// Label overlays are hidden on every bind.
					iv_icon_l.setVisibility(View.INVISIBLE);
					
					iv_icon.setOnClickListener( new OnClickListener() {
						@Override
						public void onClick(View v) {
							int id = (Integer) v.getTag();
							// Picking an icon makes OK return mBackColor.
							mbCurIconMode = true;
							
							ivIconBack.setVisibility(View.VISIBLE);
							ivSticker.setVisibility(View.INVISIBLE);
							ivIcon.setVisibility(View.VISIBLE);
							
							mIconId = id + 10000;
							mStikerResId = PR.getIconResId( id );
							ivIcon.setImageResource(mStikerResId);
						}
					} );
					iv_icon.setImageResource( PR.getIconResId(id) );
				}
			} else {
				for( int i = 0; i < 5; ++ i ) {
					ImageView iv_icon = (ImageView) convertView.findViewById(btnIds[i]);
					
					int id = position * 5 + i;
					iv_icon.setTag( id );
					
					iv_icon.setOnClickListener( new OnClickListener() {
						@Override
						public void onClick(View v) {

							ivIconBack.setVisibility(View.INVISIBLE);
							ivSticker.setVisibility(View.VISIBLE);
							ivIcon.setVisibility(View.INVISIBLE);
							
							int id = (Integer) v.getTag();
							
							// Picking a sticker makes OK return mStickerBackColor; the sticker id
							// is stored without the 10000 offset.
							mbCurIconMode = false;
							
							mIconId = id;
							mStikerResId = PR.getStikerResId( mIconId );
							ivSticker.setImageResource(mStikerResId);
						}
					} );
					iv_icon.setImageResource( PR.getStikerResId(id) );
					// List thumbnails use a fixed dark tint, separate from the chosen sticker
					// color.
					PR.setImageColorFilter(iv_icon, Color.parseColor("#353535"));
				}
			}
			return convertView;
		}

		
	}
	
	
	
	/**
	 * Maps lockIdx 90 to 134 onto FLAG_ICON_LOCK1 to FLAG_ICON_LOCK45; the lock number is lockIdx
	 * minus 89, so 100 gives FLAG_ICON_LOCK11.
	 */
	public int getLockFlag( int lockIdx ) {
		if( lockIdx == 90 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK1;
		} else if( lockIdx == 91 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK2;
		} else if( lockIdx == 92 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK3;
		} else if( lockIdx == 93 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK4;
		} else if( lockIdx == 94 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK5;
		} else if( lockIdx == 95 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK6;
		} else if( lockIdx == 96 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK7;
		} else if( lockIdx == 97 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK8;
		} else if( lockIdx == 98 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK9;
		} else if( lockIdx == 99 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK10;
		} else if( lockIdx == 100 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK11;
		} else if( lockIdx == 101 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK12;
		} else if( lockIdx == 102 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK13;
		} else if( lockIdx == 103 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK14;
		} else if( lockIdx == 104 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK15;
		} else if( lockIdx == 105 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK16;
		} else if( lockIdx == 106 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK17;
		} else if( lockIdx == 107 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK18;
		} else if( lockIdx == 108 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK19;
		} else if( lockIdx == 109 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK20;
		} else if( lockIdx == 110 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK21;
		} else if( lockIdx == 111 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK22;
		} else if( lockIdx == 112 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK23;
		} else if( lockIdx == 113 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK24;
		} else if( lockIdx == 114 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK25;
		} else if( lockIdx == 115 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK26;
		} else if( lockIdx == 116 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK27;
		} else if( lockIdx == 117 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK28;
		} else if( lockIdx == 118 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK29;
		} else if( lockIdx == 119 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK30;
		} else if( lockIdx == 120 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK31;
		} else if( lockIdx == 121 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK32;
		} else if( lockIdx == 122 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK33;
		} else if( lockIdx == 123 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK34;
		} else if( lockIdx == 124 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK35;
		} else if( lockIdx == 125 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK36;
		} else if( lockIdx == 126 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK37;
		} else if( lockIdx == 127 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK38;
		} else if( lockIdx == 128 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK39;
		} else if( lockIdx == 129 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK40;
		} else if( lockIdx == 130 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK41;
		} else if( lockIdx == 131 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK42;
		} else if( lockIdx == 132 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK43;
		} else if( lockIdx == 133 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK44;
		} else if( lockIdx == 134 ) {
			return BabyMCDataMgr.FLAG_ICON_LOCK45;
		}
		// unknown index: fall back to the first lock flag
		return BabyMCDataMgr.FLAG_ICON_LOCK1;
	}
}
